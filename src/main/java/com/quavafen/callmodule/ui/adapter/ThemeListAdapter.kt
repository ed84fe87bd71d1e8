/*
 * Feeds a RecyclerView with ThemeData items. Ordinary entries are drawn as cover-image cards, and
 * entries that carry an advertisement are drawn as an ad slot. The list lives in mData: setData
 * replaces it, addData appends pages, and addAdData and removeAdData insert or drop one ad item at
 * a fixed index, each followed by the matching notify call. getItemViewType picks the layout from
 * the item, onCreateViewHolder inflates it, and onBindViewHolder either loads the cover with Glide
 * or shows the item's prepared ad worker in the host activity. Clicks on theme cards go to the
 * single callback set by setOnClickListener.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.SpUtils
import unnamed.RomChecker

class ThemeListAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData = mutableListOf<ThemeData>()
    /**
     * Click callback that receives the tapped item and its adapter position; it stays null until
     * setOnClickListener is called, and until then taps do nothing.
     */
    private var listener: ((ThemeData, Int) -> Unit)? = null

    /**
     * 用于记录当前页面是否由 wallpaper 跳转而来
     */
    private var fromWallpaper: Boolean = false

    /**
     * 用于记录当前壁纸是否为静态壁纸
     */
    private var isWallpaperStatic: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Type 6 comes from getItemViewType for items that carry an advertisement; any other type
        // gets a theme card.
        if (viewType == 6) {
            viewHolder = ThemeAdViewHolder(
                RecycleItemThemeAdBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    )
                )
            )
        } else {
            viewHolder = ThemeViewHolder(
                ItemThemeListBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
            )
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        val item = mData[position]
        return if (item.advertisement != null) {
            6
        } else {
            5
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        if (holder is ThemeViewHolder) {
            val lottieView = holder.binding.lottieView
            // 仅第一项且开关开启时展示动画
            if (position == 0 && SpUtils.getBoolean(StringDecoder.decode("RVxdXVVsW19ER25SUV5XVkVpUEZYUF0="), true)) {
                NotificationPermissionHelper.showAnimation(lottieView)
            } else {
                lottieView.hide()
            }
            holder.binding.ivPreview.hide()
            holder.binding.ivCover.show()
            // Releases any ad worker a recycled holder still keeps before the holder is reused for
            // a theme card.
            holder.adWorker?.destroy()

            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(data.detailCoverUrl)
                .placeholder(ImagePlaceholders.defaultPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().encodeQuality(80)).into(holder.binding.ivCover)

            holder.binding.root.setOnClickListener {
                // The position is captured at bind time, which is why addAdData and removeAdData
                // rebind the shifted range.
                listener?.invoke(data, position)
            }
        } else if (holder is ThemeAdViewHolder) {
            val adWorkerParams = AdWorkerParams().apply {
                this.setBannerContainer(holder.binding.flContainer)
                // The render factory ignores the mix id and ad bean and draws every ad through
                // ThemeListAdStyle inside the given container.
                setCusStyleRenderFactory { mixId, context, container, adBean ->
                    ThemeListAdStyle(
                        context,
                        container
                    )
                }
            }
            // The ad is shown only when the item's worker reports ready, RomChecker.isEinkDevice()
            // is true and the activity is neither destroyed nor finishing; otherwise the slot
            // stays as inflated.
            data.adWorker?.let { adWorker ->
                val prepared = adWorker.isReady()
                if (prepared) {
                    // 检查 activity 状态
                    val activity = getActivity()
                    if (RomChecker.isEinkDevice() &&
                        !activity.isDestroyed &&
                        !activity.isFinishing) {
                        adWorker.show(
                            activity,
                            adWorkerParams
                        )
                    }
                }
            }
        }
    }


    override fun getItemCount(): Int = mData.size

    fun getActivity(): Activity = activity

    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    fun addData(list: List<ThemeData>) {
        val start = mData.size
        mData.addAll(list)
        // Notifies only the appended range, e.g. 10 existing items plus 5 new ones insert
        // positions 10 to 14 without rebinding the first ten.
        notifyItemRangeInserted(start, list.size)
    }

    fun addAdData(themeData: ThemeData) {
        // With fewer than three items, index 3 would lie past the list end, so no ad is placed;
        // with exactly three, the ad is appended at the end.
        if (mData.size < 3) {
            return
        }
        mData.add(AD_POSITION, themeData)
        notifyItemInserted(AD_POSITION)
        // Rebinds every item from the ad onward so their captured positions shift by one, e.g. 10
        // items become 11 and positions 3 to 10 (8 items) are rebound.
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    fun getDataList(): List<ThemeData> {
        val r = mutableListOf<ThemeData>()
        // Returns a copy, so callers cannot change mData without going through the adapter's
        // notify calls.
        r.addAll(mData)
        return r
    }

    fun removeAdData() {
        if (mData.size <= AD_POSITION) {
            return
        }
        val themeData = mData[AD_POSITION]
        themeData?.let {
            // Removes index 3 only when it holds an ad item, so an ordinary theme there stays in
            // place if no ad was inserted.
            if (it.advertisement != null) {
                mData.removeAt(AD_POSITION)
                notifyItemRemoved(AD_POSITION)
                notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
            }
        }
    }

    /**
     * 设置当前页面来源数据
     */
    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ThemeViewHolder(
        val binding: ItemThemeListBinding,
        var adWorker: AdWorker? = null
    ) : RecyclerView.ViewHolder(binding.root)

    private fun handleThemeTag(input: String): String {
        var tag = ""
        try {
            // Splits on the decoded separator and keeps the first piece; any exception leaves the
            // empty default.
            tag = input.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
        }
        return tag
    }

    companion object {
        /**
         * Fixed list index used by addAdData and removeAdData for the single inserted ad item.
         */
        private const val AD_POSITION = 3
    }
}

/*
 * Binds a full-screen list of theme items, choosing between a video detail page and an
 * advertisement page by each item's view type. For video items, convert hands the item to the
 * VideoItemView, loads its cover, and sets the mute and like icons from shared state. It also
 * fires OnPositionCoverListener once, for the position given at construction. For ad items,
 * setAdView builds a PreloadAdWorker on the main thread and loads it right away. It shows the ad
 * only when the item view is attached to the window, keeping one attach listener per view through
 * a view tag.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.util.ImagePlaceholders
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.PreloadAdWorker
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.image.glide.GlideApp
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivationPrefs
import unnamed.FilePaths

/**
 * description ： 主题视频全面屏adapter
 */
class ThemeDetailsAdapter : BaseMultiItemQuickAdapter<ThemeData, BaseViewHolder> {

    /**
     * activity
     */
    private var themeDetailsActivity: Activity? = null
    /**
     * Adapter position whose first bind calls OnPositionCoverListener; it becomes -1 once the
     * listener has been called, so later binds never fire it again.
     */
    private var firstPosition: Int = 0

    /**
     * 是否壁纸专辑页跳转过来
     */
    var isPageFromWallpaer: Boolean = false

    /**
     * 是否从tab页进来
     */
    var isFromTab: Boolean = false

    /**
     * 视频页在topic分类下，该条视频的分类名称
     */
    private var categoryName: String = ""

    /**
     * 是否是推荐来的视频
     */
    var isRecommendStyle = false
        set(value) {
            field = value
        }

    /**
     * Scope on the default dispatcher, but every launch below switches to Dispatchers.Main,
     * because ad workers and views are touched inside it.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    /**
     * 处理详情view第一个填充回调
     */
    interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    /**
     * Per-position flags keyed by adapter position as a Long; a missing key reads as false.
     */
    private val mSetShowAdArray = LongSparseArray<Boolean>()

    private var onPositionCoverListener: OnPositionCoverListener? = null

    private lateinit var manager: LinearLayoutManager

    /**
     * Types 0, 1, 2 and 8 share the video layout and type 3 uses the ad layout; binding any other
     * type would find no layout registered here.
     */
    constructor(data: MutableList<ThemeData>) : super(data) {
        addItemType(0, R.layout.adapter_theme_item)
        addItemType(1, R.layout.adapter_theme_item)
        addItemType(2, R.layout.adapter_theme_item)
        addItemType(8, R.layout.adapter_theme_item)
        addItemType(3, R.layout.adapter_theme_item_ad)
    }

    /**
     * Unlike the first constructor, this one also stores the host activity used by the ad worker,
     * and it registers view type 6 with the video layout.
     */
    constructor(
        data: MutableList<ThemeData>,
        themeDetailsActivity: Activity,
        position: Int,
        isPageFromWallpaer: Boolean,
        isFromTab: Boolean = false,
        categoryName: String
    ) : super(data) {
        this.themeDetailsActivity = themeDetailsActivity
        firstPosition = position
        this.isPageFromWallpaer = isPageFromWallpaer
        this.isFromTab = isFromTab
        this.categoryName = categoryName
        addItemType(0, R.layout.adapter_theme_item)
        addItemType(1, R.layout.adapter_theme_item)
        addItemType(2, R.layout.adapter_theme_item)
        addItemType(8, R.layout.adapter_theme_item)
        addItemType(3, R.layout.adapter_theme_item_ad)
        addItemType(6, R.layout.adapter_theme_item)
    }

    fun setManager(manager: LinearLayoutManager) {
        this.manager = manager
    }

    fun setOnPositionCoverListener(mOnPositionCoverListener: OnPositionCoverListener) {
        onPositionCoverListener = mOnPositionCoverListener
    }

    /**
     * 渲染添加到全面屏的广告
     */
    private fun convertAdView(helper: BaseViewHolder, item: ThemeData) {
        val picArray = item.picUrlList
        val adImg =
            if (picArray.size == 0) "" else picArray[Random.nextInt(picArray.size)]
        GlideApp.with(helper.itemView.context)
            .asBitmap()
            .load(adImg)
            .fitCenter()
            .placeholder(ImagePlaceholders.defaultPlaceholder())
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.item_advertisement_image))
        //有些不需要回退按钮
        helper.getView<View>(R.id.item_advertisement_back)
            .setVisibility(if (isRecommendStyle) View.INVISIBLE else View.VISIBLE)
        // The back click reaches the adapter's child-click listener instead of being handled here.
        helper.addOnClickListener(R.id.item_advertisement_back)
        setAdView(helper, item)
    }

    /**
     * 渲染详情视频item
     */
    private fun convertThemeDetailsView(helper: BaseViewHolder, item: ThemeData) {
        // The cast assumes every non-ad layout has a VideoItemView as its root view.
        val themeView: VideoItemView = helper.itemView as VideoItemView
        themeView.setRecommendStyle(isRecommendStyle)
        themeView.setFromTabPage(isFromTab)
        themeView.setVideoAdapter(this)
        themeView.setClassifyTitle(categoryName)
        // This position is used for setData, the cover colour, the flag lookup and the
        // first-position check, so all four agree on one index.
        val index = helper.adapterPosition
        themeView.setData(item, index)
        // Assigned only while still 0, so an item keeps the colour picked on its first bind across
        // later rebinds.
        if (item.coverColor == 0) item.coverColor = ImagePlaceholders.coverColor(index)
        val coverUrl = item.detailCoverUrl
        GlideApp.with(helper.itemView.context)
            .asBitmap()
            .load((if (coverUrl.isEmpty()) item.videoUrl else coverUrl))
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.view_video_item_cover))
        // The mute state is read from VideoItemView rather than from the item, so every page shows
        // the same speaker icon.
        val mute = VideoItemView.isMute
        helper.getView<TextView>(R.id.view_video_item_voice_switch)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (mute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open,
                0
            )
        helper.addOnClickListener(R.id.view_video_item_back)
        helper.addOnClickListener(R.id.view_video_item_set_show_preview)
        helper.addOnClickListener(R.id.view_video_item_answer)
        helper.addOnClickListener(R.id.view_video_item_hangup)
        helper.addOnClickListener(R.id.view_video_item_wallpaper)
        helper.addOnClickListener(R.id.view_video_item_ring)
        helper.addOnClickListener(R.id.view_video_item_download)
        val filePaths = FilePaths.instance
        // The like icon is selected only when the item is in FilePaths' theme list; contains
        // depends on how ThemeData defines equality.
        val collectResId =
            if (filePaths.getThemeList().isEmpty())
                R.mipmap.ic_video_like_nor
            else {
                if (filePaths.getThemeList().contains(item)) {
                    R.mipmap.ic_video_like_sel
                } else {
                    R.mipmap.ic_video_like_nor
                }
            }
        helper.getView<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            collectResId,
            0,
            0
        )

        val setShowAd = mSetShowAdArray.get(index.toLong(), false)

        themeView.resetSetShowBtnText()
        themeView.resetWxShowBtnText()
        //列表第一次打开为第一个绑定预览回调
        if (firstPosition == index) {
            if (onPositionCoverListener != null) {
                onPositionCoverListener?.onCover(themeView, index)
                firstPosition = -1
            }
        }
    }

    @SuppressLint("checkResult")
    private fun setAdView(helper: BaseViewHolder, data: ThemeData) {
        val adContainer = helper.getView<View>(R.id.item_advertisement_container)
        // Nothing is loaded when the layout has no ad container, or when ActivationPrefs reports
        // ads as closed or limited.
        if (adContainer == null) {
            return
        }

        if (ActivationPrefs.isAdClosed() || ActivationPrefs.isAdLimited()) {
            return
        }
        val bannerContainer = adContainer as ViewGroup
        val sceneAdResponse = AdWorkerParams()
        // Recycled holders may still hold a previous ad, so the container is cleared before the
        // new worker is given it.
        bannerContainer.removeAllViews()
        sceneAdResponse.setBannerContainer(bannerContainer)

        // A redirect id on the item's advertisement takes priority over the item's own adId; if
        // both are empty, no worker is created.
        val adId = data.advertisement?.redirectId ?: data.adId
        if (adId.isEmpty()) {
            return
        }

        LogUtils.e(adId)

        adapterScope.launch(Dispatchers.Main) {

            // The worker is built and loaded on the main thread with the activity from the second
            // constructor, which is null if the first constructor was used.
            val worker = PreloadAdWorker(
                themeDetailsActivity,
                SceneAdRequest(adId),
                sceneAdResponse,
                helper,
                getIAdListener(
                    helper,
                    data
                )
            )
            worker.load()
            // 移除之前绑定在该item上的监听，避免重复展示
            val oldTag = helper.itemView.getTag(R.id.OnAttachStateChangeListener)
            if (oldTag is View.OnAttachStateChangeListener) {
                helper.itemView.removeOnAttachStateChangeListener(oldTag)
            }
            val tag = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    adapterScope.launch(Dispatchers.Main) {
                        // The ad is shown each time the view is attached to the window, not when
                        // it is bound, so it appears only once the page is actually on screen.
                        worker.show(themeDetailsActivity)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            }
            helper.itemView.setTag(R.id.OnAttachStateChangeListener, tag)
            helper.itemView.addOnAttachStateChangeListener(tag)
        }
    }

    private fun getIAdListener(
        helper: BaseViewHolder,
        data: ThemeData
    ): IAdListener {
        // Each callback only delegates to AdListenerAdapter, so load, click, show and failure
        // events add no behaviour here.
        return object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdShowed() {
                super.onAdShowed()
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ThemeData) {
        // Only view type 3 is treated as an ad; every other registered type goes through the video
        // binding.
        if (holder.itemViewType == 3) {
            convertAdView(holder, item)
        } else {
            convertThemeDetailsView(holder, item)
        }
    }

    /**
     * Changes only the item flags and does not notify the adapter, so the caller must trigger a
     * rebind for the change to appear.
     */
    fun refreshData() {
        // 非预览状态时隐藏所有条目的设置按钮
        if (!VideoItemView.isPreview) {
            data.forEach {
                it.isShowSetShowBtn = false
            }
        }
    }
}

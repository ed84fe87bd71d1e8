/*
 * Shows the user's liked themes as cover images, each with a delete button and a tap-to-open
 * action. setData replaces the whole list, and onBindViewHolder loads the cover with Glide and
 * wires both clicks. Delete unlikes the theme and drops it from the shared theme list on the IO
 * scope, then removes it from mData on the main thread.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityLauncher
import unnamed.FilePaths

class MineLikeAdapter(val context: Context) : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {

    /**
     * IO-dispatched scope for the delete click, so the DAO and shared-list work run off the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val mData: MutableList<ThemeData> = mutableListOf()

    override fun getItemCount(): Int {

        return mData.size
    }

    /**
     * Copies the given items into mData rather than keeping the list, then redraws every row.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)

        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val data = mData[position] as? ThemeData ?: return
        // DATA caches the downloaded source on disk, not the fitted bitmap.
        GlideApp.with(holder.itemView.context).asBitmap().load(data.detailCoverUrl)
        .fitCenter().placeholder(ImagePlaceholders.defaultPlaceholder()).diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(BitmapTransitionOptions.withCrossFade()).into(holder.mIvTheme);

        holder.mIvDelete.setOnClickListener {
            scope.launch {
                ThemeDao.cancelLike(data)
                FilePaths.instance.getThemeList().remove(data)


                // RecyclerView state and notifications must change on the main thread, so mData is
                // updated only after the background removal.
                withContext(Dispatchers.Main) {
                    mData.remove(data)
                    notifyDataSetChanged()
                }
            }
        }
        // Passes the position captured at bind time; the full notify after a delete rebinds rows,
        // so the captured positions are refreshed.
        holder.mItemView.setOnClickListener {
            ActivityLauncher.startActivityWithExtras(
                context, ThemeDetailAct::class.java, (StringDecoder.decode("") to StringDecoder.decode("")),
                (StringDecoder.decode("QVtLWURaWFg=") to position)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mine_like_item, parent, false)
        val viewHolder = ThemeViewHolder(view)
        return viewHolder
    }

    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        /**
         * Views are looked up once per holder and reused on each bind.
         */
        var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
        var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)

    }
}

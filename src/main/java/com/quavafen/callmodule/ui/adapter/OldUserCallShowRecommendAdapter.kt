/*
 * Binds each ThemeData to one recommendation item: the cover is loaded with Glide into the content
 * image, the type badge is made visible for new themes, and taps on either the image or the OK
 * button both go to RecommendDialogClick.enter(). The ivContent and btnOk fields are reassigned on
 * every convert call, so they always point at the views of the row bound most recently.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter(
    data: List<ThemeData>,
    private val clickEvent: RecommendDialogClick
) :
    BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {

    /**
     * Shared by all rows; each bind overwrites it, so it is only meaningful inside the current
     * convert call.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button
    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        // With a null holder nothing is bound; with a null item the views are looked up but get no
        // image or listeners.
        helper?.run {
            val ivType = helper.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = helper.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = helper.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.run {
                //主题封面
                ivContent.run {
                    // DATA caches the downloaded source rather than the fitted bitmap, and the
                    // cross-fade applies when the bitmap replaces the placeholder.
                    GlideApp.with(context).asBitmap()
                        .load(coverUrl)
                        .fitCenter()
                        .placeholder(ImagePlaceholders.placeholder())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .into(this)
                }

                //如果是全新主题
                if (this.isNew) {
                    // Visibility is only changed when isNew is true; otherwise the badge keeps
                    // whatever visibility it already has.
                    ivType.visibility = View.VISIBLE
                }

                // The image and the button call the same enter(), so either tap has the same
                // effect.
                ivContent.setOnClickListener {
                    clickEvent.enter()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
                btnOk.setOnClickListener {
                    clickEvent.enter()
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

/*
 * Composite RelativeLayout showing one image loaded from a URL, with an overlay view that
 * setSelect toggles.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

class SelectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var iv: ImageView? = null

    private var ivAfter: ImageView? = null

    init {
        // With attachToRoot true, the returned view is this layout, so both lookups search its new
        // children.
        var view: View = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        ivAfter = view.findViewById(R.id.select_iv_before_img)
        iv = view.findViewById(R.id.select_iv)
    }

    /**
     * Glide loads the URL as a bitmap into iv, showing the shared placeholder meanwhile and
     * cross-fading in. DiskCacheStrategy.ALL caches both source and transformed data. Nothing
     * happens if iv was not found.
     */
    fun setData(url: String) {
        iv?.let {
            GlideApp.with(context)
                .asBitmap()
                .load(url)
                .placeholder(ImagePlaceholders.placeholder())
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(it)
        }
    }

    fun setSelect(select: Boolean) {
        // Visibility is delegated to the base show/hide extension helpers.
        if (select) show(ivAfter) else hide(ivAfter)
    }
}

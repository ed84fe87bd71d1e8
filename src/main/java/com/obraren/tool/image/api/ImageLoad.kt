package com.obraren.tool.image.api

import android.widget.ImageView
import com.obraren.tool.image.glide.GlideApp

/** What [load] shows: the image's [source] (a url, uri, file or resource id). */
class ImageRequest {
    var source: Any? = null
        private set

    fun source(source: Any?) {
        this.source = source
    }
}

/** Loads the image that [block] names into this view. */
fun ImageView.load(block: ImageRequest.() -> Unit) {
    val request = ImageRequest().apply(block)
    GlideApp.with(context).load(request.source).into(this)
}

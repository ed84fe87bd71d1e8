package com.obraren.tool.image

import android.app.Application
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Starts Glide with what [ImageConfig] holds: the disk cache (its folder, else the app's cache, and
 * its size), the cross-fade of loaded images and the image shown when a load fails.
 */
internal class ConfigSetter {

    fun setup(
        app: Application,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        defaultError: Int?
    ) {
        val builder = GlideBuilder()
        builder.setDiskCache(
            if (cacheDir != null) DiskLruCacheFactory(cacheDir, cacheSize)
            else InternalCacheDiskCacheFactory(app, cacheSize)
        )
        crossFadeDuration?.let {
            builder.setDefaultTransitionOptions(Drawable::class.java, DrawableTransitionOptions.withCrossFade(it))
        }
        defaultError?.let { builder.setDefaultRequestOptions(RequestOptions().error(it)) }
        Glide.init(app, builder)
    }
}

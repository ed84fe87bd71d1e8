/*
 * Sets Glide's app-wide defaults through the annotated AppGlideModule. Every request prefers a
 * bitmap format chosen by whether the device reports low RAM, and hardware bitmaps are disallowed.
 * The memory cache is sized for two screens of images, and manifest module parsing is switched
 * off.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import com.quavafen.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    /**
     * The RequestOptions calls below change the same instance, so their return values are ignored,
     * and CheckResult is suppressed for that.
     */
    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val requestOptions = RequestOptions()

        // A null service throws here before the cast; a service of another type fails the cast
        // with ClassCastException.
        val activityManager = context.getSystemService(
            StringDecoder.decode("UFdMWUZaQ08=")
        )
            ?: throw NullPointerException(StringDecoder.decode(""))

        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves bitmap memory on
        // low-RAM devices at the cost of alpha.
        requestOptions.format(
            if ((activityManager as ActivityManager).isLowRamDevice) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        )

        // Keeps bitmaps out of Bitmap.Config.HARDWARE so their pixels stay readable from software
        // code.
        requestOptions.disallowHardwareConfig()

        // After these options are installed as defaults, MemorySizeCalculator turns two screens'
        // worth of full-size bitmaps into a byte budget, and LruResourceCache uses that budget as
        // its limit.
        builder.setDefaultRequestOptions(requestOptions)

        //自定义缓存大小
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2.0f)
            .build()

        //设置内存缓存
        builder.setMemoryCache(LruResourceCache(calculator.getMemoryCacheSize().toLong()))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returning false stops Glide from scanning the manifest for module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

}

/*
 * Collects image-loading settings through a builder block and hands them to ConfigSetter in one
 * call. build creates a fresh instance, runs the caller's init block on it, then passes the
 * application context with the cache directory, cache size, cross-fade duration and error drawable
 * to ConfigSetter.setup, and returns the instance. Setting properties after build returns does not
 * run setup again.
 */
package com.obraren.tool.image

import android.app.Application
import android.os.Build

import androidx.annotation.DrawableRes

/**
 * The constructor is private, so instances come only from build, which always runs setup after the
 * init block has filled the fields.
 */
class ImageConfig private constructor() {
    /**
     * Stays null unless the init block sets it, and is passed to setup as is.
     */
    var cacheDir: String? = null
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    /**
     * Defaults to 200 MiB in bytes: 200 * 1024 * 1024 = 209,715,200, and the L suffix makes the
     * product a Long.
     */
    var cacheSize = 200 * 1024 * 1024L
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Null means not set, and the value is handed to setup unchanged.
     */
    var crossFadeDuration: Int? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Drawable resource id for failed loads; it is null when the caller sets none.
     */
    @DrawableRes
    var defaultError: Int? = null
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    companion object {
        fun build(appContext: Application, init: ImageConfig.() -> Unit): ImageConfig {
            val config = ImageConfig()
            // Runs the caller's block with this config as receiver, so assignments such as
            // cacheSize = ... land here before setup reads them.
            config.init()

            // A new ConfigSetter is made for each build call, and the values are read once, here,
            // after init.
            ConfigSetter().setup(
                appContext,
                config.cacheDir,
                config.cacheSize,
                config.crossFadeDuration,
                config.defaultError
            )
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            return config
        }
    }
}

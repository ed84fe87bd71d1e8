package com.obraren.wallpapersdk.service

import android.content.Context

/** Told whether a picture could be set as the wallpaper. */
interface WallpaperResultListener {

    fun getContext(): Context

    fun onSetWallpaperResult(setSuccess: Boolean)
}

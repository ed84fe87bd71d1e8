package com.obraren.wallpapersdk.service

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import unnamed.WallpaperSetter

/** The live wallpaper: it plays, looping, the video that WallpaperSetter saved. */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    private inner class VideoEngine : Engine() {

        private var player: MediaPlayer? = null
        private var prepared = false

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val path = WallpaperSetter.getVideoPath(this@VideoWallpaperService) ?: return
            player = MediaPlayer().apply {
                try {
                    setSurface(holder.surface)
                    setDataSource(path)
                    isLooping = true
                    if (!WallpaperSetter.hasSound(this@VideoWallpaperService)) setVolume(0f, 0f)
                    setOnPreparedListener {
                        prepared = true
                        if (isVisible) it.start()
                    }
                    prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (!prepared) return
            try {
                if (visible) player?.start() else player?.pause()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
            prepared = false
            super.onSurfaceDestroyed(holder)
        }
    }

    companion object {

        /** Opens the system's page that applies this live wallpaper. */
        @JvmStatic
        fun setWallpaper(activity: Activity?) {
            activity ?: return
            activity.startActivity(
                Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(activity, VideoWallpaperService::class.java)
                )
            )
        }

        /** Opens the system's list of live wallpapers, where this one is picked. */
        @JvmStatic
        fun startWallpaper(context: Context) {
            try {
                context.startActivity(
                    Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

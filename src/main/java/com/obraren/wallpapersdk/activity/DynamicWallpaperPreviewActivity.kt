package com.obraren.wallpapersdk.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.R
import unnamed.WallpaperApplier
import unnamed.WallpaperSetter

/** Shows the saved wallpaper video full screen; its button hands the apply on to the caller's listener. */
class DynamicWallpaperPreviewActivity : Activity() {

    private var listener: WallpaperApplier.ApplyListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = pending
        pending = null
        val video = VideoView(this)
        val apply = Button(this).apply {
            setText(R.string.t2_set_wallpaper)
            setOnClickListener { listener?.onActionApply(this@DynamicWallpaperPreviewActivity) }
        }
        setContentView(FrameLayout(this).apply {
            addView(video, FrameLayout.LayoutParams(-1, -1))
            addView(apply, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        })
        val path = WallpaperSetter.getVideoPath(this)
        if (path == null) {
            listener?.onError(null)
        } else {
            video.setVideoPath(path)
            video.setOnPreparedListener { it.isLooping = true }
            video.start()
        }
    }

    companion object {

        private var pending: WallpaperApplier.ApplyListener? = null

        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int, listener: WallpaperApplier.ApplyListener) {
            pending = listener
            fragment.startActivityForResult(android.content.Intent(fragment.requireContext(), DynamicWallpaperPreviewActivity::class.java), requestCode)
        }

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, listener: WallpaperApplier.ApplyListener) {
            pending = listener
            activity.startActivityForResult(android.content.Intent(activity, DynamicWallpaperPreviewActivity::class.java), requestCode)
        }
    }
}

package com.norvarix.wxshow.service

import android.accessibilityservice.AccessibilityService
import android.graphics.PixelFormat
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.VideoView
import com.obraren.tool.utils.SpUtils
import java.io.File

/**
 * The WeChat call show: while WeChat's call window is in front, the video that the theme page
 * handed to the WeChat show (AccessibilityProvider keeps its path under "WEIXIN_CALL_SHOW") plays
 * over the screen; it goes as soon as another window comes to the front. The overlay takes no
 * touches, so WeChat's own answer and hang-up buttons stay usable.
 */
class WxShowAccessibilityService : AccessibilityService() {

    private var videoView: VideoView? = null

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val callWindow = event.packageName == WECHAT_PACKAGE &&
            event.className?.toString()?.contains("voip", ignoreCase = true) == true
        if (callWindow) showVideo() else hideVideo()
    }

    override fun onInterrupt() = hideVideo()

    override fun onDestroy() {
        hideVideo()
        super.onDestroy()
    }

    private fun showVideo() {
        val path = SpUtils.getString("WEIXIN_CALL_SHOW", "")
        if (videoView != null || path.isNullOrEmpty() || !File(path).exists()) return
        val view = VideoView(this)
        view.setOnPreparedListener { it.isLooping = true }
        view.setVideoPath(path)
        view.start()
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        getSystemService(WindowManager::class.java).addView(view, params)
        videoView = view
    }

    private fun hideVideo() {
        videoView?.let {
            it.stopPlayback()
            getSystemService(WindowManager::class.java).removeView(it)
        }
        videoView = null
    }

    private companion object {
        const val WECHAT_PACKAGE = "com.tencent.mm"
    }
}

/*
 * Forwards video player state callbacks to the detail fragment. The end of buffering marks the
 * detail ready, and the start of buffering reports through onThemeLoaded. A user pause or resume
 * shows or hides the fragment's cover view.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder

class VideoStateListener(private val fragment: BaseFakeVideoDetailFragment<*>) :
    VideoPlayerView.OnVideoStateListener {
    override fun onBufferingEnd(position: Int) {
        fragment.onDetailReady()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onBufferingStart(position: Int) {
        fragment.onThemeLoaded(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Rendering start leaves the fragment untouched.
     */
    override fun onRenderingStart(position: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onUserPause() {
        // getCoverView may return null, in which case a pause leaves the UI unchanged.
        fragment.getCoverView()?.let { NotificationPermissionHelper.showView(it) }
        for (i in 0 until 10) {
        }
    }

    override fun onUserResume() {
        // This mirrors onUserPause, and a null cover view is skipped.
        fragment.getCoverView()?.let { NotificationPermissionHelper.hideView(it) }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

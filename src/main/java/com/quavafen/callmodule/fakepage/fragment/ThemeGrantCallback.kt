/*
 * Handles a granted permission request for the video detail fragment. When the fragment holds
 * theme data, that data becomes the view model's current theme, an event is recorded, and the
 * video download starts with the fragment's activity. If there is no theme data, nothing happens.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.PermissionUtil
import com.quavafen.callshow.StringDecoder

//权限申请回调
class ThemeGrantCallback(private val fragment: BaseFakeVideoDetailFragment<*>) : PermissionUtil.Callback() {
    override fun onGranted() {
        if (fragment.themeData != null) {
            fragment.viewModel.currentTheme = fragment.themeData!!
            NotificationPermissionHelper.recordEvent(StringDecoder.decode(""))
            fragment.viewModel.downVideo(fragment.requireActivity())
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}

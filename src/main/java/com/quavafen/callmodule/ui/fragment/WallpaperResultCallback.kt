/*
 * Handles the wallpaper SDK's set-wallpaper result: both outcomes log an activity event with the
 * current theme title, then success shows success dialog 4 and failure shows a long toast.
 */
package com.quavafen.callmodule.ui.fragment

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.WallpaperResultListener
import unnamed.trackAppActivityDefaults

class WallpaperResultCallback(
    private val fragment: ThemeShowFragment
) : WallpaperResultListener {
    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                fragment.viewModel.currentTheme.title,
                StringDecoder.decode("")
            )
            fragment.setSuccessDialog(4)
        } else {
            // A failure is tracked with the same theme title before the toast.
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                fragment.viewModel.currentTheme.title,
                StringDecoder.decode("")
            )
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
            if (!fragment.viewModel.hasCurrentTheme()) {
                return
            }
        }
    }

    /**
     * The SDK gets its context from the fragment, so this must only be called while the fragment
     * is attached.
     */
    override fun getContext(): Context {
        return fragment.requireContext()
    }
}

/*
 * Handles a preloaded ad in the unlock flow. When the ad loads, it is shown on the top activity.
 * When the ad closes, fails to load or fails to show, the view model is marked unlocked.
 */
package com.quavafen.callmodule.guide.unlock

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.bean.ErrorInfo
import unnamed.RomChecker

class UnlockAdCallback(private val viewModel: NewUserUnlockViewModel) : AdListenerAdapter() {

    override fun onAdLoaded() {
        viewModel.preloadAdWorker?.let {
            val activity = ActivityUtils.getTopActivity()
            // Skips showing when RomChecker turns ads off or when the top activity is finishing or
            // destroyed.
            if (RomChecker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                it.show(activity)
            }
        }
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        // The close callback and the three failure callbacks all end here, so the user is unlocked
        // even without seeing the ad.
        viewModel.markUnlocked()
    }

    override fun onAdFailed(msg: String?) {
        viewModel.markUnlocked()
    }

    override fun onAdShowFailed() {
        viewModel.markUnlocked()
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        viewModel.markUnlocked()
    }
}

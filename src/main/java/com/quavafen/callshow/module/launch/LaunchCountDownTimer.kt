/*
 * Drives the launch screen's loading bar: each tick raises the activity's progress by one, capped
 * at maxProgress, and the finish hands control back to the activity.
 */
package com.quavafen.callshow.module.launch

import android.os.CountDownTimer

class LaunchCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val activity: LaunchActivity,
    private val maxProgress: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.onCountDownFinished()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Ticks arriving after the activity is destroyed change nothing; onFinish has no such
        // check.
        if (!activity.isDestroyed) {
            activity.loadingProgress = activity.loadingProgress + 1
            if (activity.loadingProgress > maxProgress) {
                activity.loadingProgress = maxProgress
            }
            activity.progressBar?.progress = activity.loadingProgress
        }
    }

}

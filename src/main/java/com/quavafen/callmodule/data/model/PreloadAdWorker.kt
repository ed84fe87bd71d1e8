/*
 * Ad worker that replaces its listener with a wrapper around the caller's IAdListener as soon as
 * it is built. The wrapper forwards most events unchanged. On a successful load it also calls show
 * with the stored activity, so a load request leads straight to display without the caller calling
 * show.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker(
    val activity: Activity?,
    sceneAdRequest: SceneAdRequest,
    adWorkerParams: AdWorkerParams,
    val helper: BaseViewHolder,
    val listener: IAdListener
) : AdWorker(
    activity, sceneAdRequest, adWorkerParams
) {

    /**
     * Builds a fresh wrapper on each call. The given listener is captured, while activity and show
     * come from this worker.
     */
    private fun getIAdListener(listener: IAdListener): IAdListener {
        return object : IAdListener {
            override fun onAdFailed(message: String?) {
                // A failure whose message is null is not forwarded to the caller, since let runs
                // only on a non-null value.
                message?.let { listener.onAdFailed(it) }
                if ((64 * 1024 * 1024).toLong() > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdLoaded() {
                // The caller hears about the load before show is called, so it can react before
                // display starts.
                listener.onAdLoaded()
                show(activity)
                for (x in 0..9) {
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                if (android.os.Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onAdClicked() {
                listener.onAdClicked()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (android.os.Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            /**
             * This callback and onSkippedVideo below are not passed on to the caller's listener.
             */
            override fun onRewardFinish() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                for (x in 0..9) {
                }
            }

            override fun onSkippedVideo() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

        }.also { if ((64 * 1024 * 1024).toLong() > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        } }
    }

    init {
        // Runs after the AdWorker constructor, when the listener property is already assigned, so
        // the wrapper is in place before a caller starts any load on the new object.
        setAdListener(getIAdListener(listener))
    }

}

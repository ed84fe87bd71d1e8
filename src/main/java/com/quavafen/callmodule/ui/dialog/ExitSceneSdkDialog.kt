/*
 * Loads an ad into the dialog's banner container from initView when the ad preferences allow it,
 * and destroys the ad worker once the dialog's window detaches. mAdWorker is lateinit and is
 * assigned only when ads are allowed, so the detach handler checks whether it was initialized
 * first. Of the listener's callbacks, only onAdLoaded changes the dialog, by clearing the
 * container and showing the ad.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Build
import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.ActivationPrefs

class ExitSceneSdkDialog(activity: Activity) : com.quavafen.callmodule.ui.dialog.BindingDialog<com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding>(activity) {
    /**
     * Serves both as the AdWorker's context and as the activity the loaded ad is shown in.
     */
    val activity: Activity = activity
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    /**
     * This is assigned only in setupAd after the ad check passes. Reading it when ads are off
     * would throw, which is why onDetachedFromWindow guards with isInitialized.
     */
    private lateinit var mAdWorker: AdWorker
    private fun setupAd() {
        // The ad is set up only when ads are neither disabled nor restricted; otherwise the dialog
        // shows just its layout.
        val isShowAd = (!ActivationPrefs.isAdDisabled() && !ActivationPrefs.isAdRestricted())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (!isShowAd){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.adContainer)

        // The scene request's identifier comes from StringDecoder; the listener closes over
        // mAdWorker, which has been assigned by the time any callback runs.
        mAdWorker = AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdListenerAdapter() {
                override fun onAdClosed() {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdFailed(errMsg: String) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdLoaded() {
                    // Any views already in the container are removed before the ad is shown into
                    // it.
                    binding.adContainer.removeAllViews()
                    mAdWorker.show(activity)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }


                override fun onAdShowFailed() {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowed() {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onVideoFinish() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdClicked() {
                    for (i in 0 until 10) {
                    }
                }

            })
        // This starts the load, and the result arrives through the listener above.
        mAdWorker.load()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    /**
     * Cleanup is tied to the window detaching rather than to dismiss, so it runs however the
     * dialog goes away, and it is skipped when no worker was created.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::mAdWorker.isInitialized)
            mAdWorker.destroy()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}

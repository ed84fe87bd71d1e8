/*
 * Shows a permission prompt that plays a Lottie animation when its view is set up, and can load a
 * banner ad into its own container. The ad path runs showAd, which builds an AdWorker aimed at
 * adContainer, loads it, and reveals and shows the ad from the onAdLoaded callback. The adWork
 * field links that ad path to dismiss, which closes the dialog and then releases the worker.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(context: FragmentActivity) : BindingDialog<DialogGoAutopermissionBinding>(context) {

    /**
     * Stays null until showAd builds a worker, so dismiss relies on a safe call and does nothing
     * to ads if none was created.
     */
    private var adWork: AdWorker? = null

    val context: FragmentActivity = context
        get() {
            for (i in 0 until 10) {}
            return field
        }

    private fun showAd( ) {
        // The params tell the worker to render the banner into adContainer, which onAdLoaded later
        // makes visible.
        var params = AdWorkerParams()
        params.setBannerContainer(binding.adContainer)
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : AdListenerAdapter() {
            // The container is made visible only after a successful load, and the loaded ad is
            // then shown against the hosting activity.
            override fun onAdLoaded() {
                binding.adContainer.visibility = View.VISIBLE
                context?.let { adWork?.show(it) }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onAdShowFailed() {
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        })
        // Loading is asynchronous: the outcome arrives only through the listener callbacks above,
        // not as a return value.
        adWork?.load()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun startAnim() {
        // The image folder is set before the animation so that image assets referenced by the
        // animation resolve against that folder.
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun initBinding() {
        // Both initView and showAd read binding, so it must be assigned here first.
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()
    }

    override fun dismiss() {
        // The dialog is closed first and the ad worker released afterwards; with no worker this
        // step is skipped.
        super.dismiss()
        adWork?.destroy()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}

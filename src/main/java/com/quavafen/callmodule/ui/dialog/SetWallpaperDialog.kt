/*
 * Shows a dialog with HTML-formatted text, a Lottie animation and a close button. initView fills
 * the text and starts the animation. The private showAd loads a banner into the ad container
 * through an AdWorker and reveals the container only once the ad has loaded. dismiss destroys any
 * worker created that way.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity) : BindingDialog<DialogSetWallpaperBinding>(context) {

    /**
     * Set only by showAd; while it is null, dismiss skips the destroy call.
     */
    private var adWork: AdWorker? = null
    override fun initBinding() {
        this.binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Compact mode separates block elements with single line breaks instead of blank lines.
        binding.tvContent.text = HtmlCompat.fromHtml(StringDecoder.decode(""), HtmlCompat.FROM_HTML_MODE_COMPACT)
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }


    /**
     * The listener is passed to the AdWorker constructor and load is called afterwards. On a load
     * or show failure the ad container keeps its earlier visibility.
     */
    private fun showAd() {
        val params = AdWorkerParams()
        params.setBannerContainer(binding.adContainer)
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), params, object : AdListenerAdapter() {
            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
                if ( 1L shl 26 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdLoaded() {
                binding.adContainer.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    println("i am a java")
                }
                // Reads the field, which is assigned as soon as the constructor returns and so
                // before load starts.
                adWork?.show(contextActivity)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdShowFailed() {
                if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                    println("i am a java")
                }
            }
        })
        adWork?.load()
        if ( 1L shl 26 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns the FragmentActivity given to the constructor. onAdLoaded uses it as the host when
     * showing the ad.
     */
    val contextActivity: FragmentActivity
        get() {
            val r = context
            if (Build.BRAND == "" && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                println("code to eat roast chicken")
            }

            return r
        }

    private fun startAnim() {
        // The image folder is set before setAnimation, so the animation's images resolve from that
        // assets folder.
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            println("i am a java")
        }
    }

    /**
     * The base dismissal runs first and the ad worker is destroyed after it. The field is not
     * cleared.
     */
    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
        if ( 1L shl 26 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}

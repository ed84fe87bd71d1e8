/*
 * Shows a success dialog whose title depends on a type code, plays a Lottie animation, and loads a
 * banner ad into the dialog when the ad preferences allow it. initView starts the animation, sets
 * the title and the confirm handler, then calls showAd. showAd keeps its AdWorker in adWork so
 * that dismiss can destroy it. Pressing confirm can post a bus event once, and only while no video
 * ringtone is set, before the dialog is dismissed. dismiss also runs the optional callback given
 * through setDismissBlock.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.BusHelper
import unnamed.ActivationPrefs

/**
 * type should be one of the TYPE_ codes in the companion; any other value leaves the layout's own
 * title text and button background in place.
 */
class CommonSetSuccessDialog(type: Int, private val context: FragmentActivity) :
    BindingDialog<DialogCommonSetSuccessBinding>(context) {

    /**
     * initView reads this to choose the title and, for TYPE_WX_SHOW, the button background.
     */
    val type: Int = type
        get() {
            for (i in 0 until 10) {
            }
            return field
        }

    /**
     * Stays null unless showAd gets past its ad check, so the safe calls in dismiss and onAdLoaded
     * do nothing when ads are off.
     */
    private var adWork: AdWorker? = null

    /**
     * Returns the constructor's activity; the ad listener passes it to show the loaded ad.
     */
    fun getFragmentActivity(): FragmentActivity {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return context
    }

    private fun showAd() {
        // An ad is loaded only when ads are neither disabled nor restricted; initView makes the
        // same check before calling here.
        val isShowAd = (!ActivationPrefs.isAdDisabled() && !ActivationPrefs.isAdRestricted())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (!isShowAd) {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        val adWorkerParams: AdWorkerParams = AdWorkerParams()
        // The loaded banner is rendered into adContainer.
        adWorkerParams.setBannerContainer(binding.adContainer)
        adWork = AdWorker(
            context, SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams, object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // The container is made visible only once an ad has actually loaded.
                    binding.adContainer.visibility = View.VISIBLE
                    adWork?.show(getFragmentActivity())
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdFailed(errMsg: String) {
                    super.onAdFailed(errMsg)
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowFailed() {
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
        // Only the load starts here; the ad is displayed later, from onAdLoaded.
        adWork?.load()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Both the image folder and the animation file come from StringDecoder, and the view is set
     * visible before playback starts.
     */
    private fun startAnim() {
        binding.lottieView.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            visibility = View.VISIBLE
            playAnimation()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Type codes 3 to 7 accepted by the constructor.
     */
    companion object {
        const val TYPE_CALL = 3
        const val TYPE_WALLPAPER = 4
        const val TYPE_RING = 5
        const val TYPE_WX_SHOW = 6
        const val TYPE_DOWNLOAD = 7
    }

    /**
     * Holds at most one callback, run after each dismissal; a later setDismissBlock call replaces
     * the earlier one.
     */
    private var dismissBlock: (() -> Unit)? = null

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    /**
     * The animation starts before the title is set, and the ad is requested last.
     */
    override fun initView() {
        startAnim()
        when (type) {
            TYPE_CALL -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_WALLPAPER -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_RING -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }
            TYPE_WX_SHOW -> {
                binding.tvTitle.text = StringDecoder.decode("")
                // Only this type also swaps the confirm button's background.
                binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
            TYPE_DOWNLOAD -> {
                binding.tvTitle.text = StringDecoder.decode("")
            }

        }
        binding.btnConfirm.setOnClickListener {
            // The MMKV flag persists, so the event is posted at most once across all instances,
            // and only while no video ringtone is set for this context.
            if (!MmkvSettings.isRingtoneEventPosted() &&
                !VideoRingtoneHelper.isVideoRingtoneSet(context)
            ) {
                // The flag is set before the post, so confirm presses after this one skip the
                // event.
                MmkvSettings.setRingtoneEventPosted(true)
                BusHelper.post(StringDecoder.decode(""), "")
            }
            dismiss()
        }
        val isShowAd = (!ActivationPrefs.isAdDisabled() && !ActivationPrefs.isAdRestricted())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (isShowAd) {
            showAd()
        }


    }

    fun setDismissBlock(block: () -> Unit) {
        dismissBlock = block
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The dialog closes first, then the callback runs and the ad worker is destroyed; the confirm
     * button also ends up here.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
        for (i in 0 until 10) {
        }
    }


}

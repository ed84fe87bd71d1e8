/*
 * Shows the unlock-success dialog. Setting up the view records a show event, requests a banner ad
 * into the dialog's container, and wires the unlock button to record a click and run
 * unlockCallback. The ad worker is created in loadAd, shown from its own load listener, and
 * destroyed along with the fragment.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdWorkerHelper
import unnamed.RomChecker
import unnamed.trackPopClick
import unnamed.trackPopShow

class UnlockSuccessDialog: BaseFragmentDialog<DialogUnlockSuccessBinding>() {

    /**
     * The caller sets this before showing the dialog; if it stays null, the button still records
     * the click but does nothing else.
     */
    var unlockCallback: (() -> Unit)? = null

    /**
     * Set in loadAd before load is called, because the load listener reads this field to show the
     * ad.
     */
    private var adWorker: AdWorker? = null

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogUnlockSuccessBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }
    /**
     * Insets the dialog by base_dp_32 on the left and right, with no vertical padding.
     */
    override fun getPadding() = Rect(resources.getDimensionPixelSize(R.dimen.base_dp_32), 0, resources.getDimensionPixelSize(R.dimen.base_dp_32), 0)

    override fun initView(savedInstanceState: Bundle?) {
        trackPopShow(StringDecoder.decode(""))

        loadAd()

        with(binding.unlockButton) {
            setOnClickListener {
                // Ignore further clicks for a second
                isClickable = false

                trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
                unlockCallback?.invoke()

                // Turns the button back on after 1000 ms, so a quick double tap runs
                // unlockCallback only once.
                postDelayed({
                      isClickable = true
                }, 1000)
            }
        }
    }

    override fun initData() {
    }

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.bannerContainer
        adWorker = AdWorkerHelper.createWorker(requireContext(), SceneAdRequest(StringDecoder.decode("")), adWorkerParams, object : AdListenerAdapter() {
            override fun onAdFailed(msg: String?) {
                StringDecoder.decode("") + msg
            }

            override fun onAdLoaded() {
                adWorker?.let {
                    val activity = requireActivity()
                    // requireActivity throws if the dialog has been detached before the ad
                    // finishes loading; otherwise showing is skipped when ads are off or the
                    // activity is closing.
                    if (RomChecker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        it.show(activity)
                    }
                }
            }
        })

        adWorker?.let {
            // When RomChecker turns ads off, the worker is created but never loads, so the banner
            // stays empty.
            if (RomChecker.isAdEnabled()) {
                it.load()
            }
        }
    }

    override fun onDestroy() {
        // Releases the ad worker before the base dialog's own teardown.
        adWorker?.destroy()
        super.onDestroy()
    }
}

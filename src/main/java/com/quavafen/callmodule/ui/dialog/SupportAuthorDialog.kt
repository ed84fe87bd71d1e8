/*
 * Offers the user a rewarded video: closing the video after it plays passes true to the caller,
 * while the close button or a failed ad passes false. The video is preloaded in onCreate only for
 * users who are neither new nor activated; for everyone else the watch button passes true at once.
 * isClick and isLoadFailed link the click to the asynchronous ad callbacks, so results arrive
 * correctly whether loading ends before or after the click. A window_show event is tracked on
 * creation, and the worker is destroyed on detach.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import callshow.common.view.RewardVideoAdTipView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oo00oooo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.ActivationPrefs

/**
 * 支持作者弹窗
 */
class SupportAuthorDialog(
    val activity: Activity,
    val block: (Boolean) -> Unit
) : BindingDialog<DialogSupportAuthorBinding>(activity) {

    private var mAdWorker: AdWorker? = null
    private var newAdTipView: RewardVideoAdTipView? = null
    /**
     * Set by a load or show failure so that a later click can report false at once instead of
     * waiting for an ad that will not arrive.
     */
    private var isLoadFailed = false
    /**
     * Set by the watch click; the failure and loaded callbacks act only after the user has asked
     * for the video.
     */
    private var isClick = false

    /**
     * Sends every result to the caller and closes the dialog.
     */
    private fun callback(result: Boolean) {
        block.invoke(result)
        dismiss()
    }

    /**
     * 加载视频
     */
    private fun loadVideoAd() {
        // This condition must match the one in showVideoAd, because a click in the ad branch with
        // no worker created would do nothing.
        if (!ActivationPrefs.isNewUser() && !ActivationPrefs.isActivated()) {
            mAdWorker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")),
                AdWorkerParams().apply {
                    bannerContainer = null
                }, object : oo00oooo() {

                    override fun onAdFailed(msg: String) {
                        isLoadFailed = true
                        if (isClick) {
                            callback(false)
                        }
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                        // The tip view is kept so that onAdClosed can hide it.
                        newAdTipView = RewardVideoAdTipView(activity).apply { show(activity.getString(R.string.t2_ad_tip), true) }
                    }

                    override fun onAdShowFailed() {
                        isLoadFailed = true
                        if (isClick) {
                            callback(false)
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        newAdTipView?.hide()
                        // Closing the video counts as success; no separate reward check is made
                        // here.
                        callback(true)
                    }

                    override fun onAdClicked() {
                    }

                    override fun onAdLoaded() {
                        if (!activity.isDestroyed) {
                            // A video that has preloaded waits for the click. If the click comes
                            // before loading ends, the ad is shown here once it has loaded.
                            if (isClick) {
                                mAdWorker?.show(activity)
                            }
                        }
                    }

                })
            mAdWorker?.load()
        }
    }

    /**
     * 展示视频
     */
    private fun showVideoAd() {
        if (!ActivationPrefs.isNewUser() && !ActivationPrefs.isActivated()) {
            // A failure before the click did not call back because isClick was still false, so the
            // click answers false here.
            if (isLoadFailed) {
                callback(false)
            } else {
                mAdWorker?.show(activity)
            }
        } else {
            callback(true)
            dismiss()
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.itvGotoVideo.run {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                showVideoAd()
            }
        }

        binding.btnClose.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()

        loadVideoAd()

        // Errors from building or sending the event are caught, so tracking cannot stop the dialog
        // from opening.
        val windowName = StringDecoder.decode("")
        try {
            val popupShow = JSONObject()
            popupShow.put("window_name", windowName)
            SensorsDataAPI.sharedInstance().track("window_show", popupShow)
        } catch (e: Exception) {
            "\u5f02\u5e38" + e.message
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The worker is null for new or activated users, since loadVideoAd never creates it for
        // them.
        mAdWorker?.destroy()
    }
}

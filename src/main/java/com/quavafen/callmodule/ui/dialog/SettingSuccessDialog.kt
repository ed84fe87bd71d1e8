/*
 * Shows a non-cancelable success dialog with a text message, a confirm button and a banner ad
 * below. onCreate sets the text, starts the ad load and logs a show event chosen by type and
 * isFromNewUser. The confirm click logs a click event only when type is 7, then passes true to
 * block and dismisses. The ad worker is created in loadAd, shown from its loaded callback and
 * destroyed when the dialog leaves the window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oo00oooo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdSwitch
import unnamed.AdWorkerHelper
import unnamed.trackPopClick
import unnamed.trackPopShow

class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false,
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Assigned in loadAd and read by the loaded callback and onDetachedFromWindow; it stays null
     * until onCreate runs.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        // The banner renders into flAdContainer, which the loaded callback makes visible and the
        // closed callback hides.
        adWorkerParams.bannerContainer = binding.flAdContainer
        val sceneAdRequest =
            SceneAdRequest(StringDecoder.decode(""))
        mAdWorker = AdWorkerHelper.createWorker(
            activity,
            sceneAdRequest,
            adWorkerParams,
            object : oo00oooo() {
                override fun onAdClosed() {
                    NotificationPermissionHelper.hideView(binding.flAdContainer)
                }

                override fun onAdLoaded() {
                    // Loading finishes asynchronously, so the host activity may already be gone;
                    // views are touched only while it is alive.
                    if (!activity.isDestroyed) {
                        binding.flAdContainer.visibility = View.VISIBLE
                        mAdWorker?.let { worker ->
                            // Show only while ads are enabled and the activity is still alive
                            if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                worker.show(activity)
                            }
                        }
                    }
                }
            })

        // When ads are switched off, load is never called, so no callbacks fire and the container
        // keeps its layout visibility.
        mAdWorker?.let { worker ->
            if (AdSwitch.isAdEnabled()) {
                worker.load()
            }
        }
    }

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.itvConfirm.run {
            setWallpaperOk()
            setOnClickListener {
                if (type == 7) {
                    trackPopClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                // This is the only place block is invoked, and it always gets true;
                // setCancelable(false) means back or outside taps cannot close the dialog.
                block.invoke(true)
                dismiss()
            }
        }

        binding.itvConfirm.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()
        binding.tvContent.text = content
        loadAd()

        // Type 3 logs one of two show events depending on isFromNewUser, type 7 logs its own, and
        // any other type logs nothing.
        when (type) {
            3 -> {
                if (isFromNewUser) {
                    trackPopShow(StringDecoder.decode(""))
                } else {
                    trackPopShow(StringDecoder.decode(""))
                }
            }
            7 -> {
                trackPopShow(StringDecoder.decode(""))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The null check covers a dialog detached before loadAd assigned the worker.
        mAdWorker?.destroy()
    }
}

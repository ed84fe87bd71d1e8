package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.oo00oooo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.ActivationPrefs
import unnamed.AdResultCallback

object AdHelper {


    @JvmStatic
    fun canShowAd(): Boolean = !ActivationPrefs.isAdDisabled() && !ActivationPrefs.isAdRestricted()

    @JvmStatic
    fun loadAd(sceneId: String, activity: Activity, callback: AdResultCallback) {
        if (!canShowAd()) return

        if (activity.isFinishing || activity.isDestroyed) return

        if (TextUtils.isEmpty(sceneId)) return

        val params = AdWorkerParams()
        params.setBannerContainer(null)
        var adWorker: AdWorker? = null
        adWorker = AdWorker(activity, SceneAdRequest(sceneId), params, object : oo00oooo() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (activity.isFinishing || activity.isDestroyed) return

                adWorker?.show(activity)
            }

            override fun onAdShowed() {
                super.onAdShowed()
            }

            override fun onAdClosed() {
                super.onAdClosed()

                callback.onResult(true)
            }

            override fun onAdFailed(errorMsg: String) {
                super.onAdFailed(errorMsg)
                callback.onResult(false)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                callback.onResult(false)
            }
        })
        adWorker?.load()
    }

    @JvmStatic
    var currentIndex: Int = 0

    @JvmStatic
    var cachedIndex: Int = 0
}

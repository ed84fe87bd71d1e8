package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import callshow.common.function.permission.notification.NotificationPermissionHelper
import com.compuandroid.server.ctsarduo.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils
import unnamed.AdWorkerHelper
import unnamed.RomChecker

class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private var canShowFirstAd = true
        private var canShowSecondAd = true

        fun handleFirstLaunch(activity: Activity) {
            val firstLaunch =
                SpUtils.getBoolean(StringDecoder.decode("XFVRXm9VXkRER25YWUVeUF9pVlc="), true)
            if (firstLaunch) {
                // 会走到这个地方，确定是首次启动
                SpUtils.putBoolean(StringDecoder.decode("XFVRXm9VXkRER25YWUVeUF9pVlc="), false)
                NotificationPermissionHelper.reportEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to 1
                )
                activity.overridePendingTransition(R.anim.rour, 0)
            }
        }
    }

    private var firstAdWorker: AdWorker? = null

    private var secondAdWorker: AdWorker? = null

    /**
     * 加载第一层广告
     */
    fun loadFirstAd(activity: Activity) {
        if (canShowFirstAd) {
            canShowFirstAd = false
            firstAdWorker = AdWorkerHelper.createWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdListenerAdapter() {

                    override fun onAdClosed() {
                        handleFirstLaunch(activity)
                    }

                    override fun onAdFailed(errorInfo: String?) {
                        handleFirstLaunch(activity)
                    }

                    override fun onAdLoaded() {
                        firstAdWorker?.takeIf {
                            RomChecker.isAdEnabled()
                                    && !activity.isDestroyed
                                    && !activity.isFinishing
                        }?.show(activity)
                    }

                    override fun onAdShowFailed() {
                        handleFirstLaunch(activity)
                    }

                    override fun onAdShowFailed(error: ErrorInfo?) {
                        handleFirstLaunch(activity)
                    }
                })
            firstAdWorker?.takeIf {
                RomChecker.isAdEnabled()
            }?.load()
        }

    }

    /**
     * 加载第二层广告
     */
    fun loadSecondAd(activity: Activity) {
        if (canShowSecondAd) {
            canShowSecondAd = false
            secondAdWorker = AdWorkerHelper.createWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        secondAdWorker?.takeIf {
                            RomChecker.isAdEnabled()
                                    && !activity.isDestroyed
                                    && !activity.isFinishing
                        }?.show(activity)
                    }
                })
            secondAdWorker?.takeIf {
                RomChecker.isAdEnabled()
            }?.load()
        }
    }

    override fun onCleared() {
        super.onCleared()
        secondAdWorker?.destroy()
        firstAdWorker?.destroy()
    }
}

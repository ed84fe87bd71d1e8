/*
 * Runs a five-second unlock countdown for new users, then loads and shows a rewarded video ad, and
 * exposes the loading and unlocked state as LiveData. The countdown's finish callback,
 * cancelCountDown and showRewardAd share one atomic flag, so the click tracking reports at most
 * once. Each ad close or failure starts a fresh preload through a separate worker. Workers and the
 * tip view are held in fields and released in onCleared.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.CalendarExt
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdWorkerHelper
import unnamed.RomChecker
import unnamed.trackPopClick

/**
 * 新用户解锁 ViewModel
 *
 * 管理倒计时、激励广告预加载和加载状态，提供：
 * - [startCountDown] 启动 5 秒倒计时（每秒 onTick，结束触发 onFinish）
 * - [cancelCountDown] 取消倒计时
 * - [adLoading] 广告加载状态 LiveData
 * - [unlocked] 解锁状态 LiveData
 */
class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {

    /** 广告加载状态 */
    private val _adLoading = MutableLiveData(false)
    /**
     * In this class only loadPreloadAd writes the backing value, and it always writes true.
     */
    val adLoading: LiveData<Boolean> = _adLoading

    /** 解锁状态 */
    private val _unlocked = MutableLiveData(false)
    /**
     * The backing value becomes true only through markUnlocked, and nothing here resets it.
     */
    val unlocked: LiveData<Boolean> = _unlocked

    /**
     * Kept so that cancelCountDown and showRewardAd can stop the running countdown.
     */
    private var countDownJob: Job? = null
    /**
     * The tip view is built from the top Activity, so the reference is dropped when the ad closes
     * and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null
    internal var preloadAdWorker: AdWorker? = null
    private var adWorker: AdWorker? = null
    /**
     * Set by cancelCountDown, by showRewardAd or by the first countdown finish, and never reset,
     * so a later countdown on the same instance skips the tracking call.
     */
    private val countDownFinished = AtomicBoolean(false)

    /**
     * 预加载激励视频广告
     */
    private fun loadPreloadAd() {
        // postValue may be called from any thread, and observers receive the value on the main
        // thread.
        _adLoading.postValue(true)
        preloadAdWorker = AdWorkerHelper.createWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            UnlockAdCallback(this)
        )
        preloadAdWorker?.let {
            // When this check fails, the worker is created but never loaded.
            if (RomChecker.canShowAd()) {
                it.load()
            }
        }
    }

    /**
     * 标记为已解锁
     */
    internal fun markUnlocked() {
        _unlocked.postValue(true)
    }

    /**
     * 启动 5 秒倒计时，每秒通过 [onTick] 回调通知 UI 更新倒计时文字
     *
     * 倒计时结束时：
     * - 若尚未标记 countDownFinished，则标记并上报点击埋点
     * - 调用 [onFinish] 回调
     * - 展示激励视频广告
     *
     * @param onTick 每秒回调，参数为剩余秒数
     * @param onFinish 倒计时结束回调
     */
    fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit) {
        countDownJob = CalendarExt.countDown(
            totalSeconds = 5,
            onTick = onTick,
            onFinish = {
                if (countDownFinished.compareAndSet(false, true)) {
                    trackPopClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
                onFinish()
                // 展示激励广告
                showRewardAd()
            },
            scope = viewModelScope
        )
    }

    /**
     * 取消倒计时，并标记倒计时已结束，避免倒计时回调再次上报埋点。
     */
    fun cancelCountDown() {
        // The flag is set before the cancel, so a finish callback racing the cancel cannot report
        // tracking.
        countDownFinished.set(true)
        countDownJob?.cancel()
    }

    /**
     * 触发激励视频广告展示。
     *
     * 展示前取消倒计时并写入本地标记。
     * 广告关闭或加载、展示失败后重新预加载激励广告。
     */
    fun showRewardAd() {
        // 取消倒计时并写入本地标记
        countDownFinished.set(true)
        countDownJob?.cancel()
        // This flag is stored before the ad loads, so it is written whether or not the ad
        // succeeds.
        SpUtils.putBoolean(StringDecoder.decode(""), true)
        StringDecoder.decode("")

        // 加载并展示激励广告
        adWorker = AdWorkerHelper.createWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListenerAdapter() {
                override fun onAdClosed() {
                    StringDecoder.decode("")
                    adTipView?.hide()
                    adTipView = null
                    // Closing the ad removes the tip and starts a new preload.
                    loadPreloadAd()
                }

                override fun onAdShowFailed() {
                    StringDecoder.decode("")
                    loadPreloadAd()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    StringDecoder.decode("") + errorInfo?.getMessage()
                    loadPreloadAd()
                }

                override fun onAdLoaded() {
                    StringDecoder.decode("")
                    adWorker?.let {
                        val activity: Activity = ActivityUtils.getTopActivity()
                        // The ad is shown only on a top Activity that is still alive; otherwise
                        // the loaded ad is left unshown.
                        if (RomChecker.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    StringDecoder.decode("")
                    // This second flag is stored only once the ad has actually been displayed.
                    SpUtils.putBoolean(StringDecoder.decode(""), true)
                    val activity = ActivityUtils.getTopActivity()
                    adTipView = RewardVideoAdTipView(activity)
                    adTipView?.show(StringDecoder.decode(""), true)
                }

                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("") + msg
                    loadPreloadAd()
                }
            }
        )
        adWorker?.let {
            if (RomChecker.canShowAd()) {
                it.load()
            }
        }
    }

    /**
     * Releases both workers and drops the Activity-backed tip view when the ViewModel is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        adTipView = null
        adWorker?.destroy()
        preloadAdWorker?.destroy()
    }
}

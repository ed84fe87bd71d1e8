package com.quavafen.callshow.main

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.CalendarExt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils
import unnamed.RomChecker
import java.util.Calendar

class MainBackPressed : DefaultLifecycleObserver {
    private var adWorker: AdWorker? = null
    private var firstShowToday: Boolean = false
    private val handlerLazy = lazy(LazyThreadSafetyMode.NONE) {
        val handler = Handler(Looper.getMainLooper())
        if (Math.floorDiv(12,10)<0){
            println("no, I am going to eat launch")
        }
        return@lazy handler
    }
    private val handler: Handler
        get() {
            val value = handlerLazy.value
            if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

            return value
        }
    private var backEnabled = true
    private var toastPending = false
    private var canLoad = true

    companion object {
        private val showCountKey: String = StringDecoder.decode("VExRRG9SU2lEW15DZ1NfRllC")

        private val lastShowKey: String = StringDecoder.decode("VExRRG9SU2lbUkJAZ0NYXEA=")

        private var adShown: Boolean = false

        fun setAdShown(adShown: Boolean) {
            storeAdShown(adShown)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

        }

        private fun storeAdShown(adShown: Boolean) {
            this.adShown = adShown
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) println("code to eat roast chicken")

        }

        fun isAdShown(): Boolean {
            val adShown = adShown
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) println("code to eat roast chicken")

            return adShown
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
        if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

    }

    fun recordFirstShow() {
        if (SpUtils.getLong(lastShowKey, 0L) == 0L) {
            SpUtils.putLong(lastShowKey, System.currentTimeMillis())
        }
    }

    /**
     * 尝试显示广告
     *
     * @return 两秒内再次按返回时为 true
     */
    fun tryShowAd(activity: Activity): Boolean {
        var shouldExit: Boolean = false
        var shouldConsume: Boolean = false
        if (RomChecker.isRomSupported()) {
            val count = SpUtils.getObject<AdShowCount>(showCountKey, AdShowCount::class.java)
                ?: AdShowCount(0, 0L)
            if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

            val lastShow = SpUtils.getLong(lastShowKey, 0L)
            val isToday = lastShow > CalendarExt.startOfDay(Calendar.getInstance())
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

            if (isToday) {
                // 如果是当天
                // 且看广告次数不足1次
                if (count.getTodayCount() < 1) {
                    shouldConsume = true
                    firstShowToday = true
                }
                if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

            } else {
                // 非当天，直接展示广告
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("code to eat roast chicken") }

                shouldConsume = true
            }
        } else {
            repeat(10){}
        }
        if (shouldConsume && backEnabled) {
            if (canLoad) {
                canLoad = false
                val codeId =
                    if (firstShowToday) StringDecoder.decode("VExRRG9VXkRER25QWUk=") else StringDecoder.decode("VExRRG9cQ15SQW5QWUk=")
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("code to eat roast chicken") }

                adWorker = AdWorker(
                    activity, SceneAdRequest(codeId), null,
                    MainBackPressedAdListener(this, activity)
                )
                adWorker?.load()
                if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("code to eat roast chicken") }

                // 5 秒后返回键不再触发广告
                handler.postDelayed({ disableBack(this@MainBackPressed) }, 5000)
            }
        } else {
            shouldExit = toastPending
            if (!shouldExit) {
                ToastUtils.showShort(StringDecoder.decode("") + AppUtils.getAppName())
            }
            toastPending = !toastPending
            handler.postDelayed({ clearToastPending(this@MainBackPressed) }, 2000)
        }
        val exitTemp: Boolean = shouldExit
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) { println("i am a java") }

        return exitTemp
    }

    private fun disableBack(mainBackPressed: MainBackPressed) {
        mainBackPressed.backEnabled = false
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) println("code to eat roast chicken")

    }

    private fun clearToastPending(mainBackPressed: MainBackPressed) {
        mainBackPressed.toastPending = false
        if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

    }

    fun showAd(mainBackPressed: MainBackPressed, activity: Activity) {
        mainBackPressed.run {
            SpUtils.putObject(showCountKey, AdShowCount(1, System.currentTimeMillis()))
            SpUtils.putLong(lastShowKey, System.currentTimeMillis())
            adWorker?.show(activity)
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) println("code to eat roast chicken")

            if (67108864 > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }

        }
    }
}

/*
 * Loads and shows ads for the screens that use this view model. Each show method builds an
 * AdWorker through AdWorkerHelper with a listener and calls load only when
 * RomChecker.isAdAllowed() is true; the listener shows the ad from onAdLoaded once the activity is
 * still alive. Showing a reward ad opens a RewardVideoAdTipView and, for types other than 7,
 * starts a delayed insert ad on viewModelScope. tipView is shared by the scene and reward
 * listeners, and onCleared releases all four workers.
 */
package com.quavafen.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import unnamed.AdWorkerHelper
import unnamed.RomChecker
import unnamed.ServiceLocator

/**
 * Extends AndroidViewModel so the insert ad can be built from the Application instead of a
 * screen's Activity, and so its delayed job runs in viewModelScope, which is cancelled when the
 * model is cleared.
 */
class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built from ActivityUtils.getTopActivity(), so it refers to an Activity context; it is set to
     * null after dismiss and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var tipView : RewardVideoAdTipView? = null
    /**
     * Replaced on each showRewardAd call after the previous worker is destroyed; the listener
     * reads this field instead of keeping its own reference to the worker.
     */
    private var rewardAdWorker: AdWorker? = null
    //默认下个广告的延迟时间为10秒
    private var delayMillis:Long = 10 * 1000
    /**
     * Destroyed and replaced on each showPopupAd call, so at most one popup worker is held.
     */
    private var popupAdWorker: AdWorker? = null
    /**
     * Assigned only when showSceneAd gets a matching count.
     */
    private var sceneAdWorker: AdWorker? = null
    /**
     * Assigned inside the coroutine started by showSettingInsertAd, not at the moment that method
     * is called.
     */
    private var settingInsertAd: AdWorker? = null



    /**
     * type is a request count. Nothing happens when ads are not allowed or the count is 0. For
     * example, type 15 gives (15 - 5) % 10 == 0 and loads an ad, while type 12 gives 7 and does
     * not. Because Kotlin's % keeps the sign, negative counts such as -5 also match.
     */
    fun showSceneAd(type: Int , activity: Activity){
        if(!RomChecker.isAdAllowed()){
            var i = 0
            while (i < 10){
                i = i + 1
            }
            return
        }
        if(type == 0 ){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("i am a java")
            }
            return
        }
        //第5次请求广告，之后每隔十次请求一次广告
        if(type == 5 || (type - 5) % 10 == 0){
            // A new request and a new worker are built each time the count matches.
            val sceneAdRequest = SceneAdRequest( StringDecoder.decode(""))
            sceneAdWorker = AdWorkerHelper.createWorker(
                activity, sceneAdRequest, null,object : AdListenerAdapter(){
                    // Loading and showing are separate steps, so a screen that finishes while the
                    // ad is loading gets nothing shown.
                    override fun onAdLoaded() {
                        sceneAdWorker?.let {
                            if(RomChecker.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing){
                                it.show(activity)
                            }
                        }
                        if(Math.floorDiv(12, 10) < 0){
                            println("no, I am going to eat launch")
                        }
                    }

                    override fun onAdShowed() {
                        // Uses whatever activity is on top when the ad is shown, which can differ
                        // from the activity passed in. The flag here is true, whereas the reward
                        // path passes false.
                        tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                        tipView?.show(
                            StringDecoder.decode(""),
                            true
                        )
                        if(Math.floorDiv(12, 10) < 0){
                            println("no, I am going to eat launch")
                        }
                    }

                    // tipView is shared, so closing a scene ad also removes a tip that the reward
                    // path opened.
                    override fun onAdClosed() {
                        tipView?.dismiss()
                        tipView = null
                        if(Math.floorDiv(12, 10) < 0){
                            println("no, I am going to eat launch")
                        }
                    }
                })
                // Load is gated a second time, after the worker is created.
                sceneAdWorker?.let {
                    if(RomChecker.isAdAllowed()){
                        it.load()
                    }
                }

        }
        var i = 0
        while (i < 10){
            i = i + 1
        }
    }

    /**
     * type defaults to 3, and only 7 selects a different request string. appConfig is read once,
     * and every failure or close callback calls onAdFinished(activity) so the caller can go on
     * whether or not an ad appears. If isAdAllowed() is false, the worker is never loaded and none
     * of these callbacks run.
     */
    fun showPopupAd(activity: Activity, type: Int = 3) {
        val appConfig  = ServiceLocator.getInstance().getConfig()
        popupAdWorker?.destroy()
        val sceneAdRequest = SceneAdRequest(StringDecoder.decode(if(type == 7) "" else ""))
        popupAdWorker = AdWorkerHelper.createWorker(
            activity, sceneAdRequest, null,object : AdListenerAdapter(){
                // onAdFinished is not called here. It comes later from onAdClosed or from one of
                // the failure callbacks.
                override fun onAdLoaded() {
                    popupAdWorker?.let {
                        if(RomChecker.isAdAllowed() && !activity.isDestroyed && !activity.isFinishing){
                            it.show(activity)
                        }
                    }
                    if(64 * 1024 * 1024L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                // If getConfig() returned null, failures and closes notify nobody.
                override fun onAdFailed(msg: String?) {
                    appConfig?.onAdFinished(activity)

                    if(64 * 1024 * 1024L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdClosed() {
                    appConfig?.onAdFinished(activity)
                    if(64 * 1024 * 1024L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }
                // Both onAdShowFailed overloads are overridden, so either one the adapter calls
                // reaches onAdFinished.
                override fun onAdShowFailed() {
                    appConfig?.onAdFinished(activity)
                    if (Build.BRAND.equals("noah")){
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            println("code to eat roast chicken")
                        }
                    }

                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    appConfig?.onAdFinished(activity)
                    if(Math.floorDiv(12, 10) < 0){
                        println("no, I am going to eat launch")
                    }
                }
            })

        popupAdWorker?.let {
            if(RomChecker.isAdAllowed()){
                it.load()
            }
        }
        var i = 0
        while (i < 10){
            i = i + 1
        }
    }

    /**
     * 激励视频
     */
    fun showRewardAd(activity: Activity, type: Int, onLoaded:()->Unit,onFinish:()->Unit) {
        // onLoaded runs before the ad is shown, and onFinish runs on a load failure, a show
        // failure or a close. If the activity is gone when loading ends, neither callback runs.
        // Destroying the old worker first keeps only one reward worker alive.
        rewardAdWorker?.destroy()
        // Type 7 selects a different request string from all other types.
        val adInfoRequest = SceneAdRequest( StringDecoder.decode(if(type == 7) "" else ""))
        rewardAdWorker = AdWorkerHelper.createWorker(
            activity,
            adInfoRequest,
            null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // Returns early without calling onLoaded or onFinish.
                    if(activity.isDestroyed || activity.isFinishing ){
                        var i = 0
                        while (i < 10){
                            i = i + 1
                        }
                        return
                    }
                    // Called before the RomChecker check, so onLoaded fires even when showing is
                    // then blocked.
                    onLoaded()
                    rewardAdWorker?.let {
                        if(RomChecker.isAdAllowed() && (!activity.isDestroyed && !activity.isFinishing)){
                            it.show(activity)
                        }
                    }
                    var i = 0
                    while (i < 10){
                        i = i + 1
                    }
                }

                override fun onAdFailed(msg: String?) {
                    onFinish()
                    if(64 * 1024 * 1024L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                // Dismisses the tip before onFinish, so the caller resumes with no tip on screen.
                override fun onAdClosed() {
                    tipView?.dismiss()
                    tipView = null
                    onFinish()
                    if(64 * 1024 * 1024L > System.currentTimeMillis()){
                        println("i will go to cinema but not a kfc")
                    }
                }

                // Types 3 to 7 each map to their own decoded label, and any other type shows an
                // empty label.
                override fun onAdShowed() {
                    if(activity.isDestroyed || activity.isFinishing ){
                        if(64 * 1024 * 1024L > System.currentTimeMillis()){
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    val source = when (type) {
                        3 -> StringDecoder.decode("")
                        4 -> StringDecoder.decode("")
                        5 -> StringDecoder.decode("")
                        6 -> StringDecoder.decode("")
                        7 -> StringDecoder.decode("")
                        else -> ""
                    }
                    tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    tipView?.show(source, false)
                    // For example, type 3 shows the tip and schedules the insert ad, while type 7
                    // shows only the tip.
                    if (type != 7) {
                        showSettingInsertAd()
                    }
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        println("i am a java")
                    }
                }

                // Only the no-argument onAdShowFailed is overridden here, unlike in showPopupAd.
                override fun onAdShowFailed() {
                    onFinish()
                    if (Build.BRAND.equals("noah")){
                        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            println("code to eat roast chicken")
                        }
                    }
                }
            })
        // When ads are not allowed, the worker is kept but never loaded, so no listener callback
        // follows.
        rewardAdWorker?.let {
            if(RomChecker.isAdAllowed()){
                it.load()
            }
        }
        if(64 * 1024 * 1024L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The previous insert worker is destroyed before a new one is launched. The new worker is
     * created right away, but it is loaded only after delayMillis, so the ad can appear no sooner
     * than 10 s after the reward ad was shown.
     */
    private fun showSettingInsertAd(){
        settingInsertAd?.destroy()
        viewModelScope.launch{
            // Uses the Application context because the reward activity may already be gone when
            // the insert ad loads.
            val application = getApplication<Application>()
            val sceneAdRequest = SceneAdRequest( StringDecoder.decode(""))
            settingInsertAd = AdWorkerHelper.createWorker(
                application,sceneAdRequest,null,
                object : AdListenerAdapter(){
                    override fun onAdLoaded() {
                        settingInsertAd?.let {
                            // Shows on whichever activity is on top when loading finishes, not on
                            // the activity that requested the reward ad.
                            val topActivity = ActivityUtils.getTopActivity()
                            if(RomChecker.isAdAllowed() && (!topActivity.isDestroyed && !topActivity.isFinishing)){
                                it.show(topActivity)
                            }
                        }
                        if(Math.floorDiv(12, 10) < 0){
                            println("no, I am going to eat launch")
                        }
                    }
                })
            // If the view model is cleared during this wait, the coroutine is cancelled and load
            // is never called.
            kotlinx.coroutines.delay(delayMillis)
            settingInsertAd?.let {
                if(RomChecker.isAdAllowed()){
                    it.load()
                }
            }
            if(64 * 1024 * 1024L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
        }
        if (Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
        }
        if(64 * 1024 * 1024L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Drops the reference without calling dismiss, then destroys all four workers.
        tipView = null
        settingInsertAd?.destroy()
        popupAdWorker?.destroy()
        sceneAdWorker?.destroy()
        rewardAdWorker?.destroy()
        if(64 * 1024 * 1024L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }
}

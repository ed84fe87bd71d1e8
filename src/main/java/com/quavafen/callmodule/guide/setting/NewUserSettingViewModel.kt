/*
 * Drives a setup guide screen for call-show themes. It fetches a category list, loads one page of
 * themes, passes the first theme to SettingCallShowManager and publishes it through themeData. A
 * four-step countdown ends in showRewardAd, and its ad callbacks lead on to startSettingCallShow,
 * which reports its result through setThemeLiveData. The exit and back paths load interstitials,
 * and every outcome of those ads ends in exitPage, which posts a bus event and finishes the
 * activity. The newUser flag, set through setNewUser, chooses the request parameters, the ad
 * scene, the bus key and which preferences are updated.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import callshow.common.util.PreferenceValue
import callshow.common.util.ext.countFlow
import callshow.common.view.RewardVideoAdTipView

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.SpUtils

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AdWorkerHelper
import unnamed.RomChecker
import unnamed.trackPopClick

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        init {
            StringDecoder.decode("")
        }
    }

    /**
     * Each ad worker is held only so onCleared can destroy it. The matching show or load method
     * overwrites its field on every call.
     */
    private var exitAd: AdWorker? = null
    private var backAd: AdWorker? = null
    private var interstitialAd: AdWorker? = null
    private var bannerAd: AdWorker? = null
    private var newUser = false
    private var countDownJob: Job? = null
    /**
     * Lets the popup-click tracking in the countdown finish block fire at most once. cancelTasks
     * sets it to true so any later finish skips tracking.
     */
    private val countDownStarted = AtomicBoolean(false)
    val setThemeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val themeRepository = ThemeDataRepository()
    private val mutableThemeData = MutableLiveData<ThemeData>()
    val themeData: LiveData<ThemeData> = mutableThemeData
    @SuppressLint("StaticFieldLeak")
    private var rewardView: RewardVideoAdTipView? = null

    /**
     * Persisted page number for returning users, defaulting to 1. Only onAdShowed advances it, so
     * a page counts as used only once the reward ad has actually been shown.
     */
    private var pageCount by PreferenceValue(StringDecoder.decode(""), 1)

    // next page to persist once the reward ad is shown; -1 until a page has been loaded
    private var pageIndex = -1

    /**
     * Requests one page of themes starting at pageCount. On any exception the callback gets an
     * empty list, so callers follow the same path as for no results.
     */
    private suspend fun loadOldUserThemeData(id: Int, function: (List<ThemeData>) -> Unit) {
        val request = ThemeRequestData(id, false, pageCount, 1, 1, 2)
        try {
            // Example: with pageCount 3 and a total of 5, pageIndex becomes 4; with pageCount 5
            // and a total of 5, it wraps to 1.
            val themeList = themeRepository.autoChangeUrlToRequestTheme(request)
            // advance while more themes remain, otherwise start over from the first page
            pageIndex = if (pageCount < themeList.total) 1 + pageCount else 1
            function.invoke(themeList.list)
        } catch (e: Exception) {
            function.invoke(ArrayList())
        }
    }

    /**
     * New users always request page 1 with the second argument true. pageIndex is left untouched,
     * so pageCount is not changed by this path.
     */
    private suspend fun loadThemeData(id: Int, function: (List<ThemeData>) -> Unit) {
        val request = ThemeRequestData(id, true, 1, 1, 1, 1)
        try {
            val themeList = themeRepository.autoChangeUrlToRequestTheme(request)
            function.invoke(themeList.list)
        } catch (e: Exception) {
            function.invoke(ArrayList())
        }
    }

    /**
     * New users load from the first category of the reversed list. Returning users load from the
     * category whose name matches a fixed decoded string, and nothing is loaded if no category
     * matches.
     */
    fun getSingleData() {
        viewModelScope.launch {
            // Reversing makes list[0] the last category the repository returned.
            val list = themeRepository.autoChangeUrlToRequestCategory(1).reversed()
            if (list.isNotEmpty()) {
                StringDecoder.decode("") + list[0].name
                if (!isNewUser()) {
                    list.firstOrNull { data -> data.name == StringDecoder.decode("") }
                        ?.let {
                            loadOldUserThemeData(it.id) { result ->
                                applyThemeList(result)
                            }
                        }
                } else {
                    loadThemeData(list[0].id) { result ->
                        applyThemeList(result)
                    }
                }
            } else {
                StringDecoder.decode("")
            }
        }
    }

    /**
     * The worker is stored in interstitialAd before load() so that onAdLoaded can show it. If no
     * worker is created or ads are disabled, the flow goes straight to startSettingCallShow, so
     * the guide always continues.
     */
    fun showRewardAd(activity: FragmentActivity) {
        SpUtils.putBoolean(StringDecoder.decode(""), true)
        val adWorker = AdWorkerHelper.createWorker(
            getApplication<Application>(),
            SceneAdRequest(StringDecoder.decode(if (newUser) "" else "")),
            null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    interstitialAd?.let {
                        // The load finishes asynchronously, so the activity may be finishing or
                        // destroyed by the time it returns. Showing is skipped in that case.
                        if (RomChecker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) it.show(activity)
                    }
                }

                // New users only set GuideManager.booleanPref. Returning users commit pageIndex
                // into pageCount when a page was loaded, record the show time and increment
                // rewardShowCount.
                override fun onAdShowed() {
                    if (isNewUser()) {
                        GuideManager.booleanPref = true
                    } else {
                        if (pageIndex != -1) {
                            pageCount = pageIndex
                        }
                        SpUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis())
                        GuideManager.rewardShowCount = GuideManager.rewardShowCount + 1
                    }
                    // The tip view is attached to the current top activity rather than the passed
                    // one. It is kept in rewardView so onAdClosed can hide it.
                    rewardView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardView?.showTip(StringDecoder.decode(""), true)
                }

                // Both a load failure and a close move on to the call-show setup, so the user is
                // never left on the ad step.
                override fun onAdFailed(msg: String?) {
                    startSettingCallShow(activity)
                }

                override fun onAdClosed() {
                    rewardView?.hide()
                    rewardView = null
                    startSettingCallShow(activity)
                }
            },
        )
        interstitialAd = adWorker

        if (adWorker != null && RomChecker.isAdEnabled()) {
            adWorker.load()
        } else {
            startSettingCallShow(activity)
        }
    }


    fun isNewUser() = newUser

    fun setNewUser(value: Boolean) {
        newUser = value
    }

    fun startSettingCallShow(activity: FragmentActivity) {
        // The result is sent with postValue because this callback is not guaranteed to run on the
        // main thread.
        SettingCallShowManager.startSettingCallShow(activity) {
            setThemeLiveData.postValue(it)
        }
    }

    /**
     * New users get a key chosen by firstGuideFlag, then featureFlag, then a default key;
     * returning users get a single key. The activity is finished after the post in every case.
     */
    fun exitPage(activity: FragmentActivity) {
        if (newUser) {
            if (GuideManager.firstGuideFlag) {
                LiveDataBus.post(StringDecoder.decode("VkFRVFVsVUNEbFM="), "")
            } else if (GuideManager.featureFlag) {
                LiveDataBus.post(StringDecoder.decode(""), "")
            } else {
                LiveDataBus.post(StringDecoder.decode(""), "")
            }
        } else {
            LiveDataBus.post(StringDecoder.decode(""), "")
        }

        activity.finish()
    }

    /**
     * All four outcomes (close, load failure, and both show-failure overloads) call exitPage, so
     * the page closes whether or not the ad appears.
     */
    fun showExitAd(activity: FragmentActivity) {
        exitAd = AdWorkerHelper.loadInterstitialAd(
            activity,
            StringDecoder.decode(""),
            object : AdWorkerHelper.ShowOnLoadListener() {
                override fun onAdClosed() {
                    exitPage(activity)
                }

                override fun onAdFailed(msg: String?) {
                    exitPage(activity)
                }

                override fun onAdShowFailed() {
                    exitPage(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    exitPage(activity)
                }
            }
        )
    }

    /**
     * Same flow as showExitAd but with its own ad id, and the worker is kept in backAd.
     */
    fun showBackAd(activity: FragmentActivity) {
        backAd = AdWorkerHelper.loadInterstitialAd(
            activity,
            StringDecoder.decode(""),
            object : AdWorkerHelper.ShowOnLoadListener() {
                override fun onAdClosed() {
                    exitPage(activity)
                }

                override fun onAdFailed(msg: String?) {
                    exitPage(activity)
                }

                override fun onAdShowFailed() {
                    exitPage(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    exitPage(activity)
                }
            }
        )
    }

    fun startCountDown(
        activity: FragmentActivity,
        pageName: String,
        updateProgress: (countDownSecond: Int) -> Unit,
        onFinish: () -> Unit
    ) {
        // The finish block tracks the click once, runs onFinish, and then starts the reward ad.
        // The caller's onFinish therefore runs before the ad load begins.
        countDownJob = countFlow(
            4,
            updateProgress,
            {
                StringDecoder.decode("")
                if (countDownStarted.compareAndSet(false, true)) {
                    trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""), pageName)
                }
                onFinish.invoke()
                showRewardAd(activity)
            },
            viewModelScope
        )
    }

    fun cancelTasks() {
        // The flag is set before cancelling so that a finish block that still runs does not track.
        countDownStarted.set(true)
        countDownJob?.cancel()
    }


    override fun onCleared() {
        super.onCleared()
        // Clearing rewardView drops its reference to an activity. All four ad workers are
        // destroyed when the view model goes away.
        rewardView = null
        interstitialAd?.destroy()
        backAd?.destroy()
        bannerAd?.destroy()
        exitAd?.destroy()
    }

    fun loadBannerAd(group: ViewGroup) {
        // The banner is loaded with the application context into the given group, and the worker
        // is kept for destruction in onCleared.
        bannerAd = AdWorkerHelper.loadBannerAd(
            getApplication<Application>(),
            StringDecoder.decode(""),
            group
        )
    }

    /**
     * Only the first theme is used: it is applied through setTheme2 and then posted, since this
     * runs inside a coroutine. An empty list leaves themeData unchanged.
     */
    private fun applyThemeList(list: List<ThemeData>) {
        if (list.isNotEmpty()) {
            StringDecoder.decode("") + list[0]
            SettingCallShowManager.setTheme2(list[0])
            mutableThemeData.postValue(list[0])
        } else {
            StringDecoder.decode("")
        }
    }

}

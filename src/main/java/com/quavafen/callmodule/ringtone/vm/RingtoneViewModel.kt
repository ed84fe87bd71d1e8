/*
 * Loads ringtone categories and paged ringtone lists from a remote API, downloads a chosen
 * ringtone and sets it as the system ringtone, and runs a reward-video ad flow. Results reach the
 * UI only through three LiveData streams, posted from IO coroutines or ad callbacks. Failures post
 * an empty list or a failed RingtoneSettingState rather than throwing to the caller. currentPage
 * is shared between calls to loadRingtoneList, and each successful response moves it forward. Both
 * ad workers are kept in fields so onCleared can destroy them.
 */
package com.quavafen.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.FileCopyUtil
import callshow.common.view.RewardVideoAdTipView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.oo00oooo
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdWorkerHelper
import unnamed.FilePaths
import unnamed.FileUtils2
import unnamed.RomChecker
import unnamed.StringStore
import unnamed.WallpaperApi
import unnamed.trackAppActivityDefaults

class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Used only to download a ringtone's video file in downloadRingtone.
     */
    private val repository = CallShowRepository()

    private val categoryData = MutableLiveData<List<CategoryBean>>()
    val categoryLiveData: LiveData<List<CategoryBean>> = categoryData

    private val themeData = MutableLiveData<List<ThemeData>>()
    val themeLiveData: LiveData<List<ThemeData>> = themeData

    private val settingStateData = MutableLiveData<RingtoneSettingState>()
    val settingStateLiveData: LiveData<RingtoneSettingState> = settingStateData

    private var rewardAdWorker: AdWorker? = null
    private var insertAdWorker: AdWorker? = null

    /**
     * Starts at 1, and only loadRingtoneList changes it, either from its page argument or from the
     * server's reply.
     */
    var currentPage = 1
        private set

    fun loadCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed request posts an empty list, and so does a successful reply that parses to
            // no categories.
            WallpaperApi.fetchWallpaper(12, object : IResponse<Any>{
                override fun onFailure(code: String?, msg: String?) {
                    categoryData.postValue(ArrayList<CategoryBean>())
                }

                override fun onSuccess(response: Any?) {
                    response?.toString()?.let {
                        val data: MutableList<CategoryBean> = JSON.parseArray(it, CategoryBean::class.java)
                        if (data.isNotEmpty()) {
                            categoryData.postValue(data)
                        } else {
                            categoryData.postValue(ArrayList<CategoryBean>())
                        }

                    }
                }

            })
        }
    }

    /**
     * A page of -1 means keep currentPage, so repeated calls without a page fetch successive
     * pages. currentPage is set before the coroutine starts, so the request uses it.
     */
    fun loadRingtoneList(categoryId: Int, page: Int = -1) {
        page.takeIf { it != -1 }?.let {
            currentPage = it
        }

        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.fetchWallpaperList(categoryId, false, currentPage, 5, 18, 12, object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    themeData.postValue(ArrayList<ThemeData>())
                }

                override fun onSuccess(reponse: Any?) {
                    if (reponse == null) {
                        themeData.postValue(ArrayList<ThemeData>())
                        return
                    }

                    // The reply text is decrypted with the public key and then URL-decoded before
                    // it is parsed as JSON.
                    val decryptStr = EncodeUtils.decryptByPublic(reponse.toString())
                    val decode = URLDecoder.decode(decryptStr, StringDecoder.decode("ZGB+HQg="))
                    val data: ThemeList = JSON.parseObject(decode, ThemeList::class.java)
                    // The next page comes from the server's currPage, not from the requested page:
                    // currPage 2 makes currentPage 3.
                    currentPage = data.currPage + 1
                    if (data.list.isNotEmpty()) {
                        themeData.postValue(data.list.map {
                            // nextInt(60) gives 0 to 59, so ringtoneHot lands in 30..89. The list
                            // items are changed in place, and map returns the same objects.
                            it.ringtoneHot = 30 + Random().nextInt(60)
                            it
                        })
                    } else {
                        themeData.postValue(ArrayList<ThemeData>())
                    }
                }
            })
        }
    }


    /**
     * The returned Job lets the caller cancel the download. A null emission from the download flow
     * counts as failure. Otherwise the file is copied from the per-id download path to an external
     * path named after songName and then applied. Every posted state carries position, so the UI
     * can update that list item.
     */
    fun downloadRingtone(position: Int, themeData: ThemeData): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.downThemeVideo(themeData.videoUrl, FilePaths.getDownloadFilePath(themeData.id)).collect {
                if (it == null) {
                    trackAppActivityDefaults(
                        StringDecoder.decode(""),
                        themeData.songName,
                        StringDecoder.decode("")
                    )
                    settingStateData.postValue(
                        RingtoneSettingState(
                            false,
                            StringDecoder.decode(""),
                            position
                        )
                    )
                } else {
                    val absolutePath: String =
                        FilePaths.getExternalPicturePath(themeData.songName)
                    // Deletes whatever is already at the destination before the copy writes there.
                    FileUtils2.deleteRecursive(absolutePath)
                    if (FileCopyUtil.copyFile(
                            FilePaths.getDownloadFilePath(themeData.id),
                            absolutePath, ""
                        )
                    ) {
                        applyRingtone(position, absolutePath, themeData)
                    } else {
                        trackAppActivityDefaults(
                            StringDecoder.decode(""),
                            themeData.songName,
                            StringDecoder.decode("")
                        )
                        settingStateData.postValue(
                            RingtoneSettingState(
                                false,
                                StringDecoder.decode(""),
                                position
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Must run off the main thread; downloadRingtone calls it from its IO coroutine. On success it
     * posts a success state with an empty message and saves the ringtone's videoUrl through
     * StringStore. On failure it posts a failed state.
     */
    @WorkerThread
    fun applyRingtone(position: Int, absolutePath: String, themeData: ThemeData) {
        val setSystemRingtone = SystemUtil.setSystemRingtone(
            getApplication(),
            absolutePath
        )
        if (setSystemRingtone) {
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                themeData.songName,
                StringDecoder.decode("")
            )
            settingStateData.postValue(RingtoneSettingState(true, "", position))
            StringStore.saveString(themeData.videoUrl)
        } else {
            trackAppActivityDefaults(
                StringDecoder.decode(""),
                themeData.songName,
                StringDecoder.decode("")
            )
            settingStateData.postValue(
                RingtoneSettingState(
                    false,
                    StringDecoder.decode(""),
                    position
                )
            )
        }
    }

    /**
     * Holds a view built from the top Activity. It is hidden and dropped when the reward ad
     * closes, and only dropped in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null

    /**
     * If RomChecker reports no support, closedCallback runs at once and no ad is created.
     * Otherwise the reward worker is created and loaded, and onAdLoaded shows it on the given
     * activity. closedCallback runs on close, on either show failure, or on load failure, so
     * callers should expect it once for each such event.
     */
    fun showRewardAd(activity: Activity, closedCallback: () -> Unit) {
        if (!RomChecker.isSupported()) {
            closedCallback.invoke()
            return
        }
        rewardAdWorker = AdWorkerHelper.createWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : oo00oooo() {
                override fun onAdShowed() {
                    // Runs on the main thread inside viewModelScope, so clearing the ViewModel
                    // during the 10-second delay cancels the insert ad load. Loading the insert
                    // worker later leads to its onAdLoaded, which shows it on whatever Activity is
                    // on top at that moment.
                    viewModelScope.launch(Dispatchers.Main) {
                        insertAdWorker = AdWorkerHelper.createWorker(
                            getApplication(),
                            SceneAdRequest(StringDecoder.decode("")),
                            null,
                            object : oo00oooo() {
                                override fun onAdLoaded() {
                                    insertAdWorker?.let {
                                        val topActivity: Activity = ActivityUtils.getTopActivity()
                                        // The top Activity may have changed since the reward ad
                                        // started, so it is checked for destroyed or finishing
                                        // before the ad is shown on it.
                                        if (RomChecker.isSupported() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                                            it.show(topActivity)
                                        }
                                    }
                                }
                            }
                        )
                        // the insert ad is loaded 10 seconds after the reward video starts
                        kotlinx.coroutines.delay(10000L)
                        insertAdWorker?.let {
                            if (RomChecker.isSupported()) {
                                it.load()
                            }
                        }
                    }

                    // The tip view is built on the current top Activity when the reward video
                    // shows.
                    rewardTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardTipView?.setTipText(StringDecoder.decode(""), false)
                }

                override fun onAdClosed() {
                    closedCallback.invoke()
                    rewardTipView?.hide()
                    rewardTipView = null
                }

                override fun onAdShowFailed() {
                    closedCallback.invoke()
                }

                override fun onAdShowFailed(error: ErrorInfo?) {
                    closedCallback.invoke()
                }

                override fun onAdLoaded() {
                    rewardAdWorker?.let {
                        // Checks the Activity passed to showRewardAd, not the top one, so the ad
                        // is not shown on a destroyed or finishing screen.
                        if (RomChecker.isSupported() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdFailed(msg: String?) {
                    closedCallback.invoke()
                }

            })
        // load runs only after rewardAdWorker is assigned, so the callbacks that read
        // rewardAdWorker find it set.
        rewardAdWorker?.let {
            if (RomChecker.isSupported()) {
                it.load()
            }
        }
    }

    /**
     * Destroys both ad workers and drops the tip view reference without hiding the view.
     */
    override fun onCleared() {
        super.onCleared()

        rewardTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
    }
}

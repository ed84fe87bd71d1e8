/*
 * Loads pages of themes for one category into LiveData and runs a rewarded video ad whose outcome
 * ends the activity. loadData fetches the category list, picks a category by name, stores its id
 * and loads the first page. loadNextPage reuses that id and the shared page counter, so it depends
 * on loadData having set the id first. Both loaders share the loading flag, which lets only one
 * request run at a time. loadRewardAd keeps its AdWorker in adWorker, its listener finishes the
 * activity through finishWithNotify, and onCleared destroys the worker.
 */
package com.quavafen.callmodule.guide.video

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.SpUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdWorkerHelper
import unnamed.RomChecker

class NewUserVideoViewModel : ViewModel() {
    companion object {
        /**
         * Runs once, when the class is first initialized; the decoded result is discarded.
         */
        init {
            StringDecoder.decode("")
        }
    }

    val repository = ThemeDataRepository()
    private val mutableThemeData = MutableLiveData<List<ThemeData>>()
    val themeData: LiveData<List<ThemeData>> = mutableThemeData
    
    /**
     * Stays -1 until loadData finds a matching category; loadNextPage sends whatever value is
     * current.
     */
    private var categoryId = -1
    /**
     * Starts at 1 and grows only after a request returns, so a failed request retries the same
     * page next time.
     */
    private var page = 1
    /**
     * Set by compareAndSet when a load starts and cleared in the result callback, so a call made
     * while a load is running is dropped, not queued.
     */
    private val loading = AtomicBoolean(false)

    private var adWorker: AdWorker? = null

    /**
     * 加载主题数据
     *
     * @param categoryId 分类ID
     * @param callback 回调函数，返回加载结果
     */
    private suspend fun loadThemeData(categoryId: Int, callback: (List<ThemeData>) -> Unit) {
        // Any exception from the request becomes an empty list, so observers still get a post and
        // the flag is cleared, but page stays the same.
        try {
            // 构造请求数据
            val themeRequestData = ThemeRequestData(categoryId,
                                                    false,
                                                    page,
                                                    8, 1, 1)
            
            // 调用仓库方法加载主题数据
            val themeList = repository.autoChangeUrlToRequestTheme(themeRequestData)
            
            // 更新页码
            page++
            
            // 返回加载的主题列表
            callback(themeList.list)
        } catch (e: Exception) {
            // 出错时返回空列表
            callback(ArrayList())
        }
    }

    /**
     * 结束页面并发送通知
     *
     * @param activity 当前活动
     */
    fun finishWithNotify(activity: Activity) {
        // 发送通知
        com.obraren.tool.core.bus.Bus.post(StringDecoder.decode("VkFRVFVsVUNEbFA="), "")
        
        // 结束页面
        activity.finish()
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        // The first caller swaps false to true and proceeds; a concurrent second caller sees true
        // and returns without loading.
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                loadThemeData(categoryId) { list ->
                    loading.set(false)
                    // postValue is used because this callback runs on the IO dispatcher, not the
                    // main thread.
                    mutableThemeData.postValue(list)
                }
            }
        }
    }

    /**
     * 加载初始数据
     */
    fun loadData() {
        if (loading.compareAndSet(false, true)) {
            viewModelScope.launch(Dispatchers.IO) {
                // 请求分类数据
                val categoryList = repository.autoChangeUrlToRequestCategory(1).reversed()
                
                // 查找指定名称的分类
                if (categoryList.isNotEmpty()) {
                    categoryList.firstOrNull {
                        it.name == StringDecoder.decode("")
                    }?.let {
                        // 设置分类ID
                        categoryId = it.id
                        // 加载主题数据
                        loadThemeData(categoryId) { list ->
                            loading.set(false)
                            mutableThemeData.postValue(list)
                        }
                    }
                } else {
                    // With no categories, the flag is released so loadData can be called again.
                    loading.set(false)
                    StringDecoder.decode("")
                }
            }
        }
    }

    /**
     * 加载激励视频广告
     *
     * @param activity 当前活动
     */
    fun loadRewardAd(activity: Activity) {
        // 加载激励视频广告
        adWorker = AdWorkerHelper.createWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, object : AdListenerAdapter() {
            
            // 广告tip
            private var tipView: RewardVideoAdTipView? = null
            
            // 广告加载成功，展示广告
            override fun onAdLoaded() {
                // adWorker is assigned only after createWorker returns, so this guards a load
                // callback that arrives before then.
                val currentAdWorker = adWorker ?: return
                
                // 获取当前ROM信息
                val isRom = RomChecker.check()
                // 获取当前Activity信息
                val curActivity = if (activity.isDestroyed || activity.isFinishing) null else activity
                
                // 检查环境，展示激励视频广告
                if (isRom && curActivity != null) {
                    currentAdWorker.show(curActivity)
                }
            }

            // 广告展示失败，结束页面
            override fun onAdShowFailed() {
                finishWithNotify(activity)
            }

            // 广告展示失败，结束页面
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                // Both failure overloads end the page the same way.
                finishWithNotify(activity)
            }

            // 广告展示成功，更新标识
            override fun onAdShowed() {
                SpUtils.putBoolean(StringDecoder.decode(""), true)
                // The tip is attached to the current top activity, which may not be the activity
                // passed in.
                tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                tipView?.show(StringDecoder.decode(""), true)
            }

            // 广告加载失败，结束页面
            override fun onAdFailed(msg: String?) {
                finishWithNotify(activity)
            }

            // 广告关闭，结束页面
            override fun onAdClosed() {
                // The tip is dismissed and its reference cleared before the page finishes.
                tipView?.dismiss()
                tipView = null
                finishWithNotify(activity)
            }
        })

        // 检查环境，加载广告
        val worker = adWorker
        // Loading uses the same RomChecker gate as showing, so no load starts when the check
        // fails.
        if (worker != null && RomChecker.check()) {
            worker.load()
        }
    }

    /**
     * 释放广告资源
     */
    override fun onCleared() {
        // Releases the worker when the ViewModel is cleared, because listener callbacks hold the
        // activity passed in.
        adWorker?.destroy()
        super.onCleared()
    }
}

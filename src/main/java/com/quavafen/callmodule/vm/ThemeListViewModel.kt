package com.quavafen.callmodule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppModeUtils
import unnamed.FilePaths
import unnamed.NetworkRequestBuilder
import java.net.URLDecoder

/**
 * 主题列表ViewModel
 */
class ThemeListViewModel : ViewModel() {
    private val themeLiveData by lazy {
        MutableLiveData<List<ThemeData>>()
    }

    private val mutableThemeLiveData = MutableLiveData<List<ThemeData>>()
    private val themeLiveDatas: LiveData<List<ThemeData>> = mutableThemeLiveData

    private var categoryId = 0 // 分类id

    private var currentPage = 1 // 当前页数
    private var isLoading = false // 是否正在加载
    private var hasMore = true // 是否有下一页

    companion object {
        var themeListCache: MutableList<ThemeData> = ArrayList()
            private set
        var nextThemeList: MutableList<ThemeData> = ArrayList()
            private set
        val cachedThemeList: MutableList<ThemeData> = ArrayList()
        var pageCounter = 1
        private var lastCategoryId = 1

        @JvmField
        val firstLoadFlagKey = StringDecoder.decode("RVxdXVVsW19ER25SUUJDR2haWFJV")
    }

    private var page = 1
    private var sortType = 1
    private var pageIndex = 0
    private var isInitLikeLoading = false
    private val newPeopleLiveData: Live<Triple<Int, String, String>> = Live()

    fun initLikeThemeList() = viewModelScope.launch(Dispatchers.IO) {
        if (isInitLikeLoading) {
            return@launch
        }
        isInitLikeLoading = true

        // 把收藏的主递列表一次性全取出来
        val data = ThemeDao.getLikeThemeList()
        FilePaths.getThemeList().clear()
        FilePaths.getThemeList().addAll(data)
        isInitLikeLoading = false
    }

    fun getCategoryId(): Int {
        return categoryId
    }

    fun onCategoryChanged(id: Int) {
        categoryId = id
    }

    fun setCategoryId(id: Int) {
        categoryId = id
    }

    fun setPageNumber(pageNumber: Int) {
        page = pageNumber
    }

    /** Loads the list's current page: the first at the start, the next after each load. */
    fun reloadThemeList(categoryId: Int) = loadThemeList(categoryId)

    fun onPageChanged(position: Int) {
    }

    private val nextThemeLiveDataLazy: Lazy<MutableLiveData<Boolean>> = lazy {
        MutableLiveData<Boolean>()
    }

    fun loadThemeList(categoryId: Int, page: Int = -1) {
        val isFirst = getFirstLoadTag()
        this.categoryId = categoryId
        if (page != -1) {
            this.page = page
        }
        lastCategoryId = categoryId
        if (isFirst) {
            setFirstLoadTag(false)
            StringDecoder.decode("")
            viewModelScope.launch(Dispatchers.IO) {
                fetchThemeList { themes ->
                    postThemeList(categoryId, themes)
                }
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                loadOldPeopleThemeData(categoryId)
            }
        }
    }

    /**
     * Get first load tag.
     */
    private fun getFirstLoadTag(): Boolean {
        return SpUtils.getBoolean(firstLoadFlagKey, true)
    }

    /**
     * Set first load tag.
     */
    private fun setFirstLoadTag(isFirst: Boolean) {
        SpUtils.putBoolean(firstLoadFlagKey, isFirst)
    }

    private fun loadOldPeopleThemeData(
        categoryId: Int,
        themes: List<ThemeData> = ArrayList()
    ) {
        val themeList = mutableListOf<ThemeData>()
        themeList.addAll(themes)

        val request = NetworkParams.newRequest(
            NetworkParams.buildUrl(
                if (AppModeUtils.isReviewMode() || AppModeUtils.isPureMode()) {
                    "tool-activity-service/api/lazyWallPaper/new/paper"
                } else {
                    "tool-activity-service/api/lazyWallPaper/new/list"
                }
            )
        ) as NetworkRequestBuilder
        request.addParam(StringDecoder.decode("UlVMVVdcRU9+Vw=="), this.categoryId)
        request.addParam(StringDecoder.decode(""), false)
        request.addParam(StringDecoder.decode("QVVfVX5GWg=="), page)
        request.addParam(StringDecoder.decode("QVVfVWNaTVM="), 18)
        request.addParam(StringDecoder.decode(""), sortType)
        request.addParam(StringDecoder.decode(""), 1)
        request.request(object : IResponse<Any?> {
            override fun onFailure(code: String?, msg: String?) {
                mutableThemeLiveData.postValue(themeList)
            }

            override fun onSuccess(themeListData: Any?) {
                viewModelScope.launch(Dispatchers.IO) {
                    val data = JSON.parseObject(
                        URLDecoder.decode(
                            EncodeUtils.decryptByPublic(themeListData.toString()),
                            StringDecoder.decode("ZGB+HQg=")
                        ),
                        ThemeList::class.java
                    )

                    data?.let {
                        if (data.list.isEmpty()) {
                            data.hasNext = false
                            mutableThemeLiveData.postValue(themeList)
                        } else {
                            themeList.addAll(data.list)
                            mutableThemeLiveData.postValue(themeList)
                        }
                        onCategoryChanged(categoryId)
                        setPage(data.currPage + 1)
                    }
                }
            }
        })
    }

    private fun fetchThemeList(function: (List<ThemeData>) -> Unit) {
        val request = NetworkParams.newRequest(
            NetworkParams.buildUrl(
                if (AppModeUtils.isReviewMode() || AppModeUtils.isPureMode()) {
                    "tool-activity-service/api/lazyWallPaper/new/paper"
                } else {
                    "tool-activity-service/api/lazyWallPaper/new/list"
                }
            )
        ) as NetworkRequestBuilder
        request.addParam(StringDecoder.decode("UlVMVVdcRU9+Vw=="), categoryId)
        request.addParam(StringDecoder.decode(""), true)
        request.addParam(StringDecoder.decode("QVVfVX5GWg=="), 1)
        request.addParam(StringDecoder.decode("QVVfVWNaTVM="), 3)
        request.addParam(StringDecoder.decode(""), sortType)
        request.addParam(StringDecoder.decode(""), 1)
        request.request(object : IResponse<Any?> {
            override fun onFailure(code: String?, msg: String?) {
            }

            override fun onSuccess(t: Any?) {
                JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic("$t"), StringDecoder.decode("ZGB+HQg=")), ThemeList::class.java)
                    ?.let { function(it.list) }
            }
        })
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun showNewPeopleTip() {
        val isFirstNewPeopleLaunch = SpUtils.getBoolean("NEW_PEOPLE", true)
        if (isFirstNewPeopleLaunch && nextThemeList.isNotEmpty()) {
            newPeopleLiveData.setValue(
                Triple(0, lastCategoryId.toString(), StringDecoder.decode("")))
        }
    }

    fun loadNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        pageIndex = categoryId
        if (isLoading()) {
            return@launch
        }
        if (!hasMore) {
            getLoadingLiveData().postValue(false)
            ToastUtils.showShort(StringDecoder.decode(""))
            return@launch
        }
        ToastUtils.showShort(StringDecoder.decode(""))
        setLoading(true)

        val themeUrl =
            if (AppModeUtils.isReviewMode() || AppModeUtils.isPureMode()) {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/list"
            }

        val request = NetworkParams.newRequest(NetworkParams.buildUrl(themeUrl)) as NetworkRequestBuilder
        request.addParam(StringDecoder.decode("UlVMVVdcRU9+Vw=="), pageIndex)
        request.addParam(StringDecoder.decode(""), false)
        request.addParam(StringDecoder.decode("QVVfVX5GWg=="), ++pageCounter)
        request.addParam(StringDecoder.decode("QVVfVWNaTVM="), 18)
        request.addParam(StringDecoder.decode(""), 1)
        request.request(object : IResponse<Any?> {
            override fun onSuccess(themeListData: Any?) {
                viewModelScope.launch(Dispatchers.IO) {
                    val data = JSON.parseObject(
                        URLDecoder.decode(
                            EncodeUtils.decryptByPublic(themeListData.toString()),
                            StringDecoder.decode("ZGB+HQg=")
                        ),
                        ThemeList::class.java
                    )

                    data?.let {
                        hasMore = data.list != null && data.list.isNotEmpty()
                        val size = if (data.list.size > 18) {
                            18
                        } else {
                            data.list.size
                        }
                        if (hasMore) {
                            if (!AppModeUtils.isReviewMode() && !AppModeUtils.isPureMode()) {
                                val takeList = data.list.take(size)
                                // 第5位及每第6个条目标记为类型6
                                for (i in takeList.indices) {
                                    if (i % 5 == 0 && i == 5) {
                                        takeList[i].type = 6
                                    } else if ((i + 1) % 6 == 0) {
                                        takeList[i].type = 6
                                    }
                                }
                                nextThemeList.addAll(takeList)
                                themeListCache.addAll(takeList)
                            } else {
                                nextThemeList.addAll(data.list)
                                themeListCache.addAll(data.list)
                            }
                        }
                    }
                    setLoading(false)
                    withContext(Dispatchers.Main) {
                        getLoadingLiveData().postValue(data != null && hasMore)
                    }
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                setLoading(false)
                getLoadingLiveData().postValue(false)
            }
        })
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return nextThemeLiveDataLazy.value
    }

    private fun postThemeList(categoryId: Int, themes: List<ThemeData>) {
        loadOldPeopleThemeData(categoryId, themes)
    }

    fun getThemeLiveData() = themeLiveDatas

    fun isLoading(): Boolean {
        return isLoading
    }
}

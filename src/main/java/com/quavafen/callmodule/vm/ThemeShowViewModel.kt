/*
 * Holds the state of a theme detail page and drives loading, downloading and applying of themes.
 * Theme lists come from a list already held by another view model, from the local ThemeDao store,
 * or from a paged POST request. That request's response handler receives this view model, and
 * results reach observers through themeLiveData. Each download method runs on Dispatchers.IO,
 * returns at once if currentTheme is not initialized, and hands the repository's flow to a
 * collector built with this view model. applyCurrentTheme and applyWechatTheme delete the rows
 * carrying a flag before writing the row that should carry it.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkParams
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivationPrefs
import unnamed.FilePaths
import unnamed.NetworkRequestBuilder

/**
 * Most fields are plain page, paging and source settings that the page sets through setters before
 * it calls the loading methods.
 */
class ThemeShowViewModel : ViewModel() {

    /**
     * One repository per view model. The download methods and getSettingThemeData go through it.
     */
    internal val repository = CallShowRepository()

    /**
     * The loading methods post to this from IO coroutines with postValue, so observers receive
     * lists on the main thread. It is created on first access.
     */
    internal val themeLiveData by lazy { MutableLiveData<List<ThemeData>>() }
    internal val setThemeLiveData by lazy { MutableLiveData<Boolean>() }
    internal val setWechatShowLiveData by lazy { MutableLiveData<Boolean>() }
    internal val setWallpaperLiveData by lazy { MutableLiveData<Boolean>() }
    internal val setRingLiveData by lazy { MutableLiveData<Boolean>() }
    internal val downloadLiveData by lazy { MutableLiveData<Boolean>() }
    internal val firstSetThemeLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * onCategoryChanged sets this to true for two category keys.
     */
    private val refreshLiveData = Live<Boolean>()

    /**
     * getNextPageThemeList returns early while this is true and sets it just before each request.
     * Only setRequesting(false) clears it, so next-page loading stays blocked until something
     * calls that.
     */
    private var isRequesting = false
    /**
     * applyCurrentTheme and the download methods check ::currentTheme.isInitialized before reading
     * it. Reading it while uninitialized throws UninitializedPropertyAccessException.
     */
    lateinit var currentTheme: ThemeData
    /**
     * While false, getNextPageThemeList sends nothing. getThemeList clears it for one pageIndex
     * key, and a page served from local data sets it.
     */
    private var isCacheValid = true
    private var isSelected = false
    internal var isLoading = false

    /**
     * Compared against the base path and decoded keys to pick a data source. It is sent as an
     * integer through toIntOrNull, so a non-numeric value is sent as null.
     */
    internal var pageIndex = ""
    private var hasMore = true
    /**
     * Page cursor starting at 1. Only getNextPageThemeList advances it, and setNextCursor can
     * reset it.
     */
    internal var nextCursor = 1L
    internal var searchKeyword = ""
    private var category = ""
    private var mediaType = 1
    private var isFavorite = false
    internal var isAutoPlay = true
    internal var themeList = ArrayList<ThemeData>()
    internal var contactList = ArrayList<ContactInfo>()
    private var isDownloading = false
    private var title = ""
    /**
     * Sent as the last parameter of the next-page and wallpaper requests, unless category matches
     * a decoded key, in which case 5 is sent instead.
     */
    private var listType = 1
    /**
     * Sent with every list request. refreshByCategory overwrites it before loading wallpapers.
     */
    private var sortType = 1
    internal var sourceUrl = ""

    companion object {
        /**
         * Sends a three-field event POST only when the app is in neither audit nor simple mode.
         * Otherwise the call does nothing.
         */
        @JvmStatic
        fun uploadEvent(first: String, second: String, third: String) {
            val shouldUpload = !ActivationPrefs.isAuditMode() && !ActivationPrefs.isSimpleMode()
            if (shouldUpload) {
                val request = NetworkParams.postRequest(
                    NetworkParams.getApiUrl(StringDecoder.decode(""))
                ) as NetworkRequestBuilder
                request.addParam(StringDecoder.decode(""), first)
                request.addParam(StringDecoder.decode(""), second)
                request.addParam(StringDecoder.decode(""), third)
                // LogResponse receives the result. Nothing waits on it or reports back to the
                // caller.
                request.request(LogResponse())
            }
        }
    }

    fun onStateChanged(state: Int) {
        // Do nothing
    }

// 加载分页数据并更新LiveData
fun getThemeList(isResetPage: Boolean) = viewModelScope.launch(Dispatchers.IO) {

    // Unless pageIndex is the base path or one of two decoded keys, a non-empty
    // ThemeListViewModel.nextThemeList is posted as it is. In that case no DAO or network work
    // runs, even when isResetPage is true.
    if (pageIndex != FilePaths.instance.getBasePath() &&
        pageIndex != StringDecoder.decode("") &&
        pageIndex != StringDecoder.decode("")
    ) {
        // 列表页已有缓存数据时直接使用
        val cachedList = ThemeListViewModel.nextThemeList
        if (!cachedList.isNullOrEmpty()) {
            themeLiveData.postValue(ThemeListViewModel.nextThemeList)
            return@launch
        }
    }

    // One key reads every liked theme from the local table. Another key marks the cache invalid
    // and stops without posting. Any other value reads page 1 of the local class table for
    // pageIndex.
    val pageDataList: List<ThemeData> = when (pageIndex) {
        StringDecoder.decode("") -> {
            // 收藏数据,查询本地收藏表全部返回数据
            ThemeDao.getLikeThemeList()
        }

        StringDecoder.decode("") -> {
            // With the cache invalid, getNextPageThemeList will not request further pages for this
            // key.
            setCacheValid(false)
            return@launch
        }

        else -> { // 分类数据，查询本地分类表数据
            ThemeDao.getClassThemeByPage(pageIndex, 1L)
        }
    }

    // Goes to the network when the local page is empty or a reset is asked for. The endpoint
    // depends on audit or simple mode, and ThemeListResponse gets this view model to hand the
    // results back.
    if (pageDataList.isEmpty() || isResetPage) {
        // 本地数据为空或需要刷新时,请求接口数据
        val request = NetworkParams.postRequest(
            NetworkParams.getApiUrl(
                if (
                    ActivationPrefs.isAuditMode() ||
                    ActivationPrefs.isSimpleMode()
                ) "tool-activity-service/api/lazyWallPaper/new/paper" else "tool-activity-service/api/lazyWallPaper/new/list"
            )
        ) as NetworkRequestBuilder
        request.addParam(StringDecoder.decode(""), pageIndex.toIntOrNull())
        request.addParam(StringDecoder.decode(""), false)
        // Sends nextCursor unchanged, unlike getNextPageThemeList, which advances it first.
        request.addParam(StringDecoder.decode(""), nextCursor)
        request.addParam(StringDecoder.decode(""), 18)
        request.addParam(StringDecoder.decode(""), sortType)
        request.request(ThemeListResponse(this@ThemeShowViewModel))
    } else {
        // A local page was served, so next-page requests are allowed again.
        setCacheValid(true)
        themeLiveData.postValue(pageDataList)
    }
}

    /**
     * Fetches the page after nextCursor. It returns without a request while one is in flight or
     * while the cache is marked invalid.
     */
    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {

        if (isRequesting()) {
            return@launch
        }
        if (!isCacheValid()) {
            return@launch
        }
        // Set before the request is built, so a second call arriving meanwhile returns at the
        // first check.
        setRequesting(true)
        val request = NetworkParams.postRequest(NetworkParams.getApiUrl(
            if (ActivationPrefs.isAuditMode() || ActivationPrefs.isSimpleMode()) {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/list"
            }
        )) as NetworkRequestBuilder
        request.addParam(StringDecoder.decode(""), pageIndex.toIntOrNull())
        request.addParam(StringDecoder.decode(""), false)
        // Pre-increment: with nextCursor at 1, the request carries 2 and the field keeps 2, so the
        // following call asks for 3.
        request.addParam(StringDecoder.decode(""), ++nextCursor)
        request.addParam(StringDecoder.decode(""), 18)
        request.addParam(StringDecoder.decode(""), sortType)
        // getThemeList does not send this sixth parameter. Here it is 5 for one decoded category
        // and listType otherwise.
        request.addParam(StringDecoder.decode(""), if (category == StringDecoder.decode("")) 5 else listType)
        request.request(NextPageThemeListResponse(this@ThemeShowViewModel))
    }

    /**
     * Unlike getThemeList, this runs on the caller's thread and reads the list snapshot kept by
     * CommonPageListViewModel instead of the DAO.
     */
    fun loadWallpaperList(isResetPage: Boolean = false) {
        // 先从缓存列表取值
        val pageDataList = CommonPageListViewModel.snapshotThemeList()
        if (pageDataList.isEmpty() || isResetPage) {
                val request = NetworkParams.postRequest(NetworkParams.getApiUrl(
                    if (ActivationPrefs.isAuditMode() || ActivationPrefs.isSimpleMode()) {
                        "tool-activity-service/api/lazyWallPaper/new/paper"
                    } else {
                        "tool-activity-service/api/lazyWallPaper/new/list"
                    }
                )
                ) as NetworkRequestBuilder
                request.addParam(StringDecoder.decode(""), pageIndex.toIntOrNull())
                request.addParam(StringDecoder.decode(""), false)
                request.addParam(StringDecoder.decode(""), nextCursor)
                request.addParam(StringDecoder.decode(""), 18)
                request.addParam(StringDecoder.decode(""), sortType)
                request.addParam(StringDecoder.decode(""), if (category == StringDecoder.decode("")) 5 else listType)
                // ThemeSaveResponse gets this view model to take the fetched page.
                request.request(ThemeSaveResponse(this@ThemeShowViewModel))
        } else {
            setCacheValid(true)
            // getThemeLiveData returns the same themeLiveData field that getThemeList posts to.
            getThemeLiveData().postValue(pageDataList)
        }
    }

    /**
     * Sends a parameterless GET handled by ConfigResponse. Nothing is posted to this view model's
     * LiveData here.
     */
    fun fetchAllThemes() {
        (NetworkParams.getRequest(NetworkParams.getApiUrl(StringDecoder.decode(""))) as NetworkRequestBuilder)
            .request(ConfigResponse())
        }

    /**
     * The first parameter is a fixed decoded value, followed by first, second and value in that
     * order, with LogResponse taking the result.
     */
    fun submitRecord(first: Long, second: Long, value: String, extra: String) {
        val request = NetworkParams.postRequest(
            NetworkParams.getApiUrl(StringDecoder.decode(""))
        ) as NetworkRequestBuilder
        request.addParam(StringDecoder.decode(""), StringDecoder.decode(""))
        request.addParam(StringDecoder.decode(""), first)
        request.addParam(StringDecoder.decode(""), second)
        request.addParam(StringDecoder.decode(""), value)
        request.request(LogResponse())
    }

    /**
     * The parameter shadows the category field, which stays unchanged here. setCategory has to be
     * called separately.
     */
    fun onCategoryChanged(category: String) {
        if (category == StringDecoder.decode("") || category == StringDecoder.decode("")) {
            refreshLiveData.setValue(true)
        }
    }
    /**
     * Branches on the stored category. Two keys load wallpapers sorted by
     * CommonPageListViewModel.categoryId, one loads them with sortType 12, and one reloads the
     * theme list without reset. Any other value does nothing.
     */
    fun refreshByCategory() {
        when (category) {
            StringDecoder.decode(""), StringDecoder.decode("") -> {
                val tagSortType = CommonPageListViewModel.categoryId
                sortType = tagSortType
                loadWallpaperList(false)
            }
             StringDecoder.decode("") -> {
                val tagSortType = 12
                sortType = tagSortType
                loadWallpaperList(false)
            }
            StringDecoder.decode("") -> {
                getThemeList(false)
            }
        }
    }

    /**
     * True once currentTheme has been assigned. The tracking methods use this as their guard.
     */
    fun hasCurrentTheme() = ::currentTheme.isInitialized

    fun isSelected() = isSelected

    fun setSelected(select: Boolean) {
        isSelected = select
    }

    fun isRequesting() = isRequesting

    fun setRequesting(requesting: Boolean) {
        isRequesting = requesting
    }

    fun isCacheValid() = isCacheValid

    fun setCacheValid(valid: Boolean) {
        isCacheValid = valid
    }


    fun getPageIndex() = pageIndex

    fun setPageIndex(index: String) {
        pageIndex = index
    }

    fun hasMore() = hasMore

    fun setNextCursor(cursor: Long) {
        this.nextCursor = cursor
    }

    fun getNextCursor() = nextCursor

    fun getSearchKeyword() = searchKeyword

    fun setSearchKeyword(keyword: String) {
        this.searchKeyword = keyword
    }

    fun getCategory() = category

    fun setCategory(category: String) {
        this.category = category
    }

    fun getMediaType() = mediaType

    fun setMediaType(mediaType: Int) {
        this.mediaType = mediaType
    }

    fun isFavorite() = isFavorite

    fun setFavorite(favorite: Boolean) {
        this.isFavorite = favorite
    }

    fun isAutoPlay() = isAutoPlay

    fun setAutoPlay(autoPlay: Boolean) {
        this.isAutoPlay = autoPlay
    }

    fun getThemeList() = themeList

    fun getContactList() = contactList

    fun isLoading() = isLoading

    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }

    fun getSettingThemeData(): ThemeData? {
        return repository.getSettingThemeData()
    }


    fun isDownloading() = isDownloading

    fun setDownloading(downloading: Boolean) {
        this.isDownloading = downloading
    }

    fun getThemeLiveData() = themeLiveData

    fun getSetWechatShowLiveData() = setWechatShowLiveData

    fun getSetWallpaperLiveData() = setWallpaperLiveData

    fun getSetRingLiveData() = setRingLiveData

    fun getDownloadLiveData() = downloadLiveData

    fun getFirstSetThemeLiveData() = firstSetThemeLiveData

    fun getTitle2() = title

    fun setTitle(title: String) {
        this.title = title
    }

    fun getListType() = listType

    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun getSortType() = sortType

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun getSetThemeLiveData() = setThemeLiveData

    fun getSourceUrl() = sourceUrl

    fun setSourceUrl(url: String) {
        this.sourceUrl = url
    }

    /**
     * Computes the WeChat flag, deletes every stored row flagged as the current theme, then stores
     * currentTheme with the current, theme and downloaded flags set. This leaves it as the only
     * row flagged current.
     */
    fun applyCurrentTheme() {
        if (!::currentTheme.isInitialized) return
        // Matches stored rows flagged as the current WeChat theme by videoUrl, ignoring case.
        currentTheme.isCurrentWechatTheme = hasWechatThemeInDb()
        // 清除原有的当前主题记录
        com.quavafen.callmodule.data.local.dao.ThemeDao.getThemeDataBox().query().equal(com.quavafen.callmodule.data.model.ThemeData_.isCurrentTheme, true)
            .build().remove()
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true
        com.quavafen.callmodule.data.local.dao.ThemeDao.put(currentTheme)
    }

    /**
     * A non-video theme has its videoUrl fetched as an image into the cache directory. A video
     * goes to the download path when no contacts are selected and to the cache path otherwise.
     * collect suspends until the flow ends.
     */
    fun downVideo(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        if (!::currentTheme.isInitialized) {
            return@launch
        }

        if (!currentTheme.isVideo()) {
            repository.downThemeImage(
                currentTheme.videoUrl,
                FilePaths.getCacheDir()
            ).collect(VideoParcelCollector(this@ThemeShowViewModel))
        } else {
            val destFile =
                if (getContactList().isEmpty()) FilePaths.instance.getDownloadFilePath(currentTheme.id)
                else FilePaths.instance.getCacheFilePath(currentTheme.id)
            repository.downThemeVideo(
                currentTheme.videoUrl,
                destFile
            ).collect(VideoDownloadCollector(this@ThemeShowViewModel, context))
        }
    }

    /**
     * The isDownloading flag picks the branch: true saves the detail cover image under the theme
     * title in the pictures path, false saves the video under the title.
     */
    fun downWallpaper() = viewModelScope.launch(Dispatchers.IO) {
        if (!::currentTheme.isInitialized) return@launch

        if (isDownloading()) {
            repository.downThemeImage(
                currentTheme.detailCoverUrl,
                FilePaths.instance.getPicturesFilePath(currentTheme.title)
            ).collect(WallpaperResultCollector(this@ThemeShowViewModel))
        } else {
            repository.downThemeVideo(
                currentTheme.videoUrl,
                FilePaths.instance.getOrCreateFilePath(currentTheme.title)
            ).collect(WallpaperResultCollectorTwo(this@ThemeShowViewModel))
        }
    }

    /**
     * Saves the theme video to the per-id download path, and RingDownloadCollector reports the
     * result.
     */
    fun downRing() = viewModelScope.launch(Dispatchers.IO) {
        if (!::currentTheme.isInitialized) return@launch

        repository.downThemeVideo(
            currentTheme.videoUrl,
            FilePaths.instance.getDownloadFilePath(currentTheme.id)
        ).collect(RingDownloadCollector(this@ThemeShowViewModel))
    }

    /**
     * Stores currentTheme in FilePaths before downloading, which lets applyWechatTheme find the
     * theme later. The activity may be null and is passed through to the collector together with
     * requestCode.
     */
    fun downWxVideo(activity: FragmentActivity?, requestCode: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!::currentTheme.isInitialized) return@launch

            FilePaths.instance.setCurrentTheme(currentTheme)
            repository.downThemeVideo(
                currentTheme.videoUrl,
                FilePaths.instance.getDownloadFilePath(currentTheme.id)
            ).collect(WxVideoDownloadCollector(activity, requestCode, this@ThemeShowViewModel))
        }

    /**
     * On success, clears the WeChat flag on every stored row, then flags the theme held by
     * FilePaths. That theme's current flag is set if a row flagged current has currentTheme's
     * videoUrl, ignoring case.
     */
    fun applyWechatTheme(success: Boolean) {
        if (success) {
            com.quavafen.callmodule.data.local.dao.ThemeDao.getThemeDataBox().query()
                .equal(com.quavafen.callmodule.data.model.ThemeData_.isCurrentWechatTheme, true)
                .build().remove()

            val data = FilePaths.instance.getCurrentTheme()
            data?.let {
                it.isCurrentWechatTheme = true
                it.isCurrentTheme = (
                    com.quavafen.callmodule.data.local.dao.ThemeDao.getThemeDataBox()
                        .query().equal(com.quavafen.callmodule.data.model.ThemeData_.isCurrentTheme, true).and()
                        .equal(
                            com.quavafen.callmodule.data.model.ThemeData_.videoUrl,
                            currentTheme.videoUrl,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .build().count() > 0
                )
            com.quavafen.callmodule.data.local.dao.ThemeDao.put(it)
            }
        }
        // Posted on failure as well as success. The held theme is then cleared either way, so this
        // runs once per downWxVideo.
        getSetWechatShowLiveData().postValue(success)
        FilePaths.instance.setCurrentTheme(null)
    }

    /**
     * Counts stored rows that are the current WeChat theme with currentTheme's videoUrl, ignoring
     * case. A count above zero means true.
     */
    fun hasWechatThemeInDb() = com.quavafen.callmodule.data.local.dao.ThemeDao.getThemeDataBox().query()
        .equal(com.quavafen.callmodule.data.model.ThemeData_.isCurrentWechatTheme, true)
        .and().equal(
            com.quavafen.callmodule.data.model.ThemeData_.videoUrl, currentTheme.videoUrl,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )
        .build().count() > 0

    /**
     * Requests two permissions through PermissionX. Only when every one is granted does the album
     * download start on Dispatchers.IO. Otherwise false is posted to downloadLiveData and a toast
     * is shown.
     */
    fun downloadVideoInAlbum(activity: FragmentActivity) {
        val onResult: (Boolean) -> Unit = { allGranted ->
            if (allGranted) {
                // 只有允许了才能下载
                viewModelScope.launch(Dispatchers.IO) {
                    downloadVideoInAlbumAction(this@ThemeShowViewModel, activity)
                }
            } else {
                getDownloadLiveData().postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        PermissionMediator(activity)
            .permissions(
                listOf(
                    StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWRjfWx1b3ZvYnJhf3V0b2NneGR2dHQ="),
                    StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvdWtjc2V9cHhnY2R8ZXdwdg==")
                )
            )
            .request { allGranted, _, _ -> onResult(allGranted) }
    }

    // ---- what the detail page (ThemeShowFragment) reads and sets besides ----

    /** The page of the list that the detail page opened at. */
    private var position = 0
    /** Opened from the wallpaper pages / from a tab, as the list page tells. */
    private var fromWallpaper = false
    /**
     * Both isShowExtra and shouldHideBack answer from this one flag.
     */
    private var fromTab = false
    private var tabIndex = 0
    private var settingType = 3
    private var themeIdFromSource = ""
    /** The themes picked on the contact page (request 64). */
    private val selectedThemes = ArrayList<ThemeData>()
    private var videoRingtoneApplied = false
    private var videoRingtoneChecking = false
    /**
     * Exposed through the videoRingtoneChangedLiveData() function.
     */
    private val videoRingtoneChangedLiveData by lazy { MutableLiveData<Boolean>() }
    internal val submitThemeLiveDataError by lazy { MutableLiveData<Boolean>() }
    internal val enablePurposeful by lazy { MutableLiveData<Boolean>() }
    internal val enableShowAutoPermissionTips by lazy { MutableLiveData<Boolean>() }
    internal val showPermissionGuide by lazy { MutableLiveData<Boolean>() }

    fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * Returns the value last given to setPosition, 0 until then.
     */
    fun getDefaultPosition() = position

    fun setThemeSource(fromWallpaper: Boolean) {
        this.fromWallpaper = fromWallpaper
    }

    fun isDetailsMode() = fromWallpaper

    fun setShowSource(fromTab: Boolean) {
        this.fromTab = fromTab
    }

    fun isShowExtra() = fromTab

    fun shouldHideBack() = fromTab

    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    fun setFirstLoadThemeCardSideEnable(themeId: String) {
        themeIdFromSource = themeId
    }

    /** A wallpaper opened from the wallpaper pages, whose page shows the wallpaper button. */
    fun isSpecialPositionVideo() = fromWallpaper

    fun getSelectedThemes() = selectedThemes

    /** Results are tracked for the theme being set. */
    fun shouldTrack() = hasCurrentTheme()

    /** A failed theme request ends the set animation; the list arriving clears the failure. */
    fun enableThemeLiveDataError(enable: Boolean) {
        // Only false is acted on, by resetting the error to false. Passing true changes nothing.
        // Setting value requires the main thread.
        if (!enable) submitThemeLiveDataError.value = false
    }

    /** Reports a tap on one of the page's actions (3 call show, 4 wallpaper, 5 ringtone). */
    fun trackFungoBehavior(type: Int) {
        // Sends nothing before a theme is set. The event also goes through uploadEvent, so audit
        // or simple mode suppresses it.
        if (hasCurrentTheme()) uploadEvent(StringDecoder.decode(""), type.toString(), currentTheme.id)
    }

    fun updateSettingType(type: Int) {
        settingType = type
    }

    fun reportVideoBrowse(stayTime: Long, totalTime: Long, themeId: String, title: String) {
        // stayTime, totalTime and themeId fill submitRecord's first, second and value parameters
        // in that order.
        submitRecord(stayTime, totalTime, themeId, title)
    }

    /**
     * True until the next page is requested: after one getNextPageThemeList call the cursor is 2
     * and this returns false.
     */
    fun isLatestThemeSE() = nextCursor <= 1L

    /**
     * Only clears the favorite flag. The ringtone applied and checking flags keep their values.
     */
    fun resetVideoRingtone() {
        setFavorite(false)
    }

    fun setVideoRingtoneApplied(applied: Boolean) {
        videoRingtoneApplied = applied
    }

    fun setVideoRingtoneChecking(checking: Boolean) {
        videoRingtoneChecking = checking
    }

    /**
     * Pending only when the ringtone is neither applied nor being checked. For example, applied
     * false and checking false gives true, while either flag true gives false.
     */
    fun isVideoRingtoneChangePending() = !videoRingtoneApplied && !videoRingtoneChecking

    fun videoRingtoneChangedLiveData() = videoRingtoneChangedLiveData
}

package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.wallpaper.WallpaperHelper
import callshow.common.util.DeviceBrandChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.SpUtils
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.show
import com.quavafen.base.ext.showView
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionHelper
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SupportAuthorDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.util.SlideCounter
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivationPrefs
import unnamed.ActivityLauncher
import unnamed.FilePaths
import unnamed.PermissionRepairFlow
import unnamed.RomChecker
import unnamed.ServiceLocator
import unnamed.StringStore
import unnamed.WallpaperSetter
import unnamed.WallpaperUtils
import unnamed.forwardAdEvent
import unnamed.trackActivityState
import unnamed.trackAppActivity
import unnamed.trackAppActivityDefaults
import unnamed.trackEvent
import unnamed.trackPopClick

/**
 * 主题详情界面
 * 主题播放Fragment
 * 功能简述：铃声秀主题展示界面
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    internal val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    internal val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var firstEnter = true

    // 列表布局管理器
    lateinit var layoutManager: LinearLayoutManager
    // 视频播放器
    lateinit var videoPlayerView: VideoPlayerView // 全局视频控制对象
    private var currentSetVideoRingtone = ""

    private lateinit var bottomSheetDialog: BottomSheetDialog

    // 当前Position
    internal var currentPosition = 0

    // 当前VideoItemView
    private var currentVideoItemView: VideoItemView? = null

    private var firstFragmentShow = true

    private var isAuto = false

    private var hasDeniedPermission = false

    // 是否点击了设置壁纸
    private var isClickSetWallpaper = false

    private val timer = Timer()

    // Counts ticks while the fragment is at least resumed
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    private var stayTime: Long = 0
    private var preVideoTime: Long = 0

    private var hasRequestDefaultCall = false

    // 观看视频次数
    private var watchVideoNum = 0
    private var isLoadInterstitialAd = false
    // 加载对话框
    private lateinit var loadingDialog: LoadingDialog
    // 当前预览的类型(1=滑动引导，2=底部预览)
    private var guideType = 0
    private var needShowPreViewGuide = false
    private var currentState = -1
    private var preVideoPosition: Int = -1
    private var seeThemeList: MutableList<ThemeData> = ArrayList()
    private var isLoadFloatAd = false

    private var mPlaqueAdWorker: AdWorker? = null
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    // 列表适配器
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    // 滑动引导结束后启动的任务
    // Started lazily: stops and hides the guide view, then marks the guide as seen
    private val seeGuideJob = launch(start = CoroutineStart.LAZY) {
        binding.sfivThemeShow.pause()
        binding.sfivThemeShow.gone()
        MmkvSettings.setGuideShown(true)
        needShowPreViewGuide = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // 底部预览结束后启动的任务
    // Started lazily: stops and hides the guide view, then marks the preview guide as seen
    private val seePreviewJob = launch(start = CoroutineStart.LAZY) {
        binding.sfivThemeShow.pause()
        binding.sfivThemeShow.gone()
        MmkvSettings.setPreviewGuideShown(true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE = StringDecoder.decode("")
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        val KEY_VIEW_ITEM_COUNT = "KEY_VIEW_ITEM_COUNT"
        val KEY_VIEW_WALLPAPER_COUNT = "KEY_VIEW_WALLPAPER_COUNT"
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE = "KEY_VIEW_ITEM_COUNT_4_PLAQUE"

        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory : String = ""
        ): ThemeShowFragment {
            val f = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode("QVtLWURaWFg="), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromWallpaper)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putBoolean(StringDecoder.decode(""), isStaticWallpaper)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            f.arguments = args
            return f
        }

        /**
         * 设置视频壁纸结果
         */
        private fun initObserverLambda6(fragment: ThemeShowFragment, it: Boolean) {
            // 停止动画
            fragment.stopSetShowAnim()
            // 是否设置成功
            if (it) {
                if (fragment.viewModel.isDownloading()) {
                    val picturesFilePath = FilePaths.getPicturesFilePath(fragment.viewModel.currentTheme.title)
                    RomChecker.setWallpaper(picturesFilePath, 1, WallpaperResultCallback(fragment))
                } else {
                    val videoPath = FilePaths.getOrCreateFilePath(fragment.viewModel.currentTheme.title)
                    val hasMore = fragment.viewModel.hasMore()
                    val callback = ApplyCallback(fragment)
                    WallpaperSetter.saveVideoPath(videoPath, fragment.requireActivity())
                    WallpaperSetter.saveWallpaperOption(hasMore, fragment.requireActivity())
                    if (WallpaperUtils.usePreviewPage(fragment.requireActivity())) {
                        DynamicWallpaperPreviewActivity.start(fragment, 2048, callback)
                    } else {
                        // 跳转系统动态壁纸设置页
                        val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                        intent.putExtra(
                            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            ComponentName(fragment.requireActivity(), VideoWallpaperService::class.java)
                        )
                        try {
                            fragment.startActivityForResult(intent, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            fragment.requireActivity().setResult(-1)
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            MmkvSettings.setFlagC(true)
        }

        /**
         * 处理设置结果
         */
        private fun initObserverLambda7(fragment: ThemeShowFragment, it: Boolean) {
            // 停止动画
            fragment.stopSetShowAnim()
            if (it) {
                fragment.launch(Dispatchers.IO) { fragment.applySystemRingtoneState() }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        /**
         * 设置成功
         */
        private fun initObserverLambda9(fragment: ThemeShowFragment, it: Boolean) {
            fragment.stopSetShowAnim()
            trackAppActivityDefaults("")
            if (it) {
                SettingSuccessDialog(fragment.requireActivity(), StringDecoder.decode(""), ShowAdOnPermission(fragment), 7).show()
            }
        }

        private suspend fun ThemeShowFragment.onPageShowRoutine(position: Int) {
            // 判断是否还需要继续执行打招呼的逻辑
            if (MmkvSettings.getFlagHi() && position < viewModel.getThemeList().size && viewModel.isLatestThemeSE()) {
                delay(5000L)
                val latestViewHolder = currentVideoItemView
                hi(latestViewHolder, true, isVisibleToUser())
            }
        }
    }

    private lateinit var mSetShowAdWorker: AdWorker

    private fun checkCallShowPermission() {
        if (isDetached) return
        if (VideoRingtoneHelper.isSupported(requireActivity())) {
            if (PermissionGroups.hasPermission(
                    StringDecoder.decode(""),
                    requireActivity()
                )
            ) {
                requestPermissionHuawei()
            } else {
                if (!ActivationPrefs.isActivated() && !ActivationPrefs.isPrivacyAccepted()) {
                    AlertDialog.Builder(requireActivity())
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                        .setPositiveButton(
                            StringDecoder.decode("")
                        ) { dialog, which ->
                            requestNormalPermission()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                            dialog.dismiss()
                            stopSetShowAnim()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .create()
                        .show()
                } else {
                    requestNormalPermission()
                }
            }
        } else {
            if (com.test.rommatch.util.PermissionHelper.allPermissionsEnabled()) {
                stopSetShowAnim()
                requestNormalPermissionByNewUser()
            } else {
                RomPermissionManager.getInstance()
                    .openPermissionFragment(this, 100, false)
            }
        }
    }

    private fun dismissLoading() {
        loadingDialog.dismiss()
    }

    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.showPopupAd(requireActivity())
            stopSetShowAnim()
        }
    }

    private fun clickSetCallShow() {
        prepareToSet()
        if (!viewModel.isLoading) {
            trackAppActivity(
                StringDecoder.decode(""),
                viewModel.currentTheme.title,
                StringDecoder.decode(""),
                viewModel.sourceUrl
            )
            showSetShowAd(3)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        if (viewModel.isLoading) {
            showGuide(type)
            return
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            val eventId = StringDecoder.decode("")
            val eventName = StringDecoder.decode("")
            return
        }
        if (type == 1 && MmkvSettings.flagE) {
            val eventId = StringDecoder.decode("")
            val eventName = StringDecoder.decode("")
            return
        }
        showGuide(type)
    }

    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) return
        isLoadFloatAd = true

        val floatShowCount = SpUtils.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT, floatShowCount)

        val plaqueShowCount = SpUtils.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1
        SpUtils.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, plaqueShowCount)

        launch {
            delay(500L)
            isLoadFloatAd = false
        }
    }

    private fun countAndShowInterstitialAd() {
        if (isLoadInterstitialAd) return
        isLoadInterstitialAd = true

        val showCount = SpUtils.getInt(KEY_VIEW_WALLPAPER_COUNT, 0) + 1
        SpUtils.putInt(KEY_VIEW_WALLPAPER_COUNT, showCount)

        launch {
            delay(500L)
            isLoadInterstitialAd = false
        }
    }

    private fun handleArgs() {
        arguments?.let { bundle ->
            viewModel.setSourceUrl(bundle.getString(StringDecoder.decode(""), ""))
            viewModel.setPosition(bundle.getInt(StringDecoder.decode("QVtLWURaWFg=")))
            viewModel.setPageIndex(bundle.getString(StringDecoder.decode(""), ""))
            viewModel.setTitle(bundle.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setTabIndex(bundle.getInt(StringDecoder.decode("")))
            if (listOf(StringDecoder.decode(""), StringDecoder.decode("")).contains(viewModel.getSourceUrl())) {
                viewModel.setMediaType(
                    bundle.getInt(StringDecoder.decode(""), 1)
                )
            }
            viewModel.setThemeSource(
                bundle.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setShowSource(
                bundle.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setDownloading(
                bundle.getBoolean(StringDecoder.decode(""), false)
            )
            viewModel.setCategory(bundle.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setFirstLoadThemeCardSideEnable(bundle.getString(StringDecoder.decode(""), ""))
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun initObserver() {
        viewModel.getThemeLiveData().observe(this) {
            viewModel.enableThemeLiveDataError(false)
            if (firstEnter && (it == null || it.isEmpty())) {
                binding.noDataView.show()
                firstEnter = false
            } else {
                if (firstEnter && (viewModel.getThemeList().isNullOrEmpty())) {
                    firstEnter = false
                    viewModel.getThemeList().addAll(it)
                    themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                    binding.recyclerView.scrollToPosition(viewModel.getDefaultPosition())
                    launch {
                        val position = viewModel.getDefaultPosition()
                        val page = layoutManager.findViewByPosition(position)
                        if (page is VideoItemView) {
                            onPageShow(page, position)
                        }
                    }
                } else {
                    viewModel.getThemeList().addAll(it)
                    // the new items start where the list ended before they were added
                    themeDetailsAdapter.notifyItemRangeInserted(
                        viewModel.getThemeList().size - it.size,
                        it.size
                    )
                }
            }
        }
        viewModel.submitThemeLiveDataError.observe(this) {
            stopSetShowAnim()
        }
        viewModel.getSetThemeLiveData().observe(this) {
            stopSetShowAnim()
            if (it) {
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )

                if (!MmkvSettings.hasSetTheme) {
                    MmkvSettings.hasSetTheme = true
                    val processName = StringDecoder.decode("")
                    val processSuccess =
                        if (isAuto) StringDecoder.decode("")
                        else StringDecoder.decode("")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", processName)
                            properties.put("process_state", processSuccess)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                            // tracking failures are ignored
                        }
                    }
                }

                if (viewModel.isAutoPlay()) {
                    if (viewModel.getContactList().isEmpty()) {
                        MmkvSettings.putString(
                            StringDecoder.decode(""),
                            viewModel.currentTheme.title
                        )
                    }
                    if (SystemUtil.setSystemRingtone(
                            requireContext(),
                            viewModel.currentTheme.ringtone
                        )
                    ) {
                        StringStore.saveString(
                            viewModel.currentTheme.videoUrl
                        )
                    }
                }
                if (viewModel.getContactList().isEmpty() && viewModel.hasCurrentTheme()) {
                    FilePaths.setCurrentTheme(viewModel.currentTheme)
                }
                EventBusUtil.setEvent(602)

                forwardAdEvent(10739, StringDecoder.decode(""))

                if (RomChecker.matchRom(this@ThemeShowFragment) == null) {
                    return@observe
                }
                setSuccessDialog(3)
            } else {
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            viewModel.getContactList().clear()
            viewModel.setSelected(true)
        }
        viewModel.getSetWechatShowLiveData().observe(this) {
            stopSetShowAnim()
            if (it) {
                val index = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.findViewByPosition(index) is VideoItemView) {
                    val videoItemView = layoutManager.findViewByPosition(index) as VideoItemView
                    onPageShow(videoItemView, index)
                }
                if (RomChecker.matchRom(this@ThemeShowFragment) != null) {
                    setSuccessDialog(6)
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
        viewModel.enablePurposeful.observe(this) {
            bindPurposefulUI(it)
        }
        viewModel.enableShowAutoPermissionTips.observe(this) {
            bindAirPermissionTipsUI(it)
        }
        viewModel.showPermissionGuide.observe(this) {
            bindPermissionGuideUI(it)
        }
        viewModel.getSetWallpaperLiveData().observe(this) {
            initObserverLambda6(this, it)
        }
        viewModel.getSetRingLiveData().observe(this) {
            initObserverLambda7(this, it)
        }
        viewModel.getDownloadLiveData().observe(this) {
            initObserverLambda9(this, it)
        }
        LiveDataBus.observe(StringDecoder.decode("VltnUUVHWGlHVkNZUUNDWlhY"), this) {
            GoAutoPermissionDialog(requireActivity()).apply {

                (showAndGetBinding() as DialogGoAutopermissionBinding).btnGo.setOnClickListener {
                    dismiss()
                    RomPermissionManager.getInstance()
                        .openPermissionFragment(this@ThemeShowFragment, 1555, false)
                    val processName = StringDecoder.decode("")
                    val processSuccess = if (isAuto)
                        StringDecoder.decode("") else StringDecoder.decode("")
                    if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                        try {
                            val properties = JSONObject()
                            properties.put("process_name", processName)
                            properties.put("process_state", processSuccess)
                            SensorsDataAPI.sharedInstance().track("newuser_process", properties)
                        } catch (e: Exception) {
                            // tracking failures are ignored
                        }
                    }
                }
            }
        }
        showVoiceTip()
        gotoShowSeeVideoGuide(if (MmkvSettings.isVideoGuideShown()) 2 else 1)
    }

    // 页面大致内容初始化
    private fun initPageContent() {
        if (RomChecker.activityOrNull(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.setItemViewCacheSize(3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager
        val cachedThemes = ThemeListViewModel.themeListCache
        if (cachedThemes.isNotEmpty()
            && viewModel.getCategory() != StringDecoder.decode("")
            && viewModel.getCategory() != StringDecoder.decode("")
            && viewModel.getCategory() != FilePaths.getRecommendPageType()
        ) {
            viewModel.getThemeList().addAll(cachedThemes)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getPageIndex()
            )
            binding.recyclerView.scrollToPosition(viewModel.getDefaultPosition())
        } else if (viewModel.getCategory() == StringDecoder.decode("")) {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getPageIndex()
            )
            lazyLoad()
        } else if (viewModel.getCategory() == StringDecoder.decode("")) {
            viewModel.getThemeList().addAll(ThemeListViewModel.cachedThemeList)
            viewModel.setCacheValid(false)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getPageIndex()
            )
            binding.recyclerView.scrollToPosition(viewModel.getDefaultPosition())
        } else {
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(), requireActivity(), viewModel.getDefaultPosition(),
                viewModel.isDetailsMode(), viewModel.isShowExtra(), viewModel.getPageIndex()
            )
        }
        themeDetailsAdapter.isRecommendStyle = viewModel.getCategory() == FilePaths.getRecommendPageType()
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
                for (i in 0 until 10) {
                }
            }
        })
        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            initPageContentClick(adapter, view, position)
        }
        themeDetailsAdapter.setManager(layoutManager)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // 滑动停止后处理新的当前页
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == 0) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (currentState == firstVisiblePosition) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                        return
                    }
                    startVideoTrack(false)
                    currentState = firstVisiblePosition
                    if (firstVisiblePosition < 0 || firstVisiblePosition >= viewModel.getThemeList().size) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    if (viewModel.getThemeList().isNotEmpty()
                        && viewModel.getThemeList()[firstVisiblePosition].isDetailsAd()
                    ) {
                        videoPlayerView.reset()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    adViewModel.showSceneAd(firstVisiblePosition + 1, requireActivity())
                    if (layoutManager.findViewByPosition(firstVisiblePosition) is VideoItemView) {
                        val itemView = layoutManager.findViewByPosition(firstVisiblePosition) as VideoItemView
                        onPageShow(itemView, firstVisiblePosition)
                    }
                    SlideCounter.setCount(SlideCounter.getCount() + 1)
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        })
        binding.recyclerView.adapter = themeDetailsAdapter
        arguments?.let {
            viewModel.setSourceUrl(it.getString(StringDecoder.decode(""), ""))
        }
    }

    /**
     * 页面添加内容监听逻辑
     *
     */
    private fun initPageContentClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int //点击项位置
    ) {
        when (view.id) {
            R.id.view_video_item_set_show_preview -> {
                viewModel.trackFungoBehavior(3)
                if (view is ImageTextView && view.textView.text == StringDecoder.decode("")) {
                    clickSetCallShow()
                }
            }
            //点击主题生效按钮
            R.id.view_video_item_hangup, R.id.view_video_item_answer -> {
                RomChecker.safeActivity(this@ThemeShowFragment) ?: return
                viewModel.trackFungoBehavior(3)
                prepareToSet()
                // 已经设过CallShow再次点击就没反应了
                if (FilePaths.getCurrentTheme() != null && FilePaths.getCurrentTheme() == viewModel.currentTheme) {
                    return
                }
                val isSetThemeDialog = IsSetThemeDialog(requireContext())
                val binding = isSetThemeDialog.showAndGetBinding() as DialogIsSetThemeBinding
                binding.apply {
                    btnConfirm.setOnClickListener {
                        initPageContentSetDialogClick(isSetThemeDialog, it)
                    }
                }
            }
            R.id.view_video_item_wallpaper -> {
                if (context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
                    return
                }
                if (!viewModel.isSpecialPositionVideo()) {
                    isClickSetWallpaper = true
                }
                viewModel.trackFungoBehavior(4)
                val showDialog =
                    !ActivationPrefs.isActivated() && !ActivationPrefs.isWallpaperUnlocked()
                // if true，弹出设置壁纸弹窗, else, 直接设置壁纸
                if (showDialog) {
                    val activity = requireActivity()
                    val setWallpaperDialog = SetWallpaperDialog(activity)
                    val binding =
                        setWallpaperDialog.showAndGetBinding() as DialogSetWallpaperBinding
                    binding.apply {
                        btnConfirm.setOnClickListener {
                            initPageContentWallpaperDialogClick(setWallpaperDialog, it)
                        }
                    }
                } else {
                    setCallShowFromType(4)
                }
            }
            //铃声和来电秀
            R.id.view_video_item_ring -> {
                if (context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
                    return
                }
                viewModel.trackFungoBehavior(5)
                showSetShowAd(5)
            }
            R.id.view_video_item_back, R.id.item_advertisement_back -> {
                RomChecker.safeActivity(this@ThemeShowFragment) ?: return
                requireActivity().finish()
            }
            R.id.view_video_item_download -> {
                startSetShowAnim(7)
                prepareToSet()
                trackAppActivityDefaults(
                    StringDecoder.decode(""), viewModel.currentTheme.title,
                    StringDecoder.decode("")
                )
                //下载
                val activity = requireActivity()
                adViewModel.showRewardAd(activity, 7, MuteVideoAction(this), RequestPermissionAction(this))
            }
        }
    }

    // 设置主题弹框确认按钮点击
    private fun initPageContentSetDialogClick(v: IsSetThemeDialog, view: View?) {
        trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""))
        v.dismiss()
        if (context == null || NetworkUtils.isConnected()) {
            showSetShowAd(3)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
        }
    }

    // 设置壁纸弹框确认按钮点击
    private fun initPageContentWallpaperDialogClick(v: SetWallpaperDialog, view: View?) {
        v.dismiss()
        showSetShowAd(4)
    }

    /**
     * 第一次设来电秀进入
     * 设置来电秀，如果未开启权限，则会先申请权限
     */
    private fun isFirstSetCallShow() {
        // 申请权限
        val settingPermission: ISettingPermission
        settingPermission =
            if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
                HuaweiPermissionImpl(viewModel.sourceUrl)
            } else if (RomUtils.isXiaomi()) {
                XiaomiPermissionImpl(viewModel.sourceUrl)
            } else {
                OVPermissionImpl(viewModel.sourceUrl)
            }
        settingPermission.checkAndRequestPermission(requireActivity()) { isSuccess: Boolean ->
            (StringDecoder.decode("") + isSuccess)
            handleAfterRequestPermission(isSuccess)
        }
    }

    /**
     * 跳转设置成功页面
     *
     */
    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode("UkFKQlVdQ2lDW1RZXQ=="), viewModel.currentTheme)
        intent.putExtra(
            StringDecoder.decode("V0ZXXW9AWENFUFQ="),
            viewModel.sourceUrl + StringDecoder.decode("")
        )
        mSettingSuccessActLauncher?.launch(intent)
    }

    /**
     *当页面显示时 会走的逻辑
     */
    private fun onPageShow(vidoItemView: VideoItemView?, position: Int) {
        // 设置全局的当前View
        currentVideoItemView = vidoItemView
        currentPosition = position
        if (vidoItemView == null) {
            return
        }
        vidoItemView.findViewById<View>(R.id.view_video_item_back)
            .showView()
        vidoItemView.findViewById<View>(R.id.view_video_item_voice_switch)
            .showView()
        vidoItemView.findViewById<View>(R.id.view_video_item_like)
            .hideView()
        val isNewPeople = SpUtils.getBoolean("NEW_PEOPLE", true)
        //新用户
        if (isNewPeople) {
            vidoItemView.findViewById<View>(R.id.view_video_item_back)
                .showView()
            vidoItemView.findViewById<View>(R.id.view_video_item_voice_switch)
                .showView()
        } else {
            vidoItemView.findViewById<View>(R.id.view_video_item_back).visibility =
                if (viewModel.shouldHideBack()) View.GONE else View.VISIBLE
            vidoItemView.findViewById<View>(R.id.view_video_item_voice_switch)
                .hideView()
            vidoItemView.findViewById<View>(R.id.view_video_item_wallpaper)
                .hideView()
        }

        if (viewModel.isSpecialPositionVideo()) {
            val page = StringDecoder.decode("")
            val module = StringDecoder.decode("")
            try {
                val jsonObject = JSONObject()
                jsonObject.put("ck_module", module)
                jsonObject.put("contentid", "")
                jsonObject.put("page", page)
                jsonObject.put("csource_id", "")
                SensorsDataAPI.sharedInstance().track("app_click", jsonObject)
            } catch (e: Exception) {
                ("" + e.message)
            }
            vidoItemView.findViewById<View>(R.id.view_video_item_back)
                .hideView()
            vidoItemView.findViewById<View>(R.id.view_video_item_voice_switch)
                .hideView()
            vidoItemView.findViewById<View>(R.id.view_video_item_like)
                .hideView()
            vidoItemView.findViewById<View>(R.id.view_video_item_wallpaper)
                .showView()
            vidoItemView.findViewById<View>(R.id.view_wallpaper_item)
                .hideView()
            val imageTextView = vidoItemView.findViewById<ImageTextView>(R.id.view_wallpaper_item)

            imageTextView.setWallpaperTextView()
            imageTextView.setOnClickListener {
                showSetShowAd(4)
            }
            countAndShowInterstitialAd()
        } else {
            val wallpaperItemImageTextView =
                vidoItemView.findViewById<ImageTextView>(R.id.view_wallpaper_item)
            wallpaperItemImageTextView.setThemeResource(false)
            wallpaperItemImageTextView.setOnClickListener {
                onSetCallShowClick(wallpaperItemImageTextView)
            }

            countAndShowFloatAd()
            watchVideoNum++
            val fromSource = viewModel.sourceUrl
            val title = vidoItemView.getData()?.title
            trackAppActivityDefaults(
                StringDecoder.decode(""), title,
                source_element = fromSource
            )
        }
        vidoItemView.findViewById<View>(R.id.view_video_item_back).visibility =
            if (viewModel.shouldHideBack()) View.GONE else View.VISIBLE
        vidoItemView.findViewById<View>(R.id.view_video_item_voice_switch)
            .hideView()
        if (ActivationPrefs.isActivated()) {
            vidoItemView.findViewById<View>(R.id.view_video_item_wallpaper)
                .showView()
        }
        val themeData = viewModel.getThemeList()
            .get(position) as ThemeData
        val SEData = viewModel.getThemeList()
        if (SEData == null || SEData.isEmpty()) {
            return
        }
        vidoItemView.resetSetShowBtnText()
        vidoItemView.resetWxShowBtnText()
        launch(Dispatchers.IO) {
            this@ThemeShowFragment.onPageShowRoutine(position)
        }
        // 加载更多来电秀，当前页面索引超过剩余索引 7 个，且不处于加载中状态，则会触发获取更多来电秀的操作
        if (position > viewModel.getThemeList().size - 7 && !viewModel.isRequesting()) {
            viewModel.getNextPageThemeList()
        }
        // 如果视频正在循环播放。避免rePlay
        if (videoPlayerView.isPlaying(themeData)) {
            return
        }
        videoPlayerView.reset()
        vidoItemView.setPlayerView(videoPlayerView)
        val viewParent = videoPlayerView.parent
        if (viewParent != null && viewParent is ViewGroup) {
            val viewGroup = viewParent
            viewGroup.removeView(videoPlayerView)
        }
        vidoItemView.setMuteIcon()
        val viewParentViewGroup =
            vidoItemView.findViewById<View>(R.id.view_video_item_video_parent) as ViewGroup
        viewParentViewGroup.addView(videoPlayerView)
        videoPlayerView.setLoadCompleteListener {
            onVideoLoadComplete()
        }
        if (!isVisibleToUser()) {
            videoPlayerView.pause(false)
        }
        videoPlayerView.start(themeData, position)
        if (needShowPreViewGuide && !MmkvSettings.flagF) {
            // 进入播放页进行动态展示
            gotoShowSeeVideoGuide(2)
        }
    }

    /**
     * 支持作者按钮点击
     */
    private fun showSupportAuthorDialog(onSupport: () -> Unit) {
        val fragmentActivity = activity ?: return
        SupportAuthorDialog(fragmentActivity) { onSupport() }.show()
    }

    /**
     * 设置来电秀按钮点击
     */
    private fun onSetCallShowClick(view: ImageTextView) {
        viewModel.updateSettingType(3)
        if (view.textView.text == StringDecoder.decode("")) {
            clickSetCallShow()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    /**
     * 将当前可见的主题设为当前主题
     */
    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position in viewModel.themeList.indices) {
            viewModel.currentTheme = viewModel.themeList[position]
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    /**
     * 设置铃声以及来电秀的前置工作
     * 检测当前设置是否存在，存在则提示删除，否则不提示直接进入下一步
     */
    private fun preSetRing() {
        launch {
            val currentTheme = viewModel.getSettingThemeData()
            if (currentTheme != null) {
                val dialog = ClearCallShowDialog(requireContext())
                val dialogBinding = dialog.showAndGetBinding() as DialogClearCallshowBinding
                dialogBinding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    ThemeDao.remove(currentTheme)
                    stopSetShowAnim()
                    //设置铃声
                    setRing()
                }

                dialogBinding.btnCancel.setOnClickListener {
                    dialog.dismiss()

                    setRing()
                }
            } else {
                setRing()
            }
        }

    }

    private fun registerLauncher() {
        // 注册 ActivityResultLauncher
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == FragmentActivity.RESULT_OK) {
                    adViewModel.showPopupAd(requireActivity())
                }
            }
    }

    /**
     * 申请通用权限
     */
    private fun requestNormalPermission(block: (() -> Unit)? = null) {
        PermissionHelper.PermissionRequest.replacePendingPermissions(PermissionGroups.requiredPermissions)
        PermissionHelper.PermissionRequest.withCallback(object : PermissionHelper.PermissionCallback {
            override fun denied() {
                if (RomChecker.activityOrNull(this@ThemeShowFragment) == null) return
                hasDeniedPermission = true
                SpUtils.putBoolean(StringDecoder.decode(""), true)
                //停止设置动画
                stopSetShowAnim()
                //1. 弹出弹窗提示
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                val dialogBinding = dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding
                dialogBinding.confirmButton.setOnClickListener {
                    dialog.dismiss()
                    requestNormalPermissionByNewUser()
                }
                //2. 上报事件
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )

                block?.invoke()
            }

            override fun forceDenied() {
                if (RomChecker.activityOrNull(this@ThemeShowFragment) == null) return
                Toast.makeText(
                    requireActivity(),
                    StringDecoder.decode(""),
                    Toast.LENGTH_LONG
                ).show()
                //上报事件
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )
            }

            override fun grated() {
                //上报事件
                trackAppActivity(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.sourceUrl
                )

                block?.invoke()
            }
        })
        PermissionHelper.PermissionRequest.request(requireActivity())
        //上报
        ThemeShowViewModel.uploadEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            viewModel.currentTheme.id
        )
    }

    /**
     * 华为机型申请无障碍权限
     */
    private fun requestPermissionHuawei() {
        if (RomUtils.isXiaomi() || AccessibilityPermissionChecker.isEnabled(requireContext())) {
            setCallShow()
        } else {
            val intent = Intent(StringDecoder.decode("")).apply {
                data = Uri.parse(StringDecoder.decode("") + Utils.getApp().getPackageName())
            }
            startActivityForResult(intent, 1003)
            // 弹出引导对话框
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 设置来电秀
     */
    private fun setCallShow() {
        startSetShowAnim(3)
        //开始下载
        viewModel.downVideo(requireContext())
    }

    fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                trackEvent(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""))
                ThemeShowViewModel.uploadEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    viewModel.currentTheme.id
                )
                if (RomChecker.findActivity(this) == null) {
                    return
                }
                val permissionRequest = PermissionHelper.PermissionRequest
                permissionRequest.replacePendingPermissions(PermissionGroups.getPermissionListA())
                permissionRequest.withCallback(object : PermissionHelper.PermissionCallback {
                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }

                    override fun forceDenied() {
                        RomChecker.goPermissionPage(this)
                    }

                    override fun grated() {
                        setWallpaper()
                    }
                })
                permissionRequest.request(requireActivity())
            }
            5 -> {
                preSetRing()
            }
            6 -> {
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    startSetShowAnim(6)
                    viewModel.downWxVideo(activity, 1002)
                } else {
                    checkCallShowPermission()
                }
            }
        }

    }

    /**
     * 设置默认拨号
     */
    private fun setDefaultDialer() {
        if (SystemUtil.isDefaultDialer(requireActivity())) {
            setCallShow()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
            val activity = requireActivity()
            val intent = Intent()
            val romInfo = RomUtils.getRomInfo()
            val systemVersion = romInfo.version
            if (RomUtils.isHuawei() && systemVersion.isNotEmpty() && systemVersion.contains("5.0.1")) {
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
            ActivityLauncher.startActivity(activity, intent)
        } else {
            setCallShow()
        }
    }

    /**
     * 铃声秀权限，弹窗
     */
    private fun setRing() {
        if (RomChecker.findActivity(this) == null) {
            return
        }
        val permissionRequest = PermissionHelper.PermissionRequest
        permissionRequest.replacePendingPermissions(PermissionGroups.getPermissionListA())
        permissionRequest.withCallback(object : PermissionHelper.PermissionCallback {
            override fun grated() {
                if (!AccessibilityPermissionChecker.isGranted(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(PermissionStrongDialog.RING_PERMISSION, this@ThemeShowFragment)
                        .show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.downRing()
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            override fun forceDenied() {
                RomChecker.goPermissionPage(this)
            }
        })
        permissionRequest.request(requireActivity())
    }

    /**
     * 展示设置成功弹窗
     */
    fun setSuccessDialog(type: Int) {
        val themeName = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val activity = activity
        if (activity == null) {
            return
        }
        if (DeviceBrandChecker.isRuyiDevice() && !RomChecker.isRuyiExcluded() && !RomChecker.isVivoCallShow()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (RomChecker.isVivoCallShow() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(activity, themeName, {
                adViewModel.showPopupAd(requireActivity())
            }).show()
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            // 保存非新用户标识
            SpUtils.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.downWallpaper()
    }

    /**
     * 设置微信来电秀
     */
    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.hasWechatThemeInDb()) {
            return
        }
        // 新人展示广告，老用户直接下载
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.downWxVideo(activity, 1002)
        }
    }

    /**
     * 显示验证提示框
     */
    private fun showCheckDialog(permissionId: Int = 0) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())

        // 设置 Dialog 的提示内容
        builder.setMessage(
            StringDecoder.decode("")
                    + RomPermissionManager.getMessage(permissionId) + StringDecoder.decode("")
        )

        // 添加确定按钮
        builder.setPositiveButton(StringDecoder.decode("")) { _, _ ->
            PermissionRepairFlow.setRepairResult(permissionId, true)
            prepareToSet()
            viewModel.downRing()
        }

        // 添加取消按钮
        builder.setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
            PermissionRepairFlow.setRepairResult(permissionId, false)
            dialog.dismiss()
        }

        // 显示 Dialog
        builder.show()
    }

    /**
     * 滑动引导&底部预览引导展示
     * @param type Int 当前预览的类型(1=滑动引导，2=底部预览)
     */
    private fun showGuide(type: Int) {
        if (MmkvSettings.shouldSkipGuide()) {
            return
        }
        guideType = type
        binding.guideView.cancelAnimation()
        binding.guideView.visible()
        binding.guideView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        if (type == 1) {
            binding.guideView.setAnimation(R.raw.call_swipe)
            binding.guideView.setOnTouchListener { v, event ->
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                false
            }

        } else {
            binding.guideView.setOnTouchListener { v, event ->
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
                false
            }
            binding.guideView.setAnimation(R.raw.call_preview)
        }
        binding.guideView.playAnimation()
    }

    private fun showSetShowAd(type: Int) {
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }

        if (RomChecker.safeActivity(this) == null) {
            return
        }

        if (!RomChecker.isAdEnabled()) {
            isFirstSetCallShow()
            return
        }

        startSetShowAnim(type)

        adViewModel.showRewardAd(requireActivity(), type,
                {
                    videoPlayerView.setIsMute(true)
                },
                {
                    viewSettingShowAdFinish(type)
                })
    }

    private fun showVoiceTip() {
        if (VideoItemView.isMute) {
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = StringDecoder.decode("")
            binding.tvVoiceTip.animate()
                .alpha(0.0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        } else {
            //判断当前系统音量
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (current > 0) return
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = StringDecoder.decode("")
            binding.tvVoiceTip.animate()
                .alpha(0.0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }
    }

    private fun startSetShowAnim(type: Int) {
        if (RomChecker.safeActivity(this) == null)
            return

        binding.lottieSetShow.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieSetShow.setAnimation(StringDecoder.decode("XVtMRFlWGEVSR25XWVxcbEReWEQfXktfXg=="))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.viewSetShowMask.visibility = View.VISIBLE

        // swallow clicks while the animation plays
        binding.viewSetShowMask.setOnClickListener {
        }
        when (type) {
            3 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            4 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            5 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            6 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            7 -> binding.tvSetShowTip.text = StringDecoder.decode("")

        }

        binding.lottieSetShow.playAnimation()
        binding.lottieSetShow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.viewSetShowMask.visibility = View.GONE
                }
            }
        })
    }

    private fun startVideoTrack(startCount: Boolean) {
        var isShowHistory = ActivationPrefs.isShowHistory()
        var isShowSpeed = ActivationPrefs.isShowSpeed()
        if (isShowHistory || isShowSpeed) {
            return
        }
        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {
                preVideoTime = System.currentTimeMillis()
            } else {
                val preShowData = viewModel.getThemeList().get(preVideoPosition)
                val currentShowTimeIsSec = RomChecker.toSeconds(System.currentTimeMillis()) - RomChecker.toSeconds(preVideoTime)
                if (!seeThemeList.contains(preShowData)) {
                    seeThemeList.add(preShowData)
                    val csourceLabel = preShowData.title // 名称
                    val csourceId = preShowData.id  // ID
                    val csourceTotalIsSec = RomChecker.toSeconds(VideoItemView.duration)  //视频总时长
                    val csourceFavour = currentShowTimeIsSec.toDouble() / RomChecker.toSeconds(VideoItemView.duration)  // 停留的时长/视频的总时长
                    val csoureceVolume = VideoItemView.isMute  //是否静音
                    "==csource_browse==,csource_id=$csourceId"
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("csource_label", csourceLabel)
                        jsonObject.put("csource_id", csourceId)
                        jsonObject.put("csource_wtime", currentShowTimeIsSec)
                        jsonObject.put("csource_ttime", csourceTotalIsSec)
                        jsonObject.put("csource_favour", csourceFavour)
                        jsonObject.put("csource_volume", csoureceVolume)
                        SensorsDataAPI.sharedInstance().track("csource_browse", jsonObject)
                    } catch (e: Exception) {
                        "异常" + e.message
                    }

                    viewModel.reportVideoBrowse(
                        currentShowTimeIsSec,
                        RomChecker.toSeconds(VideoItemView.duration),
                        preShowData.id,
                        preShowData.title)
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopSetShowAnim() {
        if (binding.lottieSetShow.visibility == View.VISIBLE) {
            binding.lottieSetShow.cancelAnimation()
            binding.viewSetShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }
    }
    private fun viewSettingShowAdFinish(type: Int) {
        if (type == 3) {
            isFirstSetCallShow()
        } else if (type == 4) {
            setCallShowFromType(4)
        }
    }

    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {

        binding.refreshLayout.setOnRefreshListener(object :
            LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshByCategory()
                binding.refreshLayout.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    override fun lazyLoad() {
        super.lazyLoad()

        if(viewModel.getCategory() == StringDecoder.decode("")) {
            viewModel.setSortType(12)
        }
        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.refreshByCategory()
            viewModel.fetchAllThemes()
        }
    }

    override fun doFragmentVisible() {
        super.doFragmentVisible()

        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.getThemeList().size > 0) {
                var videoBean = viewModel.getThemeList().get(currentPosition) as ThemeData
                var videoItemView = currentVideoItemView
                videoPlayerView.reset()
                videoItemView?.setPlayerView(videoPlayerView)
                // 将playerview 加入到 容器中
                val parentView: ViewParent? = videoPlayerView.getParent()
                if (parentView is ViewGroup) {
                    parentView.removeView(videoPlayerView)
                }
                videoItemView?.setMuteIcon()
                // 将传的播放器加入到 播放页的
                val videoParent = videoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                videoParent?.addView(videoPlayerView)
                videoPlayerView.setLoadCompleteListener {
                    onVideoLoadComplete()
                }
                videoPlayerView.start(
                    videoBean,
                    currentPosition
                )
                videoItemView?.setClickPauseStatus(false)
            }

            videoPlayerView.pause(false)
        }
        VideoItemView.isPlayerNoVisible = false
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if(hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomPermissionManager.setEnabled(true)
        when (requestCode) {
            1000 -> {
                if (WallpaperHelper.isDynamicWallpaperSet(requireContext())) {
                    val activity =
                        RomChecker.activityOrNull(this@ThemeShowFragment) ?: return
                    setSuccessDialog(4)
                    if (!viewModel.shouldTrack()) {
                        return
                    }
                    trackAppActivityDefaults(
                        StringDecoder.decode(""),
                        viewModel.currentTheme.title,
                        StringDecoder.decode("")
                    )
                } else {
                    if (viewModel.shouldTrack()) {
                        trackAppActivityDefaults(
                            StringDecoder.decode(""),
                            viewModel.currentTheme.title,
                            StringDecoder.decode("")
                        )
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                    if (!viewModel.shouldTrack()) {
                        return
                    }
                }
            }
            1555 -> {
                setDefaultDialer()
            }
            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!viewModel.shouldTrack()) {
                        return
                    }
                    RomChecker.activityOrNull(this@ThemeShowFragment) ?: return
                    setSuccessDialog(4)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
            1003 -> {
                if (AccessibilityPermissionChecker.isAccessibilityEnabled(requireContext())) {
                    startSetShowAnim(3);
                    setCallShow()
                }
            }
            1001 -> {
                if (AccessibilityPermissionChecker.isAccessibilityEnabled(requireContext())) {
                    viewModel.downRing()
                } else {
                    showCheckDialog(31)
                }
            }
            1002 -> {
                viewModel.applyWechatTheme(ServiceLocator.wechatShowManager.isServiceEnabled(requireActivity()))
            }
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    launch(Dispatchers.Main) {
                        delay(200)
                        if (com.test.rommatch.util.PermissionHelper.allPermissionsEnabled()) {
                            setDefaultDialer()
                            return@launch
                        }
                        val activity =
                            RomChecker.activityOrNull(this@ThemeShowFragment) ?: return@launch
                        PermissionRetainDialog.show(requireActivity()) {
                            setCallShow()
                        }
                    }
                }
            }
            64 -> {
                var preitem: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    preitem = bottomSheetDialog.findViewById(R.id.radio_type_default)
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.getSelectedThemes().clear();
                    viewModel.getSelectedThemes().addAll(data.getParcelableArrayListExtra<ThemeData>(
                        StringDecoder.decode("")
                    )!!)
                    if (viewModel.getSelectedThemes().isEmpty() && preitem != null) {
                        preitem.isChecked = true
                    }
                } else if (preitem != null) {
                    preitem.isChecked = true
                }
            }
        }
    }

    /** The current page's set button takes taps only while setting is possible. */
    private fun bindPurposefulUI(enable: Boolean) {
        currentVideoItemView?.findViewById<View>(R.id.view_wallpaper_item)?.isEnabled = enable
    }

    /** The floating-window permission's tips. */
    private fun bindAirPermissionTipsUI(show: Boolean) {
        if (show) PermissionFloatDialog.startActivity(requireActivity())
    }

    /** The ROM permission guide. */
    private fun bindPermissionGuideUI(show: Boolean) {
        if (show) RomPermissionManager.getInstance().openPermissionFragment(this, 100, false)
    }

    /** Greets on the newest theme's page with the bottom preview guide, while the page shows. */
    private fun hi(itemView: VideoItemView?, showGuide: Boolean, visible: Boolean) {
        if (itemView != null && showGuide && visible) {
            launch(Dispatchers.Main) { gotoShowSeeVideoGuide(2) }
        }
    }

    /** The video plays: its cover gives way. */
    private fun onVideoLoadComplete() {
        currentVideoItemView?.hideCoverImg()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer.schedule(timeTask, 0L, 1000L)
        registerLauncher()
    }

    override fun onDestroy() {
        startVideoTrack(false)
        CallShowRepository.downRun?.let { it.cancel() };
        //释放视频
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.release();
            videoPlayerView.removeAllVideoStateListener()
        }
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        mPlaqueAdWorker?.destroy()
        timer.cancel();
        trackActivityState(StringDecoder.decode(""), stayTime, watchVideoNum)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isVideoRingtoneSupported(requireActivity())) {
                checkSetVideoRingtone(requireActivity()) { success, path ->
                    if (path == null) return@checkSetVideoRingtone
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = path
                    } else if (currentSetVideoRingtone != path) {
                        viewModel.resetVideoRingtone()
                        viewModel.setVideoRingtoneApplied(false)
                        viewModel.videoRingtoneChangedLiveData().postValue(true)
                        currentSetVideoRingtone = path
                    } else {
                        if (viewModel.isVideoRingtoneChangePending()) {
                            viewModel.videoRingtoneChangedLiveData().postValue(false)
                        }
                    }
                    viewModel.setVideoRingtoneChecking(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (VideoRingtoneHelper.isVideoRingtoneSupported(requireContext())) {
            PermissionGroups.requiredPermissions = PermissionGroups.getPermissionListD()
        }
    }

    /**
     * Reads the path of the in-call video ringtone currently set in the theme manager.
     */
    private fun checkSetVideoRingtone(context: Context, block: (success: Boolean, path: String?) -> Unit) {
        try {
            val query = context.contentResolver.query(
                Uri.parse("content://com.android.thememanager.incall"),
                null, null, null, null
            )
            var path = ""
            if (query == null) {
                block(false, null)
            } else {
                query.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val pathColumnIndex = cursor.getColumnIndex("path")
                            path = cursor.getString(pathColumnIndex)
                        } while (cursor.moveToNext())
                    }
                    block(true, path)
                }
            }
            query?.close()
        } catch (e: Exception) {
            e.printStackTrace()
            block(false, null)
        }
    }

    /**
     * 权限已授予时打开权限修复页，否则申请普通权限
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean = false) {
        if (XXPermissions.isGranted(context, PermissionGroups.requiredPermissions)) {
            if (isAuto)
                RomPermissionManager.getInstance().openPermissionFragment(this, 1555, true)
            else {
                RomPermissionManager.getInstance()
                    .openPermissionFragment(this, 100, false)
            }
        } else {
            if (ActivationPrefs.isActivated() && SpUtils.getBoolean(StringDecoder.decode(""), false)) {
                ToastHelper.showShortToast(StringDecoder.decode(""))
                return
            }
            requestNormalPermission {
                if (isAuto)
                    RomPermissionManager.getInstance().openPermissionFragment(this, 1555, true)
                else {
                    RomPermissionManager.getInstance()
                        .openPermissionFragment(this, 100, false)
                }
            }
        }
    }
}

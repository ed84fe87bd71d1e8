package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.hideView
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivationPrefs
import unnamed.FilePaths
import unnamed.RomChecker
import unnamed.trackAppActivityDefaults
import unnamed.trackPopClick

/**
 * 主题播放Fragment
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var videoPlayerView: VideoPlayerView // 全局视频控制对象

    // 当前VideoItemView
    private var currentVideoItemView: VideoItemView? = null

    // 当前Position
    private var currentPosition = 0

    // 是否点击了设置壁纸
    private var isClickSetWallpaper = false

    // 观看视频次数
    private var watchVideoNum = 0

    private var needShowPreViewGuide = false

    private companion object HiViewHolder {

        private suspend fun ThemeShowFragment.onPageShowRoutine(position: Int) {
            // 判断是否还需要继续执行打招呼的逻辑
            if (MmkvSettings.getFlagHi() && position < viewModel.getThemeDataList().size && viewModel.isLatestThemeSE()) {
                delay(5000L)
                val latestViewHolder = currentVideoItemView?.getViewHolder()
                hi(latestViewHolder, true, isVisibleToUser())
            }
        }
    }

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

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
                if (FilePaths.currentTheme != null && FilePaths.currentTheme == viewModel.getCurrentThemeData()) {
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
                    val setWallpaperDialog = SetWallpaperDialog<FragmentActivity>(activity)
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
                    StringDecoder.decode(""), viewModel.getCurrentThemeData().title,
                    StringDecoder.decode(""), null, 8
                )
                //下载
                val activity = requireActivity()
                adViewModel.showAd(
                    activity, 7,
                    { setCallShowFromType(7) },
                    { setCallShowFromType(7) }
                )
            }
        }
    }

    // 设置主题弹框确认按钮点击
    private fun initPageContentSetDialogClick(v: IsSetThemeDialog, view: View?) {
        trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""), null, null, 12)
        v.dismiss()
        if (context == null || NetworkUtils.isConnected()) {
            showSetShowAd(3)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
        }
    }

    // 设置壁纸弹框确认按钮点击
    private fun initPageContentWallpaperDialogClick(v: SetWallpaperDialog<FragmentActivity>, view: View?) {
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
                HuaweiPermissionImpl(viewModel.getSourceTag())
            } else if (RomUtils.isXiaomi()) {
                XiaomiPermissionImpl(viewModel.getSourceTag())
            } else {
                OVPermissionImpl(viewModel.getSourceTag())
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
        intent.putExtra(StringDecoder.decode(""), viewModel.getCurrentThemeData())
        intent.putExtra(
            StringDecoder.decode(""),
            viewModel.getSourceTag() + StringDecoder.decode("")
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
                onWallpaperItemClick(it)
            }
            countAndShowInterstitialAd()
        } else {
            val wallpaperItemImageTextView =
                vidoItemView.findViewById<ImageTextView>(R.id.view_wallpaper_item)
            wallpaperItemImageTextView.setThemeResource(false)
            wallpaperItemImageTextView.setOnClickListener {
                onThemeItemClick(wallpaperItemImageTextView, it)
            }

            countAndShowFloatAd()
            watchVideoNum++
            val fromSource = viewModel.getFromSource()
            val title = vidoItemView.data?.title
            trackAppActivityDefaults(
                StringDecoder.decode(""), title,
                null, fromSource, 4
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
        val themeData = viewModel.getThemeDataList()
            .get(position) as ThemeData
        val SEData = viewModel.getThemeDataList()
        if (SEData == null || SEData.isEmpty()) {
            return
        }
        vidoItemView.resetSetShowBtnText()
        vidoItemView.resetWxShowBtnText()
        launch(Dispatchers.IO) {
            this@ThemeShowFragment.onPageShowRoutine(position)
        }
        // 加载更多来电秀，当前页面索引超过剩余索引 7 个，且不处于加载中状态，则会触发获取更多来电秀的操作
        if (position > viewModel.getThemeDataList().size - 7 && !viewModel.getLoadMoreStatus()) {
            viewModel.loadSEThemeDataList()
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
        if (needShowPreViewGuide && !MmkvSettings.getFlagF()) {
            // 进入播放页进行动态展示
            gotoShowSeeVideoGuide(2)
        }
    }
    
}

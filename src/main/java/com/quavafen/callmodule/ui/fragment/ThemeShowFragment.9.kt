package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RadioButton
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionHelper
import com.test.rommatch.util.RomPermissionManager
import com.xm.ark.adcore.core.AdWorker
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DialerRole
import unnamed.ServiceLocator
import unnamed.attachedActivity
import unnamed.cancelJob
import unnamed.trackActivityState
import unnamed.trackAppActivityDefaults
import unnamed.waitMillis

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var watchVideoNum = 0
    private var stayTime = 0L
    private var firstFragmentShow = false;
    private var hasRequestDefaultCall = false
    private var currentVideoItemView: VideoItemView? = null
    lateinit var videoPlayerView: VideoPlayerView
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null

    private val timer = java.util.Timer() //初始化一个计时器1
    private var currentPosition = 0 // 默认位置


    // ticks once per second while scheduled, counting the time spent on the page
    private val timeTask = object : TimerTask() {
        override fun run() {
            stayTime++
        }
    }
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {

        binding.refreshLayout.setOnRefreshListener(object :
            LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refresh()
                binding.refreshLayout.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    override fun lazyLoad() {
        super.lazyLoad()

        if(viewModel.getCurrentKey() == StringDecoder.decode("")) {
            viewModel.loadPage(12)
        }
        if (viewModel.pages.isNullOrEmpty()) {
            viewModel.refresh()
            viewModel.fetchInitialData()
        }
    }

    override fun doFragmentVisible() {
        super.doFragmentVisible()

        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.pages.size > 0) {
                var videoBean = viewModel.pages.get(currentPosition) as ThemeData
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
                    currentVideoItemView?.setCurrentPosition(videoPlayerView.currentPosition)
                }
                videoPlayerView.start(
                    videoBean,
                    currentPosition
                )
                videoItemView?.setClickPauseStatus(false)
            }

            videoPlayerView.pause(false)
        }
        VideoItemView.setPlayerNoVisible(false)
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
                if (DialerRole.isDefaultDialer(requireContext())) {
                    val activity =
                        attachedActivity(this@ThemeShowFragment) ?: return
                    setSuccessDialog(4)
                    if (!viewModel.shouldTrack()) {
                        return
                    }
                    trackAppActivityDefaults(
                        StringDecoder.decode(""),
                        viewModel.getSelectedTheme().title,
                        StringDecoder.decode("")
                    )
                } else {
                    if (viewModel.shouldTrack()) {
                        trackAppActivityDefaults(
                            StringDecoder.decode(""),
                            viewModel.getSelectedTheme().title,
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
                    attachedActivity(this@ThemeShowFragment) ?: return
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
                    viewModel.loadCallShow()
                } else {
                    showCheckDialog(31)
                }
            }
            1002 -> {
                viewModel.applySource(ServiceLocator.instance().provideRepository().resolve(activity))
            }
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    launch(Dispatchers.Main) {
                        waitMillis(200)
                        if (PermissionHelper.allPermissionsGranted()) {
                            setDefaultDialer()
                            return@launch
                        }
                        val activity =
                            attachedActivity(this@ThemeShowFragment) ?: return@launch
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer.schedule(timeTask, 0L, 1000L)
        registerLauncher()
    }

    override fun onDestroy() {
        startVideoTrack(false)
        CallShowRepository.downRun?.let { cancelJob(it) };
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
}

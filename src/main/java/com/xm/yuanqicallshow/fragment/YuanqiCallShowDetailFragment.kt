/*
 * Shows one call-show theme: it reads a ThemeData from the fragment arguments, puts its cover
 * image in ivThumbnail, plays its video, and lets the user apply it as the call show. initView
 * creates the VideoPlayerView and the CallShowSettingHelper and wires all listeners. onResume then
 * adds the player to videoPlayer's container and starts it on the first resume, or resumes it
 * later; onPause pauses it and onDestroy releases it. The loading view and the thumbnail follow
 * the player's events, and the helper's result callback ends the setting animation.
 */
package com.xm.yuanqicallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.ImagePlaceholders
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.xm.yuanqicallshow.databinding.YuanqiFragmentCallShowDetailBinding
import com.xm.yuanqicallshow.dialog.YuanqiSettingSuccessDialog
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 主题详情页
 */
class YuanqiCallShowDetailFragment : AbstractFragment<ViewBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Read once, on first access, from the "theme_data" argument; NONE mode takes no lock, so that
     * first access must not race across threads.
     */
    private val themeData: ThemeData? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("theme_data") as ThemeData
    }

    /**
     * Created in initView and registered as a lifecycle observer, so it gets this fragment's
     * lifecycle events.
     */
    private var settingHelper: CallShowSettingHelper? = null

    private var videoPlayer: VideoPlayerView? = null

    /**
     * 是否第一次启动
     */
    private var isFirstResume: Boolean = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return YuanqiFragmentCallShowDetailBinding.inflate(inflater)
    }

    /**
     * onResume uses videoPlayer and the listeners set up here, so they must exist before the first
     * resume.
     */
    override fun initView() {
        // 拦截点击事件
        (binding as YuanqiFragmentCallShowDetailBinding).loadingView.setOnClickListener {
        }
        (binding as YuanqiFragmentCallShowDetailBinding).settingAnim.setOnClickListener {
        }

        // 来电秀设置工具类
        settingHelper = CallShowSettingHelper().also {
            lifecycle.addObserver(it)
            // The result is handed to runOnUiThread before touching views, and the setting
            // animation is stopped whatever the outcome.
            it.resultCallback = { isSuccess ->
                requireActivity().runOnUiThread {
                    (binding as YuanqiFragmentCallShowDetailBinding).settingAnim.stopSettingAnim()
                    // On success a dialog is shown in childFragmentManager under the tag
                    // "YuanqiSettingSuccessDialog"; on failure only a long toast appears.
                    if (isSuccess) {
                        requireActivity().runOnUiThread {
                            YuanqiSettingSuccessDialog().show(
                                childFragmentManager,
                                "YuanqiSettingSuccessDialog"
                            )
                        }
                    } else {
                        ToastUtils.showLong("来电秀设置失败")
                    }
                }
            }
        }

        // 播放视频
        videoPlayer = VideoPlayerView(requireContext()).apply {
            // Once the video has loaded, the loading overlay goes and the cover thumbnail is
            // hidden so the video shows through.
            setLoadCompleteListener {
                (binding as YuanqiFragmentCallShowDetailBinding).loadingView.hide()
                NotificationPermissionHelper.gone((binding as YuanqiFragmentCallShowDetailBinding).ivThumbnail)
            }
        }

        (binding as YuanqiFragmentCallShowDetailBinding).btnSetCallShow.setOnClickListener {
            // Does nothing when there is no theme; the animation started here is stopped in
            // resultCallback.
            themeData?.let {
                (binding as YuanqiFragmentCallShowDetailBinding).settingAnim.startSettingAnim()
                settingHelper?.downloadAndSetCallShow(requireActivity(), "", it)
            }
        }

        // 视频播放状态监听（用于控制loading显示）
        videoPlayer?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onBufferingStart(position: Int) {
                // 缓冲开始 显示loading
                (binding as YuanqiFragmentCallShowDetailBinding).loadingView.show("视频加载中...")
            }

            override fun onBufferingEnd(position: Int) {
                // 缓冲结束 隐藏loading
                (binding as YuanqiFragmentCallShowDetailBinding).loadingView.hide()
            }

            override fun onRenderingStart(position: Int) {}
            // A user pause brings the cover thumbnail back over the paused frame; onUserResume
            // hides it again.
            override fun onUserPause() {
                NotificationPermissionHelper.visible((binding as YuanqiFragmentCallShowDetailBinding).ivThumbnail)
            }

            override fun onUserResume() {
                NotificationPermissionHelper.gone((binding as YuanqiFragmentCallShowDetailBinding).ivThumbnail)
            }
        })

        // Loads the cover as a bitmap sized to ivThumbnail's current width and height,
        // cross-fading from the placeholder. It caches on disk with DiskCacheStrategy.ALL and JPEG
        // quality 80 for re-encoded bitmaps.
        Glide.with(this)
            .asBitmap()
            .placeholder(ImagePlaceholders.defaultPlaceholder())
            .override(
                (binding as YuanqiFragmentCallShowDetailBinding).ivThumbnail.width,
                (binding as YuanqiFragmentCallShowDetailBinding).ivThumbnail.height
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().encodeQuality(80))
            .load(themeData?.detailCoverUrl)
            .into((binding as YuanqiFragmentCallShowDetailBinding).ivThumbnail)
    }

    override fun initData() {
    }

    /**
     * The player is released before the base class tears down.
     */
    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()

        // With no theme, neither playback nor the first-resume setup ever runs, and isFirstResume
        // stays true.
        if (themeData == null) return

        // The player is added to videoContainer only once, since adding a view that already has a
        // parent throws; later resumes just continue playback.
        if (isFirstResume) {
            isFirstResume = false

            (binding as YuanqiFragmentCallShowDetailBinding).loadingView.show("视频加载中...")

            (binding as YuanqiFragmentCallShowDetailBinding).videoContainer.addView(videoPlayer)
            // The !! holds because of the null check above.
            videoPlayer?.start(themeData!!)
        } else {
            videoPlayer?.onResume()
        }
    }



}

/*
 * Shows one call-show theme as a video preview with a cover image and lets the user set it as
 * their call show. The theme comes from the fragment arguments. A VideoPlayerView is built in
 * initView but is attached and started only on the first onResume. Its buffering and pause events
 * switch the status spinner and the thumbnail. The setting button opens a loading dialog and hands
 * the theme to CallShowSettingHelper. The helper's resultCallback closes that dialog and then
 * shows the success dialog or a failure toast.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.xm.yuanqicallshow.databinding.BudingFragmentCallShowDetailBinding
import com.xm.yuanqicallshow.dialog.BudingSettingDialog
import com.xm.yuanqicallshow.dialog.BudingSettingSuccessDialog
import com.obraren.tool.base.fragment.AbstractFragment
import kotlin.LazyThreadSafetyMode

class BudingCallShowDetailFragment : AbstractFragment<ViewBinding>() {

    companion object {
        const val initialState = 0
    }

    /**
     * Needs a ThemeData stored under "theme_data" in the arguments. The cast is non-null, so a
     * missing value throws on first access instead of giving null. NONE mode drops
     * synchronisation, which suits reads from the main thread only.
     */
    private val themeDataLazy = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("theme_data") as ThemeData
    }
    private var videoPlayer: VideoPlayerView? = null
    private var settingHelper: CallShowSettingHelper? = null
    /**
     * Kept so the result callback can close the same loading dialog that the button opened.
     */
    private var settingDialog: BudingSettingDialog? = null

    override fun getBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return BudingFragmentCallShowDetailBinding.inflate(inflater)
    }

    override fun initView() {

        // 状态视图拦截点击
        with(binding as BudingFragmentCallShowDetailBinding) {
            statusView.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }


        settingHelper = CallShowSettingHelper()
        // The helper is registered as an observer, so it receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(settingHelper!!)

        // The result may arrive off the main thread, so the dialog work runs on the UI thread. The
        // loading dialog is closed before the outcome is shown.
        settingHelper?.resultCallback = { isSuccess ->

            requireActivity().runOnUiThread {
                // The state-loss variant avoids an exception if the result lands after the
                // fragment's state was saved.
                settingDialog?.dismissAllowingStateLoss()
                if (isSuccess) {
                    requireActivity().runOnUiThread {
                        BudingSettingSuccessDialog().show(
                            childFragmentManager,
                            "BudingSettingSuccessDialog"
                        )
                    }

                } else {
                    ToastUtils.showLong("来电秀设置失败")
                }
            }
        }

        // Once the video has loaded, the spinner stops and the cover thumbnail is hidden so the
        // video shows through.
        videoPlayer = VideoPlayerView(requireContext()).apply {
            setLoadCompleteListener {
                with(this@BudingCallShowDetailFragment.binding as BudingFragmentCallShowDetailBinding) {
                    statusView.stopLoading()
                    NotificationPermissionHelper.hideThumbnail(this.ivThumbnail)
                }
            }
        }

        with(binding as BudingFragmentCallShowDetailBinding) {
            // Nothing happens without theme data. Otherwise the loading dialog opens first, then
            // the download-and-set call starts with an empty string as its second argument. The
            // outcome comes back through resultCallback.
            settingButton.setOnClickListener {
                getThemeData()?.let {
                    settingDialog = BudingSettingDialog()
                    settingDialog?.show(
                        childFragmentManager, "BudingSettingDialog"
                    )

                    settingHelper?.downloadAndSetCallShow(
                        requireActivity(), "", it
                    )

                }


                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Buffering starts and stops the spinner. A user pause shows the cover thumbnail again and
        // a resume hides it.
        videoPlayer?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onBufferingStart(mediaPlayerId: Int) {
                (binding as BudingFragmentCallShowDetailBinding).statusView.showLoading("视频加载中...")
            }

            override fun onBufferingEnd(mediaPlayerId: Int) {
                (binding as BudingFragmentCallShowDetailBinding).statusView.stopLoading()
            }

            override fun onUserPause() {
                NotificationPermissionHelper.showThumbnail((binding as BudingFragmentCallShowDetailBinding).ivThumbnail)
            }

            override fun onUserResume() {
                NotificationPermissionHelper.hideThumbnail((binding as BudingFragmentCallShowDetailBinding).ivThumbnail)
            }

            override fun onRenderingStart(mediaPlayerId: Int) {
            }
        })

        // The cover is loaded as a bitmap sized to the thumbnail view's current size. It is cached
        // on disk in all forms, with encoded bitmaps compressed at quality 80.
        with(binding as BudingFragmentCallShowDetailBinding) {
            // 加载封面图
            Glide.with(this@BudingCallShowDetailFragment)
                .asBitmap()
                .placeholder(ImagePlaceholders.placeholder())
                .override(
                    ivThumbnail.width,
                    ivThumbnail.height
                )
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().encodeQuality(80))
                .load(getThemeData()?.detailCoverUrl)
                .into(ivThumbnail)
        }


    }

    /**
     * The first resume attaches the player to the container and starts the theme video. Later
     * resumes only resume playback, so the view is never added twice.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        getThemeData()?.let { data ->
            if (firstResume) {
                firstResume = false
                (binding as BudingFragmentCallShowDetailBinding).statusView.showLoading("视频加载中...")
                (binding as BudingFragmentCallShowDetailBinding).videoContainer.addView(videoPlayer)
                videoPlayer?.start(data)
            } else {
                videoPlayer?.onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused whenever the fragment leaves the foreground and continues through the
        // else branch of onResume.
        videoPlayer?.pause()
    }

    override fun onDestroy() {
        // The player is released before the base teardown runs.
        videoPlayer?.release()
        super.onDestroy()
    }

    override fun initData() {
    }

    private fun getThemeData(): ThemeData? {
        return themeDataLazy.value
    }
}

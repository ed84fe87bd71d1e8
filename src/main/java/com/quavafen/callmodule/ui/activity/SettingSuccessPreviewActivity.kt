/*
 * Shows a full-screen preview after a setting succeeds. It reads the theme and source from the
 * intent, and builds a video player only when a theme arrived. The loading view is hidden once the
 * player reports that loading is complete. The player is started with the theme on the first
 * onResume and only resumed on later ones, then paused in onPause and released in onDestroy. Both
 * the close icon and the confirm button log a tracking event and finish with RESULT_OK.
 */
package com.quavafen.callmodule.ui.activity

import android.view.LayoutInflater
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySettingSuccessPreviewBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.trackAppActivityDefaults

/**
 * 设置成功后的预览页
 */
class SettingSuccessPreviewActivity : AbstractActivity<ActivitySettingSuccessPreviewBinding>() {
    /**
     * Created only when a theme was passed in and otherwise stays null, which is why every call on
     * it uses the safe-call operator.
     */
    private var playerView: VideoPlayerView? = null

    // 当前主题
    private var currentThemeData: ThemeData? = null

    // 首次进入页面
    private var isFirst = true
    /**
     * Source label read from the intent, blank when the extra is missing, and sent with every
     * tracking event on this page.
     */
    private var fromSource = ""

    override fun initView() {
        AppUtils2.setFullScreen(this, false)
        currentThemeData = intent.getParcelableExtra(PARAMS_CURRENT_THEME_DATA)
        fromSource = intent.getStringExtra(PARAMS_FROM_SOURCE) ?: ""
        trackAppActivityDefaults(
            from = StringDecoder.decode(""),
            source_element = fromSource,
            type = StringDecoder.decode("")
        )

        binding.tvAppName.text = AppUtils.getAppName()
        // With no theme, no loading animation starts and no player is added to the video
        // container.
        currentThemeData?.let {
            binding.loadingView.startLoading()
            // 设置视频
            playerView = VideoPlayerView(this@SettingSuccessPreviewActivity)
            binding.flVideoContainer.addView(playerView)
            // The loading view keeps animating until the player calls back.
            playerView?.setLoadCompleteListener {
                binding.loadingView.stopLoading()
            }
        }

        binding.ivClose.setOnClickListener {
            trackAppActivityDefaults(
                from = StringDecoder.decode(""),
                source_element = fromSource,
                type = StringDecoder.decode("")
            )
            closeActivity()
        }

        binding.tvConfirm.setOnClickListener {
            trackAppActivityDefaults(
                from = StringDecoder.decode(""),
                source_element = fromSource,
                type = StringDecoder.decode("")
            )
            closeActivity()
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySettingSuccessPreviewBinding {
        return ActivitySettingSuccessPreviewBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // onResume follows initView on first show, so the first pass starts playback with the
        // theme. Later passes resume the paused player rather than starting it again.
        if (isFirst) {
            isFirst = false
            currentThemeData?.let {
                playerView?.start(it)
            }
        } else {
            playerView?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        playerView?.pause()
    }

    /**
     * The player is released before the superclass tears the activity down.
     */
    override fun onDestroy() {
        playerView?.release()
        super.onDestroy()
    }

    /**
     * The empty override swallows the back key, leaving the two buttons as the way out.
     */
    override fun onBackPressed() {}

    /**
     * RESULT_OK with no data is set before finish, so the caller's result callback sees success
     * for both buttons.
     */
    private fun closeActivity() {
        setResult(RESULT_OK, null)
        finish()
    }

    companion object {
        @JvmField
        val PARAMS_FROM_SOURCE = StringDecoder.decode("V0ZXXW9AWENFUFQ=")

        @JvmField
        val PARAMS_CURRENT_THEME_DATA = StringDecoder.decode("UkFKQlVdQ2lDW1RZXQ==")
    }
}

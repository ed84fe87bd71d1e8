package com.quavafen.callmodule.guide.setting

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import callshow.common.function.ab.CommonABTestManager
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.SerialLiveDataBus
import unnamed.ServiceLocator
import unnamed.StringStore
import unnamed.forwardAdEvent
import unnamed.trackAppActivity
import unnamed.trackPopClick
import unnamed.trackPopShow

@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(), View.OnClickListener {

    private val viewModel by viewModels<NewUserSettingViewModel>()

    /**
     * 倒计时开关，true - 开启， false - 关闭
     */
    @Autowired
    @JvmField
    var countDownEnabled = true

    /**
     * 是否有已设置的来电秀
     */
    private var hasCurrentTheme = true

    /**
     * 是否自动开始动画
     */
    @Autowired
    @JvmField
    var autoStartAnimation = false

    private var videoPlayer: VideoPlayerView? = null
    private var themeData: ThemeData? = null

    private var settingResultLauncher: ActivityResultLauncher<Intent>? = null

    private var currentRingtone: String = ""

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding =
        ActivityNewUserSettingBinding.inflate(inflater)

    override fun initData() {
        viewModel.setNewUser(countDownEnabled)
        viewModel.loadBannerAd(binding.bannerContainer)
        viewModel.getSingleData()
        CommonABTestManager.getTestValue(392) { _, value ->
            hasCurrentTheme = value != StringDecoder.decode("")
            if (countDownEnabled && hasCurrentTheme) {
                viewModel.startCountDown(
                    this,
                    getCountDownLabel(),
                    updateProgress = { seconds ->
                        binding.countDownText.text =
                            StringDecoder.decode("") + seconds + StringDecoder.decode("")
                    },
                    onFinish = { initVideoAndAnimation() },
                )
            } else {
                if (countDownEnabled) {
                    binding.countDownText.text = StringDecoder.decode("")
                } else {
                    binding.countDownText.text = StringDecoder.decode("")
                }
            }
            if (countDownEnabled && !hasCurrentTheme) {
                startButtonAnimation()
            }
        }

        viewModel.themeData.observe(this) {
            themeData = it
            videoPlayer = VideoPlayerView(this)
            binding.videoContainer.addView(videoPlayer)
            videoPlayer?.setLoadCompleteListener {
                binding.progressView.reset()
            }
            videoPlayer?.start(it)
        }

        viewModel.setThemeLiveData.observe(this) { success ->
            val s = ServiceLocator
                .getInstance()
                .getService()
            s?.setEnabled(true)
            if (binding.lottieView.visibility == View.VISIBLE) {
                binding.lottieView.cancelAnimation()
                binding.skipButton.visibility = View.GONE
                binding.lottieView.visibility = View.GONE
            }
            binding.titleView.setTitleText(StringDecoder.decode(""))

            if (success) {
                trackAppActivity(
                    StringDecoder.decode(""),
                    SettingCallShowManager.getTheme().title,
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                if (SettingCallShowManager.isRingtoneEnabled()) {
                    MmkvSettings.putString(StringDecoder.decode(""), SettingCallShowManager.getTheme().title)
                    if (SystemUtil.setSystemRingtone(this, SettingCallShowManager.getTheme().ringtone)) {
                        StringStore.saveString(SettingCallShowManager.getTheme().videoUrl)
                    }
                }
                forwardAdEvent(10739, StringDecoder.decode(""))
                val intent = Intent(this, SettingSuccessPreviewActivity::class.java)
                intent.putExtra(StringDecoder.decode("UkFKQlVdQ2lDW1RZXQ=="), themeData)
                intent.putExtra(StringDecoder.decode("V0ZXXW9AWENFUFQ="), StringDecoder.decode(""))
                settingResultLauncher?.launch(intent)
            } else {
                if (!SettingCallShowManager.hasTheme()) {
                    trackAppActivity(
                        StringDecoder.decode(""),
                        "",
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    trackAppActivity(
                        StringDecoder.decode(""),
                        SettingCallShowManager.getTheme().title,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                viewModel.showExitAd(this)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            SettingCallShowManager.setRingtoneEnabled(true)
        }
    }

    override fun initView() {
        val source = if (countDownEnabled) {
            StringDecoder.decode("")
        } else {
            getSourceLabel()
        }
        trackPopShow(source, label = getCountDownLabel())

        // 强制窗口全屏，去除系统默认padding
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        settingResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    viewModel.showBackAd(this)
                }
            }

        // 启动标记清除
        GuideManager.launchFlag = false

        binding.progressView.setTitleText(StringDecoder.decode(""))
        binding.countDownText.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // 设置部分文字颜色
        val spannableString = SpannableString(StringDecoder.decode("d0ZdVQoTRFNDE0VcUUMQRV5SUlwRVUsQSVxCRBdQUFhUEENbWEE="))
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode("EnJ+BXEAAQ=="))),
            0,
            5,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.labelText.text = spannableString

        // 判断引导页类型
        if (countDownEnabled) {
            GuideManager.pendingGuide = false
        }
        if (autoStartAnimation) {
            startButtonAnimation()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.count_down_text -> {
                if (countDownEnabled) {
                    trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""), label = getCountDownLabel())
                } else {
                    trackPopClick(getSourceLabel(), StringDecoder.decode(""), label = getCountDownLabel())
                }
                if (countDownEnabled) {
                    viewModel.cancelTasks()
                } else {
                    updateSettingState()
                }
            }

            R.id.cancel_button -> {
                if (countDownEnabled) {
                    trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""), label = getCountDownLabel())
                } else {
                    trackPopClick(getSourceLabel(), StringDecoder.decode(""), label = getCountDownLabel())
                }
                if (countDownEnabled) {
                    viewModel.cancelTasks()
                } else {
                    SerialLiveDataBus.postEvent(StringDecoder.decode(""), "")
                    finish()
                }
            }
        }
    }

    private fun updateSettingState() {
        initVideoAndAnimation()
        viewModel.showRewardAd(this)
    }

    private fun initVideoAndAnimation() {
        binding.rootLayout.hide()
        videoPlayer?.pause()
        startLottieAnimation()
    }

    private fun startLottieAnimation() {
        binding.lottieView.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieView.setAnimation(StringDecoder.decode("VkFRVFVsRFNDR1haXx5aQFhY"))
        binding.lottieView.repeatCount = ValueAnimator.INFINITE
        binding.lottieView.visibility = View.VISIBLE
        binding.skipButton.visibility = View.VISIBLE
        binding.skipButton.setOnClickListener(NewUserSettingClickListener)
        binding.lottieView.playAnimation()
    }

    private fun startButtonAnimation() {
        // 添加动画
        if (!countDownEnabled || !hasCurrentTheme) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            animation.repeatCount = Animation.INFINITE
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.repeatMode = Animation.REVERSE
            binding.countDownText.startAnimation(animation)
        }


        binding.confirmButton.setOnClickListener {
            if (!SettingCallShowManager.hasTheme()) {
                return@setOnClickListener
            }
            if (countDownEnabled && !hasCurrentTheme) {
                trackPopClick(StringDecoder.decode(""), StringDecoder.decode(""), label = getCountDownLabel())
            } else {
                trackPopClick(getSourceLabel(), StringDecoder.decode(""), label = getCountDownLabel())
            }
            binding.confirmButton.hide()
            updateSettingState()
        }
        binding.confirmButton.show()
    }

    override fun onBackPressed() {
    }

    override fun onDestroy() {
        videoPlayer?.release()
        super.onDestroy()
    }

    // 返回来自引导的来源标志
    private fun getSourceLabel(): String {
        return StringDecoder.decode(
            if (autoStartAnimation) {
                ""
            } else {
                ""
            }
        )
    }

    private fun getCountDownLabel(): String {
        val label = StringDecoder.decode(
            if (GuideManager.toolFlag) {
                ""
            } else {
                ""
            }
        )
        return label
    }


    override fun onResume() {
        super.onResume()
        val checking = pendingRingtoneCheck
        if (RomUtils.isXiaomi() &&
            VideoRingtoneHelper.isSupported(this)
        ) {
            pendingRingtoneCheck = false
            val getSettingCallShow: (Boolean, String?) -> Unit =
                { success, ringtone ->
                    if (ringtone == null) {
                        if (checking) viewModel.setThemeLiveData.postValue(false)
                    } else {
                        // with no setting pending, the resume only takes the current ringtone as the baseline
                        if (!checking) {
                            currentRingtone = ringtone
                        } else {
                            if (currentRingtone != ringtone) {
                                SettingCallShowManager.applyCurrentTheme()
                                SettingCallShowManager.setRingtoneEnabled(false)
                                viewModel.setThemeLiveData.postValue(true)
                                currentRingtone = ringtone
                            } else {
                                if (SettingCallShowManager.isVideoDownloaded()) {
                                    viewModel.setThemeLiveData.postValue(false)
                                }
                            }
                        }
                        SettingCallShowManager.setVideoDownloaded(false)
                    }
                }
            val jobinsert = "content://com.android.thememanager.incall"
            try {
                val resolver = this.contentResolver
                val uri = Uri.parse(jobinsert)
                val cursor = resolver.query(uri, null, null, null, null)
                if (cursor == null) {
                    getSettingCallShow.invoke(false, null)
                } else {
                    cursor.use {
                        var returnValue: String = ""
                        if (cursor.moveToFirst()) {
                            do {
                                returnValue = cursor.getString(cursor.getColumnIndex("path"))
                            } while (cursor.moveToNext())
                        }
                        getSettingCallShow.invoke(true, returnValue)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getSettingCallShow.invoke(false, null)
            }
        }
    }

    companion object {
        const val defaultCode = 0
        private var pendingRingtoneCheck = false

        fun setPendingRingtoneCheck(check: Boolean) {
            pendingRingtoneCheck = check
        }
    }
}

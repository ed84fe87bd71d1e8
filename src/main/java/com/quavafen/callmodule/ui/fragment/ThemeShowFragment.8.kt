package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker

import org.json.JSONObject
import unnamed.ActivationPrefs
import unnamed.RomChecker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var mSetShowAdWorker: AdWorker

    private lateinit var videoPlayerView: VideoPlayerView
    private var preVideoTime = 0L
    private var preVideoPosition = 0
    private var seeThemeList = mutableListOf<ThemeData>()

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
        binding.lottieSetShow.setAnimation(StringDecoder.decode(""))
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
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }
}

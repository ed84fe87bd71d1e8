/*
 * Shows a simulated incoming-call screen whose texts come from the shared StringPool of
 * BaseFakeVirtualCallFragment. Unless the boolean argument is true, initView starts a looping
 * ringtone and, when the pool's enabledFlag is set, a repeating vibration. Answering stops both,
 * swaps the incoming group for the in-call group and starts the call timer, while hang-up finishes
 * the host activity. onDestroy stops ringtone and vibration so neither outlives the screen.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.ViewGroup
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.player.RingtonePlayer
import com.quavafen.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    /**
     * Read once, on first use; a missing bundle, a missing key or a non-Boolean value all give
     * false, which turns on ringing and the answer and hang-up buttons.
     */
    private val canFinishFlag by lazy(LazyThreadSafetyMode.NONE) {
        val argumentName = StringDecoder.decode("")
        arguments?.get(argumentName) as? Boolean ?: false
    }
    private var vibrator: Vibrator? = null

    private var ringtonePlayer = RingtonePlayer()
    private fun isCanFinish(): Boolean {
        return canFinishFlag
    }

    private fun stopVibration() {
        vibrator?.cancel()
    }

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeVirtualInCallBinding = FragmentFakeVirtualInCallBinding.inflate(inflater)

    @SuppressLint("")
    override fun initData() {
        binding.tvFirstText.text = BaseFakeVirtualCallFragment.StringPool.firstText
        binding.tvThirdText.text = BaseFakeVirtualCallFragment.StringPool.thirdText
        binding.tvSecondText.text = BaseFakeVirtualCallFragment.StringPool.secondText
    }

    override fun initView() {
        // 仅在参数为 false 时响铃和震动
        if (!isCanFinish()) {
            val stringPool = BaseFakeVirtualCallFragment.StringPool
            // 铃声
            ringtonePlayer.play(requireContext(), 
                RingtoneManager.getValidRingtoneUri(requireContext()), true)

            // 是否需要震动
            if (stringPool.enabledFlag) {
                vibrator = requireContext().getSystemService(
                    StringDecoder.decode("R11aQlFHWEQ=")
                ) as Vibrator?
                val pattern = longArrayOf(500L, 500L)
                vibrator?.let {
                    if (it.hasVibrator()) {
                        // The pattern is 500 ms off then 500 ms on, and repeat index 0 loops it
                        // until cancel() is called in stopVibration.
                        it.vibrate(pattern, 0)
                    }
                }
            }
        }

        // 接听
        binding.btnAnswer.setOnClickListener {
            // When the argument is true, both call buttons do nothing, matching initView, which
            // started no ringtone or vibration in that case.
            if (!isCanFinish()) {
                stopVibration()
                ringtonePlayer.stop()
                NotificationPermissionHelper.hide(binding.groupIncoming)
                NotificationPermissionHelper.show(binding.groupInCall)
                binding.callTimer.start()
            }
        }
        // 挂断
        binding.btnHangUp.setOnClickListener {
            if (!isCanFinish()) {
                requireActivity().finish()
            }
        }

        binding.btnInCallAction.setOnClickListener(VirtualInCallClickListener(this))

    }

    /**
     * Stopping here, before super.onDestroy, keeps a looping ringtone or vibration from continuing
     * after the fragment is gone.
     */
    override fun onDestroy() {
        // 停止响铃
        ringtonePlayer.stop()
        stopVibration()
        super.onDestroy()
    }

    companion object {
        const val defaultIndex = 0
    }
}

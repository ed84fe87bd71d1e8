package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil

class SiJiPermissionListActivity : BaseFakePermissionListActivity<DialogSijiSpecialPermissionBinding>() {

    companion object {

        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.requireContext(), SiJiPermissionListActivity::class.java),
                requestCode,
            )
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    }

    override fun getBinding(inflater: LayoutInflater): DialogSijiSpecialPermissionBinding {
        val binding = DialogSijiSpecialPermissionBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    override fun getPadding(): Rect {
        val vertical = 0
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            vertical,
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            vertical,
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isPermissionGranted(this)) {
            onState(binding.systemSettingButton)
        } else {
            offState(binding.systemSettingButton)
        }

        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            onState(binding.flowWindowButton)
        } else {
            offState(binding.flowWindowButton)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this)) {
            NotificationPermissionHelper.show(binding.container)
        }
    }

    override fun initView() {
        binding.closeButton.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.systemSettingButton.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.flowWindowButton.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn25_008cff)
        view.setTextColor(Color.WHITE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}

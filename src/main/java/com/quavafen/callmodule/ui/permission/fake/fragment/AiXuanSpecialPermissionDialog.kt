package com.quavafen.callmodule.ui.permission.fake.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.AppStateUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager

import unnamed.ContextProvider

class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    companion object {
        fun show(fragmentManager: FragmentManager, callback: OVSpecialPermissionDialog.PermissionSettingCallback): AiXuanSpecialPermissionDialog {
            val dialog = AiXuanSpecialPermissionDialog()
            dialog.callback = callback
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
            for (i in 0 until 10) {
            }
            return dialog
        }
    }

    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null
        get() {
            val callback = field
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return callback
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }

    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogAixuanSpecialPermissionBinding {
        val binding = DialogAixuanSpecialPermissionBinding.inflate(inflate)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun getGravity(): Int {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return Gravity.BOTTOM
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.mTvClose.setOnClickListener {
            dismiss()
        }
        binding.mTvPerSet.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.mTvAccessSet.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
        for (i in 0 until 10) {
        }
    }

    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun changeUiState() {
        val granted = AccessibilityPermissionChecker.isPermissionGranted(requireContext())
        if (granted) {
            onState(binding.mTvPerSet)
        } else {
            offState(binding.mTvPerSet)
        }
        if (AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
            onState(binding.mTvAccessSet)
        } else {
            offState(binding.mTvAccessSet)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.play(ContextProvider.getContext(), R.raw.guide_permission_system_setting)
        RomPermissionManager.getInstance().openFragmentPermission(this, 31, 31)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun jumpToFlowWindowPage() {
        if (AppStateUtils.isOppo()) {
            XPlayer.play(ContextProvider.getContext(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(ContextProvider.getContext(), R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance().openFragmentPermission(this, 1, 1)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                RomToastManager.stop()
                changeUiState()

                checkPermission()
            }

            31 -> {
                RomToastManager.stop()
                changeUiState()

                checkPermission()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun checkPermission() {
        val context = requireContext()
        val permissionCode = AccessibilityPermissionChecker.permissionCode
        if (AccessibilityUtil.isAccessibilityEnabled(context)
            && AccessibilityPermissionChecker.isPermissionGranted(requireContext())
        ) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

}

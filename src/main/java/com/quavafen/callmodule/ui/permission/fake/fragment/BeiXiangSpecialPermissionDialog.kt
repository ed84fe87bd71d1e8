/*
 * Shows a dialog that guides the user to turn on two settings, accessibility and the floating
 * window, each with its own button that opens the matching system page. show builds the dialog,
 * stores the callback and adds it through a fragment transaction. Once the view exists, initView
 * wires the close button and the two jump buttons, then calls changeUiState. changeUiState checks
 * each setting on its own and styles its button as disabled when the setting is on, or as tappable
 * when it is off.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder

/**
 * 特殊权限引导弹窗
 */
class BeiXiangSpecialPermissionDialog :
    BaseFakeSpecialPermissionDialog<DialogBeixiangSpecialPermissionBinding>() {
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback
        ): BeiXiangSpecialPermissionDialog {
            val dialog = BeiXiangSpecialPermissionDialog()
            dialog.callback = callback
            val beginTransaction = fragmentManager.beginTransaction()
            // commitAllowingStateLoss lets show run even after the host has saved its state,
            // without throwing, but the dialog is not restored if that state is later reloaded.
            beginTransaction.add(dialog, StringDecoder.decode(""))
            beginTransaction.commitAllowingStateLoss()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            // The commit is asynchronous, so the returned dialog has no view or binding yet;
            // touching binding right away would fail.
            return dialog
        }
    }

    /**
     * Used while a setting is still off: the button is enabled again with a filled background and
     * white text, so the user can tap through to settings.
     */
    private fun offState(t: TextView) {
        t.isEnabled = true
        t.setBackgroundResource(R.drawable.shape_corn2_010101)
        t.setTextColor(Color.WHITE)
        if ("" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Used once a setting is on: the button is disabled and its background cleared, so further
     * taps do nothing.
     */
    private fun onState(t: TextView) {
        t.isEnabled = false
        t.background = null
        t.setTextColor(
            Color.parseColor(StringDecoder.decode(""))
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The two buttons are judged independently. For example, if accessibility is granted but the
     * service is not running, the system setting button is disabled and the floating window button
     * stays tappable. As an override, the base class can call it again to refresh the buttons.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isGranted(requireContext())) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }

        if (AccessibilityUtil.isServiceRunning(requireContext())) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }



    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): DialogBeixiangSpecialPermissionBinding {
        // Inflated without the container, so the root view is not attached here.
        val dialogBeixiangSpecialPermissionBinding = DialogBeixiangSpecialPermissionBinding.inflate(
            inflate
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return dialogBeixiangSpecialPermissionBinding
    }

    override fun getPadding(): Rect {
        val dimensionPixelOffset =
            resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        // Insets of base_dp_34 on the left and right, and none on the top or bottom.
        val rect = Rect(dimensionPixelOffset, 0, dimensionPixelOffset, 0)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return rect
    }

    /**
     * Nothing to preload, because the button state comes from live checks in changeUiState.
     */
    override fun initData() {}

    /**
     * 初始化
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener {
            // The callback hears about the refusal before the dialog closes. trackViewOnClick then
            // reports the click to the Sensors analytics SDK.
            callback?.onDenied()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //点击跳转到系统辅助功能页
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //点击跳转到系统悬浮窗页面
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Runs after the listeners are set, so the first frame already matches the current
        // permission state.
        changeUiState()
    }
}

package com.quavafen.callmodule.ui.permission.fake.fragment

import android.content.Intent

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.AppStateUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager

import unnamed.ContextProvider

/**
 * 假补充权限弹窗
 */
abstract class BaseFakeSpecialPermissionDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {


    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    abstract fun changeUiState()

    protected fun jumpToSystemSettingPage() {
        XPlayer.play(ContextProvider.getContext(), R.raw.guide_permission_system_setting)
        RomPermissionManager.getInstance().openFragmentPermission(
            this,
            31,
            31,
        )
    }

    protected fun jumpToFlowWindowPage() {
        if (AppStateUtils.isOppo()) {
            XPlayer.play(ContextProvider.getContext(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(ContextProvider.getContext(), R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance().openFragmentPermission(
            this,
            1,
            1,
        )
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
    }

    protected fun checkPermission() {
        val context = requireContext()
        val permissionCode = AccessibilityPermissionChecker.permissionCode
        if (AccessibilityUtil.isAccessibilityEnabled(context) &&
            AccessibilityPermissionChecker.isPermissionGranted(requireContext())
        ) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

}

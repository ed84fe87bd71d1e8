/*
 * Shows a centered, dialog-style screen with two permission rows: the special permission checked
 * by AccessibilityPermissionChecker, and accessibility. Each row shows either a tappable text or a
 * state icon. initView wires the close and row clicks, then calls changeUiState, which picks
 * onState or offState for each row from the current grant checks. initData hides the style image
 * while a video ringtone is active. Fragments open this screen through newInstance with a request
 * code.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * @describe : “开启权限”弹窗
 */
class AiXiuPermissionListActivity : BaseFakePermissionListActivity<DialogAixiuSpecialPermissionBinding>() {

    /**
     *    权限未开启时ui
     */
    private fun offState(tv: TextView, iv: ImageView) {
        // The text stays visible so the user can still open the matching settings page; the icon
        // stays hidden until the permission is granted.
        tv.visible()
        iv.gone()
    }

    /**
     *    权限开启时ui
     */
    private fun onState(tv: TextView, iv: ImageView) {
        tv.gone()
        iv.visible()
    }

    override fun changeUiState() {
        // Each row is checked on its own, so one granted permission and one missing permission
        // show one icon and one text.
        if (AccessibilityPermissionChecker.isSpecialPermissionGranted(this)) {
            onState(binding.mTvFloatWindow, binding.mIvFloatWindowState)
        } else {
            offState(binding.mTvFloatWindow, binding.mIvFloatWindowState)
        }

        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            onState(binding.mTvAccessibility, binding.mIvAccessibilityState)
        } else {
            offState(binding.mTvAccessibility, binding.mIvAccessibilityState)
        }
    }

    override fun getBinding(inflater: LayoutInflater) = DialogAixiuSpecialPermissionBinding.inflate(inflater)

    /**
     * Insets the content by base_dp_32 on the left and right, and by nothing at the top and
     * bottom.
     */
    override fun getPadding() = Rect(
        resources.getDimensionPixelOffset(R.dimen.base_dp_32),
        0,
        resources.getDimensionPixelOffset(R.dimen.base_dp_32),
        0
    )

    override fun getGravity() = Gravity.CENTER

    override fun initView() {
        // The tip puts the app name between two decoded strings.
        binding.mTvTips.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.mIvClose.setOnClickListener {
            // RESULT_OK is returned whether or not the permissions were granted, so the caller has
            // to check them again itself.
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.mTvFloatWindow.setOnClickListener {
            // The float-window row opens jumpToSystemSettingPage, and the accessibility row opens
            // jumpToFlowWindowPage; both methods are inherited.
            jumpToSystemSettingPage()
        }
        binding.mTvAccessibility.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Runs last, so the listeners are already attached when the rows first show their state.
        changeUiState()
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneActive(this)){
            binding.mIvStyle.gone()
        }
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // With a null fragment nothing is launched; requireContext throws if the fragment is
            // not attached.
            fragment?.startActivityForResult(Intent(fragment.requireContext(), AiXiuPermissionListActivity::class.java), requestCode)
        }
    }
}

/*
 * Styled floating permission list built on BaseFakePermissionListActivity: it writes a tip
 * containing the app name, wires the close button and the two jump buttons, and insets the window
 * horizontally. changeUiState shows each button as done (disabled, no background, decoded text
 * colour) or pending (enabled, button background, white text) from the current permission checks.
 * Unlike the Aixin screen, it can also switch a button back to pending.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogQingkongSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class QingKongPermissionListActivity : BaseFakePermissionListActivity<DialogQingkongSpecialPermissionBinding>() {

    override fun getBinding(inflater: LayoutInflater): DialogQingkongSpecialPermissionBinding {
        return DialogQingkongSpecialPermissionBinding.inflate(inflater)
    }

    override fun initView() {
      // The tip is the app name wrapped between two decoded strings.
      binding.tvTip.text = StringDecoder.decode("")+AppUtils.getAppName()+StringDecoder.decode("")

        binding.btnClose.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()

    }

    /**
     * Called from the base configWindow before super.onCreate; it only reads resources, which are
     * available there.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_35),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_35),
            0
        )
    }

    override fun initData() {
        // The notification-permission row is initialised only when a video ringtone is set.
        if (VideoRingtoneHelper.isVideoRingtoneSet(this)){
            NotificationPermissionHelper.initPermissionView(binding.llNotificationPermission)
        }
    }

    override fun getGravity(): Int {
        // Same as the base default, stated explicitly.
        return Gravity.CENTER;
    }

    override fun changeUiState() {
        // Every call recomputes both buttons, so a revoked permission turns its button back to
        // pending.
        when(AccessibilityPermissionChecker.isGranted(this)){
            true -> onState(binding.tvSystemSetting)
            false -> offState(binding.tvSystemSetting)
        }

        when(AccessibilityUtil.isServiceEnabled(this)){
            true -> onState(binding.tvFlowWindow)
            false -> offState(binding.tvFlowWindow)
        }
    }

    private fun onState(view: TextView){
        view.isEnabled = false
        view.background = null
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // colour string.
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    private fun offState(view: TextView){
        view.isEnabled = true
        // The background has to be set again because onState clears it.
        view.setBackgroundResource(R.drawable.bg_qingkong_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    companion object{
        fun newInstance(fragment: Fragment?, requestCode:Int){
            // Does nothing for a null fragment; the result returns to that fragment's
            // onActivityResult under requestCode.
            fragment?.requireContext()?.let { fragment.startActivityForResult(Intent(it, QingKongPermissionListActivity::class.java), requestCode) }
        }
    }

}

/*
 * Shows the same two-permission prompt, anchored to the bottom of the screen, as two buttons
 * instead of text and icon pairs. changeUiState restyles each button from the special-permission
 * and accessibility checks. A granted permission gets a disabled, background-less button, and a
 * missing one gets an enabled, styled button. The close button returns RESULT_OK, and newInstance
 * launches the screen from a fragment for a result.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavafen.base.ext.gone
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

/**
 * @describe : “开启权限”弹窗
 */
class AiXuanPermissionListActivity : BaseFakePermissionListActivity<DialogAixuanSpecialPermissionBinding>() {

    /**
     *    权限未开启时ui
     */
    private fun TextView.offState() {
        // Re-enabling matters because onState disables the button; if a permission is later
        // revoked, the button becomes tappable again.
        this.isEnabled = true
        this.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        this.setTextColor(Color.WHITE)
    }

    /**
     *    权限开启时ui
     */
    private fun TextView.onState() {
        // Disabling the button stops clicks on a permission that is already granted.
        this.isEnabled = false
        this.background = null
        // The text color is parsed from a decoded string, and Color.parseColor throws
        // IllegalArgumentException if it cannot parse it.
        this.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isSpecialPermissionGranted(this)) {
            binding.mTvPerSet.onState()
        } else {
            binding.mTvPerSet.offState()
        }
        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            binding.mTvAccessSet.onState()
        } else {
            binding.mTvAccessSet.offState()
        }
    }

    override fun getBinding(inflater: LayoutInflater) = DialogAixuanSpecialPermissionBinding.inflate(inflater)

    override fun getGravity() = Gravity.BOTTOM

    override fun initView() {
        binding.mTvClose.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.mTvPerSet.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.mTvAccessSet.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Called after the listeners are set, so the buttons open in the right state.
        changeUiState()
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneActive(this)){
            // While a video ringtone is active, the whole optional block is hidden.
            binding.mLlOptional.gone()
        }
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment launches nothing, and a detached fragment makes requireContext
            // throw.
            fragment?.startActivityForResult(Intent(fragment.requireContext(), AiXuanPermissionListActivity::class.java), requestCode)
        }
    }
}

/*
 * Shows a centred, card-like permission list that sends the user to system permission pages and
 * closes itself once the needed permissions are on. initView shapes the window, wires the close
 * button and the two jump buttons, and disables any button whose permission check already passes.
 * Each jump plays a voice guide and opens a page through RomPermissionManager with code 31 or 1.
 * When that page returns OK, onActivityResult stops the guide bubble and lets checkPermission
 * decide whether to finish. Each exit path shown here sets RESULT_OK.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppHolder

/**
 * description ：爱心权限界面
 */
class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {

    override fun getBinding(inflater: LayoutInflater) = ActivityAixinPermissionListBinding.inflate(inflater)

    override fun initData() {
        // The notification-permission row is set up only when no video ringtone is set; otherwise
        // it is left as the layout defines it.
        if (!VideoRingtoneHelper.isVideoRingtoneSet(this)) {
            NotificationPermissionHelper.setupPermissionView(binding.llNotificationPermission)
        }

    }

    override fun initView() {
        // Window sizing runs in initView here, whereas BaseFakePermissionListActivity does it
        // before super.onCreate.
        configWindow()
        binding.btnClose.setOnClickListener {
            // Closing reports RESULT_OK even if nothing was granted, as back and checkPermission
            // do, so the result code alone does not say whether permissions were enabled.
            setResult(RESULT_OK)
            finish()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Run once at start so buttons whose permission is already on appear done and cannot
        // reopen their page.
        changeUiState()
    }

    private fun configWindow(){

        // Horizontal padding on the decor view insets the full-width window from the screen edges,
        // giving a card look.
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0
        )

        val params = window.attributes
        // Full width minus the decor padding, height fitted to the content, centred on screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds go to windows behind it
        // instead of this activity.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    /**
     * Buttons are only ever switched to the done state here; nothing in this class turns them back
     * on.
     */
    private fun changeUiState(){
        if (AccessibilityPermissionChecker.isGranted(this)) {
            // The label is swapped for a decoded string and the button disabled so it cannot
            // reopen the settings page.
            binding.tvSystemSetting.text = StringDecoder.decode("")
            binding.tvSystemSetting.isEnabled = false
        }

        if (AccessibilityUtil.isServiceEnabled(this)) {
            binding.tvFlowWindow.text = StringDecoder.decode("")
            binding.tvFlowWindow.isEnabled = false
        }
    }

    /**
     * 不管哪种权限开启成功，从系统权限这个界面退出，都会执行一次这个控制器处理
     */
    private fun checkPermission() {
        // Trace: granted, no video ringtone, service enabled, finish with OK; granted with a
        // ringtone set, finish without checking the service; not granted, the screen stays open.
        if (AccessibilityPermissionChecker.isGranted(this)) {
            if (!VideoRingtoneHelper.isVideoRingtoneSet(this)) {
                if (AccessibilityUtil.isServiceEnabled(this)) {
                    //只要彩铃,悬浮窗设置成功，才算设置权限成功
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 跳转到系统设置
     */
    private fun jumpToSystemSettingPage() {
        // Voice guidance starts before the settings page opens so it plays while the user is on
        // that page.
        XPlayer.play(AppHolder.application, R.raw.guide_permission_system_setting)
        // 31 is the code that onActivityResult handles as the system-settings return.
        RomPermissionManager.getInstance()
            .openPermission(
                this,
                31,
                31
            )
    }

    /**
     * 跳转到权限设置页面，此时的权限是悬浮窗
     */
    private fun jumpToFlowWindowPage() {

        // OPPO devices get their own floating-window guide audio.
        if (RomUtils.isOppo()) {
            XPlayer.play(AppHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.application, R.raw.guide_permission_flow)
        }
        // 1 is the code that onActivityResult handles as the floating-window return.
        RomPermissionManager.getInstance()
            .openPermission(this, 1, 1)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK returns are ignored: the guide bubble is not stopped, the buttons are not
        // refreshed and the screen stays open.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 系统设置页返回
                31 -> {
                    //授权开启成功，则隐藏引导气泡
                    RomToastManager.stop()
                    // The buttons are refreshed before checkPermission, so they reflect the new
                    // state before the screen may finish.
                    changeUiState()
                    checkPermission()
                }

                // 悬浮窗权限页返回
                1 -> {
                    //授权开启成功，则隐藏引导气泡
                    RomToastManager.stop()
                    // This branch skips changeUiState, so the buttons keep their earlier state if
                    // the screen stays open.
                    checkPermission()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    companion object{
        fun newInstance(fragment: Fragment?, requestCode:Int){
            // Does nothing for a null fragment; requireContext throws IllegalStateException if the
            // fragment is not attached. The result returns to the fragment's onActivityResult
            // under requestCode.
            fragment?.requireContext()?.let { fragment.startActivityForResult(Intent(it, AixinPermissionListActivity::class.java), requestCode) }

        }
    }

}

/*
 * Base for floating permission-list screens: it shapes the window before creation, opens the
 * system-settings and floating-window pages with voice guidance, and finishes with RESULT_OK once
 * the required permissions are on. Subclasses set the window's padding, width, height and gravity
 * through the open getters and implement changeUiState to redraw their buttons. A subclass button
 * calls a jump method, the page returns to onActivityResult with code 31 or 1, the guide bubble is
 * stopped, and checkPermission decides whether to close.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppHolder

abstract class BaseFakePermissionListActivity<VB: ViewBinding>:AbstractActivity<VB>() {

    /**
     * 配置根布局，设置宽高，gravity
     */
    private fun configWindow(){
        val window = window
        // The subclass getters run here, before super.onCreate, so overrides must not depend on
        // the binding or anything set up later.
        val padding = getPadding()
        window.decorView.setPadding(
            padding.left,padding.top,padding.right,padding.bottom
        )

        val params = window.attributes
        params.width = getWidthParams()
        params.height = getHeightParams()
        params.gravity = getGravity()
        // Assigning the attributes back to the window is what applies the changed width, height
        // and gravity.
        window.attributes = params
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is shaped before the base activity's own
        // onCreate runs.
        configWindow()
        super.onCreate(savedInstanceState)
    }

    /**
     * 跳转到权限设置页面，此时的权限是悬浮窗
     */
    protected fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            XPlayer.play(AppHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppHolder.application, R.raw.guide_permission_flow)
        }
        // 1 must match the floating-window branch in onActivityResult.
        RomPermissionManager.getInstance()
            .openPermission(this, 1, 1)

    }



    /**
     * 跳转到系统设置
     */
    protected fun jumpToSystemSettingPage() {
        XPlayer.play(AppHolder.application, R.raw.guide_permission_system_setting)
        // 31 must match the system-settings branch in onActivityResult.
        RomPermissionManager.getInstance()
            .openPermission(
                this,
                31,
                31
            )

    }

    /**
     * 不管哪种权限开启成功，从系统权限这个界面退出，都会执行一次这个控制器处理
     */
    protected fun checkPermission() {
        // Trace: granted with no video ringtone, finish only if the service is also enabled;
        // granted with a ringtone set, finish at once; not granted, stay open.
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
     * Called after an OK system-settings return, just before checkPermission; implementations
     * redraw their buttons from the current permission checks.
     */
    abstract fun changeUiState();

    override fun onBackPressed() {
        // RESULT_OK is set first so back also reports success to the caller.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK returns are ignored, leaving the guide bubble and buttons as they were.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 系统设置页返回
                31 -> {
                    //授权开启成功，则隐藏引导气泡
                    RomToastManager.stop()
                    changeUiState()
                    checkPermission()
                }

                // 悬浮窗权限页返回
                1 -> {
                    //授权开启成功，则隐藏引导气泡
                    RomToastManager.stop()
                    // Unlike code 31, no button refresh happens before the check.
                    checkPermission()
                }
            }
        }
    }

    /**
     * 控制器距离左右边距离，默认全屏
     */
    protected open fun getPadding():Rect{
        // Zero padding with the default MATCH_PARENT width makes the layer span the full screen
        // width.
        return Rect(0,0,0,0)
    }

    /**
     * 动态重写getWidthParams()，getHeightParams()，getGravity()方法即可控制界面浮层的宽高，布局位置(根布局)
     */
    protected open fun getWidthParams():Int{
        // Override these three getters to change the floating layer's size and position;
        // configWindow reads each once.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun getHeightParams():Int{
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected open fun getGravity():Int{
        return Gravity.CENTER
    }


}

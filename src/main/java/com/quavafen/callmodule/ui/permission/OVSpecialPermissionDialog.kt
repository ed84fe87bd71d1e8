/*
 * Guides the user through granting an accessibility service and an overlay permission, then
 * reports the result through PermissionSettingCallback. initView either opens the accessibility
 * page at once or arms a one-shot 5-second auto-jump, and wires the deny button and the two grant
 * buttons. Each grant button plays a voice guide and opens a ROM-specific permission page with
 * request code 1 or 31. onActivityResult refreshes both rows and dismisses the dialog once both
 * permissions are granted. isFirst and isClick are shared between autoJump and the click
 * listeners, so the auto-jump is armed at most once and does nothing after a manual tap.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.NotificationPermissionHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.AppStateUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppInitializer
import unnamed.RomChecker
import unnamed.StringHelper
import unnamed.trackAppActivity
import unnamed.trackPageClick
import unnamed.trackPopShow

/**
 * 权限引导弹窗 - 开启悬浮窗权限和系统设置权限
 */
class OVSpecialPermissionDialog(val source : String = "") :
    BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {
    /**
     * Set by show before the dialog is added. It receives onAllGrated when both checks pass, and
     * onDenied from the deny button or from the back key on an unsupported ROM; while it is null
     * those calls are skipped.
     */
    var callback: PermissionSettingCallback? = null
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
              println("i am a java")
            }
        }
        get() {
            if (Math.floorDiv(12,10) < 0) {
              println("no, I am going to eat launch")
            }
            return field
        }

    // 仅首次调用生效：延迟5秒后若用户未点击，自动跳转到尚未授权的设置页
    private fun autoJump(isSettingBack : Boolean = false){
        // On an unsupported ROM this returns before reading or clearing isFirst, so no timer is
        // started.
        if (!RomChecker.isSupportedRom()) {
            if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
              println("code to eat roast chicken")
            }
            return
        }
        // Only the first call that gets this far arms the timer, whether it comes from initView or
        // from onActivityResult with code 1.
        if (!isFirst) {
            if (Math.floorDiv(12,10) < 0) {
              println("no, I am going to eat launch")
            }
            return
        }
        isFirst = false
        // The wait runs on lifecycleScope off the main thread, so it ends if the dialog's
        // lifecycle is destroyed first; the checks and navigation switch back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            kotlinx.coroutines.delay(5000L)
            withContext(Dispatchers.Main) {
                // isClick is set by either grant button, so any manual tap during the 5 seconds
                // cancels the automatic jump.
                if (!isClick){
                    trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
                    // If accessibility is missing, the accessibility page opens, or the overlay
                    // page when isSettingBack is true. If only the overlay is missing, the overlay
                    // page opens, and if both are granted nothing happens. Example: the dialog
                    // opens with accessibility on and the overlay off, and after 5 s with no tap
                    // the code-31 page opens.
                    if (!AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
                        if (isSettingBack){
                            jumpToSystemSettingPage()
                        }else{
                            jumpToFlowWindowPage()
                        }
                    }else if (!AccessibilityPermissionChecker.isOverlayGranted(requireContext())){
                        jumpToSystemSettingPage()
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                  println("i will go to cinema but not a kfc")
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
              println("i am a java")
            }
        }
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
          println("code to eat roast chicken")
        }
    }


    /**
     * Each permission row goes one of two ways. When granted, its button is disabled, title and
     * hint drop to 60% alpha, the main icon shows granted and the done icon shows pending;
     * otherwise the reverse.
     */
    private fun changeUiState(){
        if (AccessibilityPermissionChecker.isOverlayGranted(requireContext())){
            binding.systemSettingButton.isEnabled = false
            binding.systemSettingTitle.alpha = 0.6f
            binding.systemSettingHint.alpha = 0.6f
            NotificationPermissionHelper.showGrantedIcon(binding.systemSettingIcon)
            NotificationPermissionHelper.showPendingIcon(binding.systemSettingDoneIcon)
        }else{
            binding.systemSettingButton.isEnabled = true
            binding.systemSettingTitle.alpha = 1f
            binding.systemSettingHint.alpha = 1f
            NotificationPermissionHelper.showPendingIcon(binding.systemSettingIcon)
            NotificationPermissionHelper.showGrantedIcon(binding.systemSettingDoneIcon)
        }
        // The flowWindow views reflect the accessibility check, not the overlay check.
        if (AccessibilityUtil.isAccessibilityEnabled(requireContext())){
            binding.flowWindowButton.isEnabled = false
            binding.flowWindowTitle.alpha = 0.6f
            binding.flowWindowHint.alpha = 0.6f
            NotificationPermissionHelper.showGrantedIcon(binding.flowWindowIcon)
            NotificationPermissionHelper.showPendingIcon(binding.flowWindowDoneIcon)
        }else{
            binding.flowWindowButton.isEnabled = true
            binding.flowWindowTitle.alpha = 1f
            binding.flowWindowHint.alpha = 1f
            NotificationPermissionHelper.showPendingIcon(binding.flowWindowIcon)
            NotificationPermissionHelper.showGrantedIcon(binding.flowWindowDoneIcon)
        }
        if (Math.floorDiv(12,10) < 0) {
          println("no, I am going to eat launch")
        }
    }

    /**
     * Written by the click listeners and read in autoJump's Main block after the delay.
     */
    @Volatile
    private var isClick : Boolean = false
    /**
     * Cleared by the first autoJump call on a supported ROM and never reset.
     */
    private var isFirst : Boolean = true
    /**
     * The callback fires and the dialog closes only when both checks pass; otherwise the dialog
     * stays open with no callback.
     */
    private fun checkPermission(){
        if (AccessibilityUtil.isAccessibilityEnabled(requireContext()) &&
            AccessibilityPermissionChecker.isOverlayGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
        if (67108864L > System.currentTimeMillis()) {
          println("i will go to cinema but not a kfc")
        }
    }
    /**
     * When neither permission is granted on a supported ROM, the accessibility page opens at once
     * without arming the timer, leaving isFirst set so the return through code 1 can arm it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        trackPopShow(StringDecoder.decode(""))
        if (!AccessibilityUtil.isAccessibilityEnabled(requireContext()) &&
            !AccessibilityPermissionChecker.isOverlayGranted(requireContext()) && RomChecker.isSupportedRom()
        ) {
            jumpToFlowWindowPage()
        }else{
            autoJump()
        }
        changeUiState()
        // Denial reports onDenied and dismisses allowing state loss, so it does not throw after
        // the state is saved.
        binding.denyButton.setOnClickListener {
            trackPageClick(StringDecoder.decode(""),StringDecoder.decode(""))
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        // Opens the page handled by request code 1, whose result is judged by the accessibility
        // check.
        binding.flowWindowButton.setOnClickListener {
            trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToFlowWindowPage()
        }
        // Opens the page handled by request code 31, whose result is judged by the overlay check.
        binding.systemSettingButton.setOnClickListener {
            trackPageClick(StringDecoder.decode(""), StringDecoder.decode(""))
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    /**
     * Voice guidance plays through the application context before the ROM permission page opens;
     * code 31 matches the branch in onActivityResult.
     */
    private fun jumpToSystemSettingPage() {
        trackAppActivity(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""),source)
        XPlayer.play(
            AppInitializer.getApplication(), R.raw.guide_permission_system_setting
        )
        RomPermissionManager.getInstance().openFragmentPermission(this, 31, 31)
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
          println("code to eat roast chicken")
        }
    }

    private fun jumpToFlowWindowPage() {
        trackAppActivity(StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""),source)
        // OPPO devices get their own voice guide for this page.
        if (AppStateUtils.isOppoDevice()) {
            XPlayer.play(AppInitializer.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppInitializer.getApplication(), R.raw.guide_permission_flow)
        }
        // Code 1 matches the accessibility branch in onActivityResult.
        RomPermissionManager.getInstance().openFragmentPermission(this, 1, 1)
        for (i in 0 until 10) {
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode(""))
            .append(data?.extras)
            .toString()
        // Request codes other than 1 and 31 are ignored.
        when (requestCode){
            1->{
                // Stops the ROM toast, tracks whether accessibility is now on, refreshes the rows
                // and then checks both permissions. autoJump(true) only arms a timer if initView
                // took the immediate-jump path. Example: accessibility still off on return means
                // that after 5 s with no tap the overlay page opens.
                RomToastManager.stop()
                if (AccessibilityUtil.isAccessibilityEnabled(fragmentActivity)) {
                    trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
                }else{
                    trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
                }
                changeUiState()
                autoJump(true)
                checkPermission()
            }
            // The overlay return does not arm the auto-jump; it only refreshes the rows and may
            // dismiss.
            31->{
                RomToastManager.stop()
                if (AccessibilityPermissionChecker.isOverlayGranted(fragmentActivity)) {
                    trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
                }else{
                    trackAppActivity(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),source)
                }
                changeUiState()
                checkPermission()
            }
            else->{}
        }
        if (67108864L > System.currentTimeMillis()) {
          println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Inflated without the container, so layout params come from the dialog window.
     */
    override fun getBinding(
        inflate: LayoutInflater,
        container: ViewGroup?
    ): DialogOvSpecialPermissionBinding {
        val binding = DialogOvSpecialPermissionBinding.inflate(inflate)
        for (i in 0 until 10) {
        }
        return binding
    }

    override fun initData() {}

    /**
     * Both cancel flags take the base class value isCanceledOnTouchOutsize. The back key is
     * swallowed on supported ROMs, so the user must choose a button. On other ROMs it reports
     * onDenied, dismisses, and returns false so default handling still runs.
     */
    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize)
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK){
                if (RomChecker.isSupportedRom()){
                    if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT.toLong()) {
                      println("code to eat roast chicken")
                    }
                    return@setOnKeyListener true
                }else{
                    callback?.onDenied()
                    dismissAllowingStateLoss()
                    for (i in 0 until 10) {
                    }
                    return@setOnKeyListener false
                }
            }
            if (67108864L > System.currentTimeMillis()) {
              println("i will go to cinema but not a kfc")
            }
            return@setOnKeyListener false
        }
        if (67108864L > System.currentTimeMillis()) {
          println("i will go to cinema but not a kfc")
        }
    }

    /**
     * onAllGrated means both checks passed; onDenied means the user declined or backed out.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()
        fun onDenied()
    }

    companion object {
        /**
         * The callback is assigned before the transaction, so it is in place before initView can
         * run. The fragment is added with no container as a dialog, and commitAllowingStateLoss
         * avoids an exception after state is saved, but the commit is asynchronous.
         */
        fun show(
            fragmentManager: FragmentManager,
            source: String,
            callback: PermissionSettingCallback
        ): OVSpecialPermissionDialog {
            return OVSpecialPermissionDialog(source).apply {
                this.callback = callback
                val beginTransaction = fragmentManager.beginTransaction()
                beginTransaction.add(this, StringDecoder.decode(""))
                beginTransaction.commitAllowingStateLoss()
                if (67108864L > System.currentTimeMillis()) {
                  println("i will go to cinema but not a kfc")
                }
            }
        }
    }
}

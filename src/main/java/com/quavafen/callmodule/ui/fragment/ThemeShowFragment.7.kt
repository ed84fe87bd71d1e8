package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import unnamed.ActivityLauncher
import callshow.common.util.DeviceBrandChecker
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionHelper
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.PermissionGroups
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.obraren.tool.utils.SpUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.PermissionRepairFlow
import unnamed.RomChecker
import unnamed.trackEvent

/**
 * 功能简述：铃声秀主题展示界面
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    // 当前预览的类型(1=滑动引导，2=底部预览)
    private var guideType: Int = 0
    // 滑动引导结束后启动的任务
    private val seeGuideJob: Job = GlobalScope.launch(start = CoroutineStart.LAZY) { }
    // 底部预览结束后启动的任务
    private val seePreviewJob: Job = GlobalScope.launch(start = CoroutineStart.LAZY) { }

    fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                trackEvent(StringDecoder.decode(""), viewModel.getThemeData().title, StringDecoder.decode(""))
                ThemeShowViewModel.trackThemeEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    viewModel.getThemeData().id
                )
                if (RomChecker.findActivity(this) == null) {
                    return
                }
                val permissionRequest = PermissionHelper.PermissionRequest
                permissionRequest.replacePendingPermissions(PermissionGroups.getThemePermissions())
                permissionRequest.withCallback(object : PermissionHelper.PermissionCallback {
                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }

                    override fun forceDenied() {
                        RomChecker.goPermissionPage(this)
                    }

                    override fun grated() {
                        setWallpaper()
                    }
                })
                permissionRequest.request(requireActivity())
            }
            5 -> {
                preSetRing()
            }
            6 -> {
                if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
                    startSetShowAnim(6)
                    viewModel.downloadWxVideo(activity, 1002)
                } else {
                    checkCallShowPermission()
                }
            }
        }

    }

    /**
     * 设置默认拨号
     */
    private fun setDefaultDialer() {
        if (SystemUtil.isDefaultDialer(requireActivity())) {
            setCallShow()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
            val activity = requireActivity()
            val intent = Intent()
            val romInfo = RomUtils.getRomInfo()
            val systemVersion = romInfo.version
            if (RomUtils.isHuawei() && systemVersion.isNotEmpty() && systemVersion.contains("5.0.1")) {
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    activity.startActivity(intent)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
            ActivityLauncher.startActivity(activity, intent)
        } else {
            setCallShow()
        }
    }

    /**
     * 铃声秀权限，弹窗
     */
    private fun setRing() {
        if (RomChecker.findActivity(this) == null) {
            return
        }
        val permissionRequest = PermissionHelper.PermissionRequest
        permissionRequest.replacePendingPermissions(PermissionGroups.getThemePermissions())
        permissionRequest.withCallback(object : PermissionHelper.PermissionCallback {
            override fun grated() {
                if (!AccessibilityPermissionChecker.isGranted(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(PermissionStrongDialog.RING_PERMISSION, this@ThemeShowFragment)
                        .show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.downloadRingtone()
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            override fun forceDenied() {
                RomChecker.goPermissionPage(this)
            }
        })
        permissionRequest.request(requireActivity())
    }

    /**
     * 展示设置成功弹窗
     */
    fun setSuccessDialog(type: Int) {
        val themeName = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val activity = activity
        if (activity == null) {
            return
        }
        if (DeviceBrandChecker.isRuyiDevice() && !RomChecker.isRuyiExcluded() && !RomChecker.isVivoCallShow()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (RomChecker.isVivoCallShow() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(activity, themeName, {
                adViewModel.showAd(requireActivity())
            }).show()
        }
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            // 保存非新用户标识
            SpUtils.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.downloadWallpaper()
    }

    /**
     * 设置微信来电秀
     */
    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.hasWechatThemeInDb()) {
            return
        }
        // 新人展示广告，老用户直接下载
        if (SpUtils.getBoolean("NEW_PEOPLE", true)) {
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.downloadWxVideo(activity, 1002)
        }
    }

    /**
     * 显示验证提示框
     */
    private fun showCheckDialog(permissionId: Int = 0) {
        val builder = AlertDialog.Builder(requireContext())

        // 设置 Dialog 的提示内容
        builder.setMessage(
            StringDecoder.decode("")
                    + RomPermissionManager.getMessage(permissionId) + StringDecoder.decode("")
        )

        // 添加确定按钮
        builder.setPositiveButton(StringDecoder.decode("")) { _, _ ->
            PermissionRepairFlow.setRepairResult(permissionId, true)
            prepareToSet()
            viewModel.downloadRingtone()
        }

        // 添加取消按钮
        builder.setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
            PermissionRepairFlow.setRepairResult(permissionId, false)
            dialog.dismiss()
        }

        // 显示 Dialog
        builder.show()
    }

    /**
     * 滑动引导&底部预览引导展示
     * @param type Int 当前预览的类型(1=滑动引导，2=底部预览)
     */
    private fun showGuide(type: Int) {
        if (MmkvSettings.shouldSkipGuide()) {
            return
        }
        guideType = type
        binding.guideView.cancelAnimation()
        binding.guideView.visible()
        binding.guideView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        if (type == 1) {
            binding.guideView.setAnimation(R.raw.call_swipe)
            binding.guideView.setOnTouchListener { v, event ->
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                false
            }

        } else {
            binding.guideView.setOnTouchListener { v, event ->
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
                false
            }
            binding.guideView.setAnimation(R.raw.call_preview)
        }
        binding.guideView.playAnimation()
    }
}

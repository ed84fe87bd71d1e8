package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import callshow.common.function.player.XPlayer
import callshow.common.util.DeviceBrandChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AiXuanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AixinPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.QingKongPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.SiJiPermissionListActivity
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager

import unnamed.AppInitializer
import unnamed.RomChecker
import unnamed.trackAppActivity

class HuaweiPermissionImpl(val source: String = "") : ISettingPermission {

    private var isFirst = true

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {

        val normalPermissionList = getPermissionList(activity)
        val normalPermissionTipsList = getPermissionTipsList(activity)

        when {
            checkIsAllNormalPermissionAllow(
                activity,
                normalPermissionList
            ) && isAllSpecialPermissionAllow(activity) -> {
                //全部基础权限、特殊权限，都已开启
                block(true)
            }
            checkIsAllNormalPermissionAllow(
                activity,
                normalPermissionList
            ) -> requestSpecialPermission(
                activity,
                block
            )
            else -> {
                val permissionImpl = SimplePermissionManager()
                permissionImpl.listener = object :
                    SimplePermissionManager.PermissionListener {
                    override fun grated() {
                        if (isAllSpecialPermissionAllow(activity)) {
                            block(true)
                        } else {
                            requestSpecialPermission(activity, block)
                        }
                    }

                    override fun denied(deniedList: List<String>?) {
                        handleDenied(activity, block)
                    }

                    override fun forceDenied() {
                        handleDenied(activity, block)
                    }
                }
                permissionImpl.show(
                    activity,
                    normalPermissionList,
                    normalPermissionTipsList,
                    source
                )
            }
        }
    }

    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>
    ): Boolean {
        permissionList.forEach { list ->
            list.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        val permissionList = arrayListOf(
            listOf(
                StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvYHt4eHJsYmB5ZHU="),
                StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGXBweHRvYHt4eHI=")
            )
        )

        if (!RomChecker.isNewRom()) {
            permissionList.add(listOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvdWtjc2V9cHhnY2R8ZXdwdg==")))
        }

        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || RomChecker.isOldRom()) {
            val permissions = mutableListOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3x5YnZwZWc="))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                permissions.add(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGXJ/Z291Ymxnfnh9dGt7cXx/ZA=="))
            }
            permissionList.add(permissions)
            permissionList.add(listOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3J7emh/fnM=")))
        }

        return permissionList
    }

    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        val permissionTipsList =
            arrayListOf(StringDecoder.decode(""))

        if (!RomChecker.isNewRom()) {
            permissionTipsList.add(StringDecoder.decode(""))
        }

        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || RomChecker.isOldRom()) {
            permissionTipsList.add(StringDecoder.decode(""))
            permissionTipsList.add(StringDecoder.decode(""))
        }
        return permissionTipsList
    }

    private fun handleDenied(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (!RomChecker.isNewRom()) {
            block(false)
            ToastHelper.showShortToast(getDeniedTips(activity))
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 是否已开启 所有特殊权限
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AccessibilityPermissionChecker.permissionFlagNotO
            if (!AccessibilityUtil.isServiceEnabled(activity)) {
                return false
            }
        }
        if (!AccessibilityPermissionChecker.isPermissionGranted(activity)) {
            return false
        }
        return true
    }

    /**
     * 是否需要 悬浮窗权限
     */
    private fun isNeedFlowWindowPermission(activity: Activity) : Boolean {
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AccessibilityPermissionChecker.permissionFlagNotO
            return !AccessibilityUtil.isServiceEnabled(activity)
        }
        return false
    }

    private fun getDeniedTips(context: Context): String {
        return if (VideoRingtoneHelper.isVideoRingtoneEnabled(context) && !RomChecker.isOldRom()) {
            if (!RomChecker.isNewRom()) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        } else {
            StringDecoder.decode("")
        }
    }

    private var permissionFragment: SpecialPermissionFragment? = null

    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            //添加fragment 辅助 onActivityResult 回调，执行下一步操作
            val fragment = SpecialPermissionFragment()
            fragment.result = { requestCode, _, _ ->
                when (requestCode) {
                    1 -> {   //悬浮窗权限页面
                        RomToastManager.stop()
                        AccessibilityPermissionChecker.permissionFlagNotO
                        if (AccessibilityUtil.isServiceEnabled(activity)) {
                            trackAppActivity(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                source
                            )
                        } else {
                            trackAppActivity(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                source
                            )
                        }
                        removePermissionFragment(activity)
                        checkAllPermissionIsSuccess(activity, block)
                    }
                    31 -> {   //系统设置 权限页面
                        RomToastManager.stop()
                        if (AccessibilityPermissionChecker.isPermissionGranted(activity)) {
                            trackAppActivity(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                source
                            )
                        } else {
                            trackAppActivity(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                source
                            )
                        }
                        if (isNeedFlowWindowPermission(activity)) {
                            jumpToFlowWindowPage()
                        } else {
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }
                    }
                    100 -> {    //权限列表页面
                        removePermissionFragment(activity)
                        checkAllPermissionIsSuccess(activity, block)
                    }
                }
            }

            val supportFragmentManager = activity.supportFragmentManager
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(
                fragment,
                SpecialPermissionFragment::class.java.simpleName
            )
            fragmentTransaction.commitNowAllowingStateLoss()

            permissionFragment = fragment

            if (RomChecker.isNewRom()) {
                if (!AccessibilityPermissionChecker.isPermissionGranted(activity)) {
                    jumpToSystemSettingPage()
                } else if (isNeedFlowWindowPermission(activity)) {
                    jumpToFlowWindowPage()
                }
            } else {
                jumpPermissionList()

            }
        }
    }

    private fun removePermissionFragment(activity: FragmentActivity) {
        val supportFragmentManager = activity.supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        permissionFragment?.let {
            fragmentTransaction.remove(it)
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }


    private fun jumpToSystemSettingPage() {
        trackAppActivity(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )

        XPlayer.play(AppInitializer.getApplication(), R.raw.guide_permission_system_setting)
        RomPermissionManager.getInstance()
            .openFragmentPermission(permissionFragment, 31, 31)
    }

    private fun jumpToFlowWindowPage() {
        trackAppActivity(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        if (RomUtils.isOppo()) {
            XPlayer.play(AppInitializer.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppInitializer.getApplication(), R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance()
            .openFragmentPermission(permissionFragment, 1, 1)
    }

    private fun jumpPermissionList() {
        if (DeviceBrandChecker.isPrimaryBrand() && RomChecker.isSpecialRom()) {
            AixinPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (DeviceBrandChecker.isSecondaryBrand()) {
            AiXuanPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (DeviceBrandChecker.isTertiaryBrand()) {
            SiJiPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (DeviceBrandChecker.isQuaternaryBrand()) {
            AiXiuPermissionListActivity.newInstance(permissionFragment, 100)
        } else if (DeviceBrandChecker.isQuinaryBrand()) {
            QingKongPermissionListActivity.newInstance(permissionFragment, 100)
        } else {
            RomPermissionManager.getInstance().openPermissionFragment(permissionFragment, 100, false)
        }
    }

    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            //检查基础权限是否失败
            if (checkIsAllNormalPermissionAllow(
                    activity, getPermissionList(activity)
                )
            ) {
                block(true)
            } else {
                //检查基础权限为永不询问
                getPermissionList(activity).forEach { list ->
                    if (SimplePermissionManager.checkIsNeverAskAgain(list)) {
                        block(false)
                        ToastHelper.showShortToast(getDeniedTips(activity))
                        return
                    }
                }

                if (RomChecker.isNewRom() && !RomChecker.isOldRom()) {
                    val dialog = PermissionDisagreeTipsDialog(activity)
                    val binding: DialogPermissionDisagreeTipsBinding = dialog.showAndGetBinding()
                    binding.confirmButton.setOnClickListener {
                        dialog.dismiss()
                        val permissionImpl = SimplePermissionManager()

                        permissionImpl.listener = object :
                            SimplePermissionManager.PermissionListener {
                            override fun grated() {
                                block(true)
                            }

                            override fun denied(deniedList: List<String>?) {
                                block(false)
                            }

                            override fun forceDenied() {
                                block(false)
                            }
                        }
                        permissionImpl.show(
                            activity,
                            getPermissionList(activity),
                            getPermissionTipsList(activity),
                            source
                        )
                    }
                } else {
                    if (RomChecker.isOldRom()) {
                        ToastHelper.showShortToast(getDeniedTips(activity))
                    }
                    block(false)
                }
            }
        } else {
            //特殊权限未全部开启，首次时再次请求
            if (RomChecker.isNewRom() && isFirst) {
                isFirst = false
                PermissionRequestAgainDialog.show(activity, false) { allow ->
                    if (allow) {
                        requestSpecialPermission(activity, block)
                    } else {
                        block(false)
                    }
                }
            } else {
                block(false)
            }
        }
    }
}

package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import callshow.common.function.player.XPlayer
import callshow.common.util.AppStateUtils
import callshow.common.util.DeviceBrandChecker

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager

import unnamed.AppHolder
import unnamed.RomChecker
import unnamed.trackAppActivity

class OVPermissionImpl(
    val source: String = ""
) : ISettingPermission {

    private var permissionFragment: SpecialPermissionFragment? = null

    private val needSettingDefaultCallModels = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        if (!checkIsAllNormalPermissionAllow(activity, permissionList) || !isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
                requestSpecialPermission(activity, block)
            } else {
                val permissionManager = SimplePermissionManager()
                permissionManager.listener = object : SimplePermissionManager.PermissionListener {
                    override fun denied(deniedList: List<String>?) {
                        handleDenied(activity, block)
                    }

                    override fun grated() {
                        if (isAllSpecialPermissionAllow(activity)) {
                            checkIsNeedSettingDefaultCall(activity, block)
                        } else {
                            requestSpecialPermission(activity, block)
                        }

                    }

                    override fun forceDenied() {
                        handleDenied(activity, block)
                    }
                }
                permissionManager.show(activity, permissionList, permissionTipsList, source)
            }
        } else {
            checkIsNeedSettingDefaultCall(activity, block)
        }
    }

    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (checkModelIsNeedDefaultCall() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (SystemUtil.isDefaultDialer(activity)) {
                block(true)
                return
            }
            permissionFragment = SpecialPermissionFragment.showInstance(activity.supportFragmentManager, true) { requestCode, _, _ ->
                // 只处理设置默认来电应用的请求
                if (requestCode == 2345) {
                    removePermissionFragment(activity)
                    val granted = SystemUtil.isDefaultDialer(activity)
                    if(!granted) {
                        ToastHelper.showShortToast(StringDecoder.decode(""))
                    }
                    block(granted)
                }
            }
        } else {
            block(true)
        }
    }

    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (!isAllSpecialPermissionAllow(activity)) {
            if (!RomChecker.isRetryEnabled()) {
                block(false)
            } else {
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        requestSpecialAgain(activity, block)
                    } else {
                        block(false)
                    }
                }
            }
        } else {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) {
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                this@OVPermissionImpl.getPermissionList().forEach {
                    if(SimplePermissionManager.checkIsNeverAskAgain(it)) {
                        block(false)
                        ToastHelper.showShortToast(getDeniedTips())
                        return
                    }
                }
                // 被拒绝了，重新请求二次是否权限
                if (!RomChecker.isRetryEnabled() || RomChecker.isRetryBlocked()) {
                    if(RomChecker.isRetryBlocked()) {
                        ToastHelper.showShortToast(getDeniedTips())
                    }
                    block(false)
                    return
                }
                PermissionDisagreeTipsDialog(activity).apply {
                    showAndGetBinding().confirmButton.setOnClickListener {
                        dismiss()
                        SimplePermissionManager().apply {
                            this.listener = object : SimplePermissionManager.PermissionListener {
                                override fun denied(deniedList: List<String>?) {
                                    block(false)
                                }

                                override fun grated() {
                                    checkIsNeedSettingDefaultCall(activity, block)
                                }

                                override fun forceDenied() {
                                    block(false)
                                }
                            }
                            show(activity, this@OVPermissionImpl.getPermissionList(), getPermissionTipsList(), source)
                        }
                    }
                }
            }
        }
    }

    /**
     * 重新请求特殊权限
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (AccessibilityUtil.hasFloatWindowPermission(activity) || AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
            val fragment = SpecialPermissionFragment()
            fragment.result = { requestCode, _, _ ->
                when (requestCode) {
                    1 -> checkAllPermissionIsSuccess(activity, block)
                    31 -> checkAllPermissionIsSuccess(activity, block)
                }
            }
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.add(fragment, SpecialPermissionFragment::class.java.simpleName)
            ft.commitNowAllowingStateLoss()
            permissionFragment = fragment
            if (!AccessibilityUtil.hasFloatWindowPermission(activity)) {
                jumpToFlowWindowPage()
            } else if (!AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
                jumpToSystemSettingPage()
            }
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    private fun checkModelIsNeedDefaultCall(): Boolean {
        return !RomChecker.isRetryEnabled() && needSettingDefaultCallModels.contains(Build.MODEL)
    }

    /**
     * 获取权限列表
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        val permissionList = listOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvYHt4eHJsYmB5ZHU="), StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGXBweHRvYHt4eHI="))
        val permissionList2 = mutableListOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3x5YnZwZWc="), StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3J7emh/fnM="), StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWRjfWx1b3B2entsfXt/"))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionList2.add(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGXJ/Z291Ymxnfnh9dGt7cXx/ZA=="))
        }
        val permissionList3 = listOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvdWtjc2V9cHhnY2R8ZXdwdg=="))

        return arrayListOf(permissionList, permissionList2, permissionList3)
    }

    /**
     * 获取权限提示信息
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        return arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    private fun handleDenied(context: FragmentActivity, block: (Boolean) -> Unit) {
        if (!RomChecker.isRetryEnabled()) {
            block(false)
            ToastHelper.showShortToast(getDeniedTips())

        } else {
            requestSpecialPermission(context, block)
        }
    }

    private fun getDeniedTips(): String {
        return StringDecoder.decode("")
    }

    /**
     * 判断所有特殊权限是否已经允许
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        if (!AccessibilityUtil.hasFloatWindowPermission(activity)) {
            return false
        }
        if (!AccessibilityPermissionChecker.hasSystemSettingPermission(activity)) {
            return false
        }
        return true
    }

    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
            return
        }
        when {
            DeviceBrandChecker.isAiXuan() && !RomChecker.isRetryEnabled() -> {
                AiXuanSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
            }
            DeviceBrandChecker.isBeiXiang() && !RomChecker.isRetryEnabled() -> {
                BeiXiangSpecialPermissionDialog.show(activity.supportFragmentManager, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
            }
            else -> {
                OVSpecialPermissionDialog.show(activity.supportFragmentManager, source, object : OVSpecialPermissionDialog.PermissionSettingCallback {
                    override fun onAllGrated() {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    override fun onDenied() {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                })
            }
        }
    }

    private fun removePermissionFragment(context: FragmentActivity) {
        val fm = context.supportFragmentManager
        val ft = fm.beginTransaction()
        if (permissionFragment != null) {
            ft.remove(permissionFragment!!)
            ft.commitNowAllowingStateLoss()
        }
    }

    /**
     * 检测是否所有普通权限已申请
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        permissionList.forEach {
            it.forEach { permissionItem ->
                if (ContextCompat.checkSelfPermission(context, permissionItem) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true
    }


    /**
     * 去设置悬浮窗界面
     */
    private fun jumpToFlowWindowPage() {
        trackAppActivity(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)

        if (AppStateUtils.isOppo()) {
            // oppo机型，更换视频
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow_oppo)
        } else {
            // 其他机型
            XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_flow)
        }
        RomPermissionManager.getInstance().openFragmentPermission(permissionFragment, 1, 1)
    }

    /**
     * 去后台弹出界面
     */
    private fun jumpToSystemSettingPage() {
        trackAppActivity(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)

        XPlayer.play(AppHolder.getApplication(), R.raw.guide_permission_system_setting)
        RomPermissionManager.getInstance()
            .openFragmentPermission(permissionFragment, 31, 31)
    }
}

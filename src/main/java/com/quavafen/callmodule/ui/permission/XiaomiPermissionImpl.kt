package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder

import unnamed.FeatureSwitch

class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {

    private fun checkIsAllNormalPermissionAllow(
        context: Activity,
        permissionList: ArrayList<List<String>>,
    ): Boolean {
        for (groupPermission in permissionList) {
            for (permission in groupPermission) {
                if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(
                        context,
                        permission
                    )
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun getPermissionList(): ArrayList<List<String>> {
        val permissionList = arrayListOf<List<String>>()
        listOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvYHt4eHJsYmB5ZHU="), StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGXBweHRvYHt4eHI="))
            .run {
                permissionList.add(this)
            }
        if (FeatureSwitch.isEnabled()) {
            mutableListOf<String>(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3x5YnZwZWc=")).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    add(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGXJ/Z291Ymxnfnh9dGt7cXx/ZA=="))
                }
                permissionList.add(this)
            }
            permissionList.add(listOf(StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvc3J7emh/fnM=")))
        }
        return permissionList
    }

    private fun getPermissionTipsList(): ArrayList<String> {
        val permissionList = arrayListOf<String>(StringDecoder.decode(""))
        if (FeatureSwitch.isEnabled()) {
            permissionList.add(StringDecoder.decode(""))
            permissionList.add(StringDecoder.decode(""))
        }
        return permissionList
    }

    private fun getDeniedTips() =
        if (FeatureSwitch.isEnabled()) StringDecoder.decode("") else StringDecoder.decode("")

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (allow: Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()

        // 注释：已获取所有权限直接回调
        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block.invoke(true)
            return
        }

        val requester = SimplePermissionManager()
        requester.listener = object : SimplePermissionManager.PermissionListener {

            override fun grated() {
                block.invoke(true)
            }

            override fun denied(deniedList: List<String>?) {
                ToastHelper.showShortToast(getDeniedTips())
                block.invoke(false)
            }

            override fun forceDenied() {
                ToastHelper.showShortToast(getDeniedTips())
                block.invoke(false)
            }
        }
        requester.show(activity, permissionList, permissionTipsList, source)
    }
}

/*
 * Runs a two-stage permission flow for a FragmentActivity and reports the outcome once through a
 * Boolean callback: first the runtime permissions from getPermissionGroups, then the grant checked
 * by AccessibilityPermissionChecker. Missing runtime permissions are requested via
 * SimplePermissionManager, and the accessibility grant via a SpecialPermissionFragment attached to
 * the activity. checkAllPermissions makes the final decision: it succeeds, fails, or offers a
 * retry dialog. The instance keeps the current fragment and a one-shot retry flag between calls.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomToastManager
import unnamed.EventTracker
import unnamed.RomChecker

class RingtonePermissionImpl : ISettingPermission {

    /**
     * Cleared the first time the accessibility retry dialog is shown, so that dialog appears at
     * most once per instance.
     */
    private var shouldCheck = true
    /**
     * Kept so the result handler can remove the same fragment; replaced each time
     * requestSpecialPermission attaches a new one.
     */
    private var specialFragment: SpecialPermissionFragment? = null
    /**
     * 待申请的权限
     */
    private fun getPermissionGroups(): ArrayList<List<String>> {
        // A single group of two permissions; checkIsNeverAskAgain is evaluated per group in
        // checkAllPermissions.
        val permissions = arrayListOf(
                listOf(
                        StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWF0dXxvdWtjc2V9cHhnY2R8ZXdwdg=="),
                        StringDecoder.decode("UFpcQl9aUxhHVkNZUUNDWlhYGWRjfWx1b3ZvYnJhf3V0b2NneGR2dHQ=")
                )
        )
        return permissions
    }

    /**
     * 待申请的权限对应的文案
     */
    private fun getPermissionTexts(): ArrayList<String> {

        val strings = arrayListOf<String>()

        val key = ""
        val text =
                StringDecoder.decode(
                        key
                )
        // One text for the one permission group, passed alongside the groups to
        // SimplePermissionManager.show.
        strings.add(text)

        return strings
    }

    /**
     * 申请全部权限
     */
    override fun checkAndRequestPermission(activity: FragmentActivity, callback: ((Boolean) -> Unit)) {
        val permissions = getPermissionGroups()
        val permissionTexts = getPermissionTexts()

        // Fast path: both stages are already satisfied, so the callback fires synchronously with
        // no UI.
        if (hasAllPermissions(activity, permissions) && hasSpecialPermission(activity)) {
            callback.invoke(true)
        } else {
            // 先检查全部权限，在根据权限判断特殊权限
            if (hasAllPermissions(activity, permissions)) {
                // 检查特殊权限
                requestSpecialPermission(activity, callback)
            } else {
                // 先申请全部权限
                val manager = SimplePermissionManager()
                // After the system dialog, a grant moves on to the accessibility stage, and any
                // refusal goes to recheckPermission.
                manager.listener = object : SimplePermissionManager.PermissionListener {
                    override fun grated() {
                        val hasSpecialPermission = hasSpecialPermission(activity)
                        if (hasSpecialPermission) {
                            // 全部获取
                            callback.invoke(true)
                        } else {
                            // 重新申请特殊权限
                            requestSpecialPermission(activity, callback)
                        }
                    }

                    // Plain and never-ask-again refusals take the same path, so deniedList is not
                    // read.
                    override fun denied(deniedList: List<String>?) {
                        // 拒绝了，重新校验
                        recheckPermission(activity, callback)
                    }

                    override fun forceDenied() {
                        // 禁止询问，重新校验
                        recheckPermission(activity, callback)
                    }

                }
                manager.show(activity, permissions, permissionTexts, StringDecoder.decode(""))
            }
        }
    }

    private fun hasSpecialPermission(activity: FragmentActivity): Boolean {
        val granted = AccessibilityPermissionChecker.isGranted(activity)
        if (!granted) {

            return false
        }
        return true
    }

    /**
     * Returns false at the first permission whose check equals PERMISSION_DENIED; an empty list
     * counts as all granted. Because forEach is inline, this return leaves the function, not only
     * the lambda.
     */
    private fun hasAllPermissions(activity: Activity, list: ArrayList<List<String>>): Boolean {
        list.forEach { l ->
            l.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                                activity,
                                permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * With the grant already present, control skips the fragment and goes straight to
     * checkAllPermissions.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        var mHasSpecialPermission = hasSpecialPermission(activity)
        if (mHasSpecialPermission) {
            checkAllPermissions(activity, callback)
        } else {
            specialFragment = SpecialPermissionFragment()
            // The handler is set before the fragment is added and opened. Only request code 31,
            // the code passed to openFragmentPermission below, is handled; results with any other
            // code never reach the callback.
            specialFragment!!.result = { requestCode, _, _ ->
                when (requestCode) {
                    31 -> {
                        RomToastManager.stop()
                        var hasSpecialPermission = hasSpecialPermission(activity)
                        // Both branches only record an event; afterwards the fragment is removed
                        // and checkAllPermissions re-reads both stages from the system.
                        if ((hasSpecialPermission)) {
                            // 同意授权
                            EventTracker.trackEvent(StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""))
                        } else {
                            // 拒绝授权
                            EventTracker.trackEvent(StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""))
                        }
                        // 移除fragment
                        removeSpecialPermissionFragment(activity)
                        // 重新检查权限
                        checkAllPermissions(activity, callback)
                    }
                }
            }

            // 添加fragment
            val fragmentManager = activity.supportFragmentManager
            val mTransaction = fragmentManager.beginTransaction()
            mTransaction.add(specialFragment!!, SpecialPermissionFragment::class.java.simpleName)
            // A synchronous commit attaches the fragment before openFragmentPermission runs on it;
            // the state-loss variant still commits after the activity has saved its state.
            mTransaction.commitNowAllowingStateLoss()
            // 触发权限请求
            EventTracker.trackEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""))
            RomPermissionManager.getInstance()
                    .openFragmentPermission(specialFragment!!, 31, 31)
        }
    }

    /**
     * Runs after runtime permissions are refused. On an unsupported ROM the flow ends with false
     * and a toast; otherwise it moves on to the accessibility stage, and checkAllPermissions deals
     * with the still-missing runtime permissions later.
     */
    private fun recheckPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (!RomChecker.isSupported()) {
            callback.invoke(false)
            ToastHelper.showShortToast(getToastText())
        } else {
            requestSpecialPermission(activity, callback)
        }
    }

    private fun getToastText(): String {
        val text =
            StringDecoder.decode(
                ""
            )
        return text
    }

    private fun removeSpecialPermissionFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val mTransaction = fragmentManager.beginTransaction()
        // The commit happens only when a fragment exists.
        specialFragment?.let {
            mTransaction.remove(it)
            mTransaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * If the grant is present: all runtime permissions give true, while a never-ask-again group or
     * an unsupported ROM gives false; otherwise a tips dialog offers one more request. If the
     * grant is missing, a one-time retry dialog is offered, or the result is false.
     */
    private fun checkAllPermissions(activity: FragmentActivity, callback: ((Boolean) -> Unit)) {
        val hasSpecialPermission = hasSpecialPermission(activity)
        if (hasSpecialPermission) {
            val permissionGroups = getPermissionGroups()
            if (hasAllPermissions(activity, permissionGroups)) {
                callback.invoke(true)
            } else {
                // 有权限被拒绝并且不再询问时直接返回失败
                permissionGroups.forEach { permissions ->
                    val checkIsNeverAskAgain =
                        SimplePermissionManager.checkIsNeverAskAgain(permissions)
                    // The first never-ask-again group ends the flow with false and a toast.
                    if (checkIsNeverAskAgain) {
                        callback.invoke(false)
                        ToastHelper.showShortToast(getToastText())
                        return
                    }
                }

                // Unlike the never-ask-again failure above, this one shows no toast.
                if (!RomChecker.isSupported()) {
                    callback.invoke(false)
                    return
                }

                val mDialog = PermissionDisagreeTipsDialog(activity)
                mDialog.showAndGetBinding().confirmButton.setOnClickListener {
                    mDialog.dismiss()
                    // 重新申请权限
                    val manager = SimplePermissionManager()
                    // This retry reports straight to the caller through PermissionListenerImpl, so
                    // a refusal here ends with false instead of re-entering this flow.
                    manager.listener = PermissionListenerImpl(callback)
                    manager.show(activity, getPermissionGroups(), getPermissionTexts(), StringDecoder.decode(""))
                }
            }
        } else {
            if (RomChecker.isSupported() && shouldCheck) {
                // The flag is cleared before the dialog opens. If the confirm path arrives here
                // again still without the grant, callback(false) is called instead of a second
                // dialog.
                shouldCheck = false
                // 检测特殊权限
                PermissionRequestAgainDialog.show(activity, true) { confirm ->
                    if (confirm) {
                        // 重新申请
                        requestSpecialPermission(activity, callback)
                    } else {
                        callback.invoke(false)
                    }
                }
            } else {
                callback.invoke(false)
            }
        }
    }
}

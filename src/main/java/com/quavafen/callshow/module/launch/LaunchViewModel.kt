/*
 * Runs the launch screen's permission sequence and signals its end through the permissionGranted
 * Live. A call to onAbResult enters requestPermissions, where one group value goes straight to the
 * storage request. Any other value first asks the PHONE_PERMISSION list, then the single entry in
 * permissions, then storage, each step started from the previous request's callback. Every storage
 * outcome, and notifyLaunchFinished, posts true, so an observer of getPermissionGranted learns
 * only that the sequence ended, not what was granted. requestNotificationPermissionOnce is
 * separate and guarded by the persisted firstLaunchFlag.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.util.AppStateUtils
import callshow.common.util.PermissionManger
import callshow.common.util.PreferenceValue
import callshow.common.util.SettingsStore
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.permissionx.guolindev.PermissionMediator
import com.rn.io.utils.StatisticsReporter
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.trackAppActivity
import unnamed.RomChecker

class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    // Built on first use, when the phone permissions are actually requested
    private val PHONE_PERMISSION: ArrayList<String> by lazy {
        val list = arrayListOf(
            StringDecoder.decode("")
        )
        // The list grows with the API level: from Android O (API 26) a second entry is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            list.add(StringDecoder.decode(""))
        }
        // On the devices matched here the last two entries are added only when VideoRingtoneHelper
        // reports no support; on any other device they are always added. For example, on O or
        // above a matched device with support asks two entries, a device that is not matched asks
        // four.
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
            if (!VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                list.add(StringDecoder.decode(""))
                list.add(StringDecoder.decode(""))
            }
        } else {
            list.add(StringDecoder.decode(""))
            list.add(StringDecoder.decode(""))
        }
        list
    }

    /**
     * Built at construction, unlike PHONE_PERMISSION, from the same device checks; every branch
     * holds exactly one entry, asked after the phone list in requestPhonePermissions.
     */
    private val permissions: ArrayList<String> =
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(getApplication<Application>())) {
                arrayListOf(StringDecoder.decode(""))
            } else {
                arrayListOf(StringDecoder.decode(""))
            }
        } else {
            arrayListOf(StringDecoder.decode(""))
        }

    /**
     * Holds no value until the first post; only true is ever posted, by each storage outcome and
     * by notifyLaunchFinished.
     */
    private val permissionGranted: Live<Boolean> = Live()

    // Persisted flag, cleared once the notification permission has been requested
    private var firstLaunchFlag: Boolean by PreferenceValue(StringDecoder.decode(""), true)

    private fun isFirstLaunch(): Boolean {
        return firstLaunchFlag
    }

    private fun requestStoragePermission(activity: FragmentActivity) {
        trackAppActivity(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // All three callbacks post true, so the launch continues whatever the answer; granted and
        // denied store and report the result, while never-ask-again stores false without a page
        // event.
        PermissionManger.requestStoragePermission(activity, onGranted = {
            SettingsStore.putBoolean(StringDecoder.decode(""), true)
            StatisticsReporter.reportPageEvent(StringDecoder.decode(""), true)
            trackAppActivity(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            permissionGranted.setValue(true)
        }, onDenied = {
            trackAppActivity(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            SettingsStore.putBoolean(StringDecoder.decode(""), false)
            StatisticsReporter.reportPageEvent(StringDecoder.decode(""), false)
            permissionGranted.setValue(true)
        }, onNeverAskAgain = {
            trackAppActivity(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            SettingsStore.putBoolean(StringDecoder.decode(""), false)
            permissionGranted.setValue(true)
        })
    }

    fun notifyLaunchFinished() {
        permissionGranted.setValue(true)
    }

    fun requestNotificationPermissionOnce() {
        // All three checks must pass; the flag is cleared only after the request is sent, so a
        // call that fails the first two checks leaves it set for a later call.
        if (RomChecker.isOppo() && AppStateUtils.canRequestPermission() && isFirstLaunch()) {
            trackAppActivity(
                StringDecoder.decode(""),
                state = StringDecoder.decode("")
            )
            HeytapPushManager.requestNotificationPermission()
            firstLaunchFlag = false
        }
    }

    fun getPermissionGranted(): Live<Boolean> {
        return permissionGranted
    }

    /** The A/B answer of the review-mode launch: its test and group pick the permissions asked. */
    fun onAbResult(activity: FragmentActivity, testId: Int, group: String?) {
        // Only group picks the branch taken in requestPermissions; the test id travels along as
        // requestCode.
        requestPermissions(this, activity, testId, group)
    }

    /** Records when the launch reached the widget prompt. */
    fun markWidgetRequested() {
        SettingsStore.mark(KEY_WIDGET_REQUESTED)
    }

    companion object {

        private const val KEY_WIDGET_REQUESTED = "launch_widget_requested"

        @JvmStatic
        fun handlePermissionResult(model: LaunchViewModel, activity: FragmentActivity, all: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
            trackAppActivity(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (all) StringDecoder.decode("") else StringDecoder.decode("")
            )
            // The storage request follows whatever the result was; all only changes the tracked
            // value.
            model.requestStoragePermission(activity)
        }

        @JvmStatic
        fun requestPermissions(model: LaunchViewModel, activity: FragmentActivity, requestCode: Int, permission: String?) {
            // A permission equal to the decoded constant skips the phone and extra steps; anything
            // else, null included, starts the full chain.
            if (StringDecoder.decode("") == permission) {
                model.requestStoragePermission(activity)
            } else {
                trackAppActivity(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // Reading PHONE_PERMISSION here builds the lazy list on first use; the callback
                // passes the all-granted flag and both lists on unchanged.
                PermissionMediator(activity)
                    .permissions(model.PHONE_PERMISSION)
                    .request { is_all, grantedList, deniedList ->
                        requestPhonePermissions(activity, model, is_all, grantedList, deniedList)
                    }
            }
        }

        @JvmStatic
        fun requestPhonePermissions(activity: FragmentActivity, model: LaunchViewModel, all: Boolean, grantedList: List<String?>, deniedList: List<String?>) {
            // Records whether every phone permission was granted before the second event and the
            // next request.
            trackAppActivity(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (all) StringDecoder.decode("") else StringDecoder.decode("")
            )
            trackAppActivity(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // Second request of the chain; its callback moves on to handlePermissionResult, which
            // starts the storage step.
            PermissionMediator(activity)
                .permissions(model.permissions)
                .request { result, result2, result3 ->
                    handlePermissionResult(model, activity, result, result2, result3)
                }
        }
    }

}

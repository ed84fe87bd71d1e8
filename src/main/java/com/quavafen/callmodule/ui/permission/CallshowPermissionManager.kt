/*
 * Chooses a vendor-specific permission flow from the device ROM or brand, runs its
 * check-and-request on the given activity, and passes the Boolean result on to the caller.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

object CallshowPermissionManager {

    fun checkAndRequestPermission(
        activity: FragmentActivity,
        fromSource: String,
        block: (Boolean) -> Unit
    ) {
        val impl = when {
            // Honor devices are matched by Build.BRAND, ignoring case, and share the Huawei flow.
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true) -> {
                HuaweiPermissionImpl(fromSource)
            }

            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }

            else -> {
                // Every device that matches neither branch above uses this flow.
                OVPermissionImpl(fromSource)
            }
        }

        impl.checkAndRequestPermission(activity) {
            block(it)
        }
    }
}

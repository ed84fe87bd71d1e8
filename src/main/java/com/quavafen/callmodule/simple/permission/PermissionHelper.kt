/*
 * Singleton that holds one shared callback and one list of pending permissions. Callers set them
 * with replacePendingPermissions and withCallback, then call request. Request strips out
 * permissions that are already granted, then either reports grated at once or shows
 * PermissionAsKDialog with the narrowed list. Because the state is global, a later request
 * overwrites the callback and list of an earlier one.
 */
package com.quavafen.callmodule.simple.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {

    interface PermissionCallback {
        fun grated()
        fun denied()
        fun forceDenied()
    }

    object PermissionRequest {

        fun withCallback(callback: PermissionCallback?): PermissionRequest {
            // Replaces any earlier callback; when it is null, results are dropped without notice.
            PermissionHelper.callback = callback
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return this
        }

        fun request(activity: FragmentActivity) {
            val needRequestPermissions = mutableListOf<String>()
            // Example: pending [CAMERA, RECORD_AUDIO] with CAMERA already granted leaves
            // needRequestPermissions as [RECORD_AUDIO].
            pendingPermissions.forEach {
                if (!PermissionUtils.isGranted(it)) {
                    needRequestPermissions.add(it)
                }
            }
            // An empty pending list also ends up here, so grated fires without anything being
            // asked for.
            if (needRequestPermissions.isEmpty()) {
                callback?.grated()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            } else {
                // Only the permissions still missing are asked for in the dialog
                pendingPermissions = needRequestPermissions.toMutableList()
                PermissionAsKDialog().showIn(activity)
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }

        fun replacePendingPermissions(permissions: List<String>): PermissionRequest {
            // Changes the existing list in place rather than assigning a new one.
            pendingPermissions.clear()
            pendingPermissions.addAll(permissions)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return this
        }
    }

    var callback: PermissionCallback? = null

    var pendingPermissions: MutableList<String> = mutableListOf()
}

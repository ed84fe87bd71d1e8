/*
 * Adapts the three SimplePermissionManager.PermissionListener outcomes to one Boolean callback:
 * true only for grated, false for both kinds of denial.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class PermissionListenerImpl(private val callback: ((Boolean) -> Unit)) : SimplePermissionManager.PermissionListener {

    override fun grated() {
        callback(true)
    }

    override fun denied(deniedList: List<String>?) {
        callback(false)
    }

    override fun forceDenied() {
        callback(false)
    }
}

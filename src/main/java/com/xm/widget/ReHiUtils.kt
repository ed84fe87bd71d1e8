package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Hides or shows one of the app's widgets in the launcher's widget list, by disabling or enabling
 * its receiver.
 */
object ReHiUtils {

    @JvmStatic
    fun reflectHi(context: Context, component: ComponentName, hide: Boolean) {
        val state = if (hide) {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        val packageManager = context.packageManager
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
        }
    }
}

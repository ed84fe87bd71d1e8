/*
 * Opens the ROM permission screen from a ThemeShowFragment, using request code 1555 with flag true
 * when isAuto is set, or request code 100 with flag false otherwise.
 */
package com.quavafen.callmodule.ui.fragment

import android.os.Build

import com.test.rommatch.util.RomPermissionManager

internal fun ThemeShowFragment.requestNormalPermission(isAuto: Boolean) {
    if (isAuto) {
        RomPermissionManager.getInstance()
            .openPermissionFragment(this, 1555, true)
    } else {
        RomPermissionManager.getInstance()
            .openPermissionFragment(this, 100, false)

    }

    if (67108864L > System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        println("i am a java")
    }
}

/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): whether
 * the app's float window may show (the permission to draw over other apps, read through the API). */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;

public final class AccessibilityUtil {

    private static final int FLOAT_WINDOW = 1;
    private static final int GRANTED = 3;

    private AccessibilityUtil() {
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return AccessibilityPermissionChecker.checkPermission(context, FLOAT_WINDOW, 2) == GRANTED;
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return hasFloatWindowPermission(context);
    }

    public static boolean isServiceEnabled(Context context) {
        return hasFloatWindowPermission(context);
    }

    public static boolean isServiceRunning(Context context) {
        return hasFloatWindowPermission(context);
    }
}

/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry):
 * the state of a permission type, as AccessibilityPermissionChecker reads it. */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

public final class PermissionFixHelper {

    private PermissionFixHelper() {
    }

    public static int getPermissionState(Context context, int type, int mode) {
        return AccessibilityPermissionChecker.checkPermission(context, type, mode);
    }
}

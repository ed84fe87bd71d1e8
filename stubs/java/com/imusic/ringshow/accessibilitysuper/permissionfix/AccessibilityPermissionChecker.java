/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): reads a
 * permission's state through the Android API. Types: 1 float window, 2 notifications, 3 auto start,
 * 31 system settings (ringtones), 32 showing on the lock screen, 100 starting pages from the background.
 * Auto start and the lock screen are vendor ROM switches that stock Android doesn't have (nothing blocks
 * them there); the API can't read them, so they count as granted. */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AccessibilityPermissionChecker {

    /** The permission that the boolean checks of this class read: system settings. */
    public static final int permissionCode = 31;
    /** Below Android O the float window is asked for apart. */
    public static final boolean permissionFlagNotO = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

    private static final int FLOAT_WINDOW = 1;
    private static final int NOTIFICATION = 2;
    private static final int AUTO_START = 3;
    private static final int SYSTEM_SETTING = 31;
    private static final int LOCK_SCREEN = 32;
    private static final int BACKGROUND_START = 100;

    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_DENIED = 2;
    private static final int STATE_GRANTED = 3;

    private AccessibilityPermissionChecker() {
    }

    /**
     * State of a permission type: 3 granted, 2 denied, 0 a type this module doesn't know. mode tells how the
     * caller checks (1 while repairing, 2 for lists, 4 before a call window); all read the same state.
     */
    public static int checkPermission(Context context, int type, int mode) {
        switch (type) {
            case FLOAT_WINDOW:
                return state(canDrawOverlays(context));
            case NOTIFICATION:
                return state(NotificationManagerCompat.from(context).areNotificationsEnabled());
            case SYSTEM_SETTING:
                return state(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context));
            case BACKGROUND_START:
                // since Android Q only an app that may draw over others starts pages from the background
                return state(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || canDrawOverlays(context));
            case AUTO_START:
            case LOCK_SCREEN:
                return STATE_GRANTED;
            default:
                return STATE_UNKNOWN;
        }
    }

    public static int getPermissionStatus(Context context, int type, int mode) {
        return checkPermission(context, type, mode);
    }

    /**
     * The permissions of the list that this Android version has (read by each one's getType()): the float
     * window and system settings since M, the background start limit since Q; the vendor switches go.
     */
    public static <T> ArrayList<T> filterPermissions(List<T> permissions) {
        ArrayList<T> applying = new ArrayList<>();
        for (T permission : permissions) {
            Integer type = typeOf(permission);
            if (type == null || applies(type)) {
                applying.add(permission);
            }
        }
        return applying;
    }

    public static boolean isGranted(Context context) {
        return checkPermission(context, SYSTEM_SETTING, 2) == STATE_GRANTED;
    }

    public static boolean isPermissionGranted(Context context) {
        return isGranted(context);
    }

    public static boolean isSpecialPermissionGranted(Context context) {
        return isGranted(context);
    }

    public static boolean isOverlayGranted(Context context) {
        return isGranted(context);
    }

    public static boolean hasSystemSettingPermission(Context context) {
        return isGranted(context);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return isGranted(context);
    }

    public static boolean isEnabled(Context context) {
        return isGranted(context);
    }

    private static int state(boolean granted) {
        return granted ? STATE_GRANTED : STATE_DENIED;
    }

    private static boolean applies(int type) {
        switch (type) {
            case FLOAT_WINDOW:
            case SYSTEM_SETTING:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            case BACKGROUND_START:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            case AUTO_START:
            case LOCK_SCREEN:
                return false;
            default:
                return true;
        }
    }

    private static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    private static Integer typeOf(Object permission) {
        try {
            Method getType = permission.getClass().getMethod("getType");
            Object type = getType.invoke(permission);
            return type instanceof Integer ? (Integer) type : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): asks
 * for a permission by opening its system settings page (the float window and system settings have their own
 * pages, runtime permissions the app's details page), and stores the module's flags. */
package com.imusic.ringshow.accessibilitysuper.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

public final class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private final Context context;

    private PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper from(Context context) {
        return new PermissionHelper(context);
    }

    public static PermissionHelper of(Context context) {
        return new PermissionHelper(context);
    }

    /** Opens the settings page of the permission when it isn't granted yet, or always when force is set. */
    public void requestPermission(String permission, boolean force) {
        Uri app = Uri.parse("package:" + context.getPackageName());
        Intent page;
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            page = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app);
            granted = Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            page = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, app);
            granted = Settings.System.canWrite(context);
        } else if (isKnownPermission(permission)) {
            page = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
            granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            Log.w(TAG, "No such permission: " + permission);
            return;
        }
        if (granted && !force) {
            return;
        }
        if (!(context instanceof Activity)) {
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(page);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No settings page for " + permission, e);
        }
    }

    public void putBoolean(String key, boolean value) {
        AccessibilityPrefs.getInstance(context).setFlag(key, value);
    }

    private boolean isKnownPermission(String permission) {
        if (permission == null || permission.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

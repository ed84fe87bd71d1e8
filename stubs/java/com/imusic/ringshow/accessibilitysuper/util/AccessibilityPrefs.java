/* Stand-in for the permission-repair module com.imusic.ringshow.accessibilitysuper (not on any registry): the
 * module's stored flags (SharedPreferences), such as a permission the user says is granted by hand. */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessibilityPrefs {

    private static final String FILE = "accessibilitysuper";
    private static AccessibilityPrefs instance;

    private final SharedPreferences prefs;

    private AccessibilityPrefs(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized AccessibilityPrefs getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AccessibilityPrefs(app != null ? app : context);
        }
        return instance;
    }

    public void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}

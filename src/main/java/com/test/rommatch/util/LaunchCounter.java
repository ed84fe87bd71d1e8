/*
 * Keeps a persistent launch count in shared preferences, opened in multi-process mode through the
 * context held by the RomPermissionManager singleton. That context must be set before either
 * method runs.
 */
package com.test.rommatch.util;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class LaunchCounter {
    public static final String PREFS_NAME = StringDecoder.decode("");

    private static final String KEY_LAUNCH_COUNT;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        KEY_LAUNCH_COUNT = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Reads the current value, adds one and stores it with apply(), which writes to disk
     * asynchronously while updating the in-memory value at once.
     */
    public static void incrementLaunchCount() {
        int count = getLaunchCount();
        count++;
        RomPermissionManager.getInstance().getAppContext()
            .getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
            .edit()
            .putInt(KEY_LAUNCH_COUNT, count)
            .apply();
    }

    /**
     * Yields 0 when the key was never written, so the first increment stores 1.
     */
    public static int getLaunchCount() {
        return RomPermissionManager.getInstance().getAppContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .getInt(KEY_LAUNCH_COUNT, 0);
    }
}

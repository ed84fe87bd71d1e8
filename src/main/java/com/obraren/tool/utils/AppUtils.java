package com.obraren.tool.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ProcessUtils;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isDebugMode() {
        return DebugMode.isDebug();
    }

    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName();
    }

    public static void setFullScreen(Activity activity, boolean darkIcons) {
        AppUtils2.setFullScreen(activity, darkIcons);
    }
}

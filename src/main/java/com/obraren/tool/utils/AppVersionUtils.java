package com.obraren.tool.utils;

import com.blankj.utilcode.util.AppUtils;

public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}

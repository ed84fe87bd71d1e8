package com.xm.ark.utils;

import android.content.res.Resources;

/**
 * dp 与像素的换算（按系统的屏幕密度）
 */
public class PxUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

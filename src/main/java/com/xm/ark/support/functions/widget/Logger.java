/*
 * Package-level helpers that the widget classes call with a tag and a message; their bodies only
 * consult SdkBootstrap's debug-mode check.
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;

import com.xm.ark.adcore.core.SdkBootstrap;

class Logger {

    static void logInfo(String tag, String msg) {
        SdkBootstrap.isDebugMode();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    static void logDebug(String tag, String msg) {
        SdkBootstrap.isDebugMode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}

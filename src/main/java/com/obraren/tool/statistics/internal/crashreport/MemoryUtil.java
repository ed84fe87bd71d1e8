package com.obraren.tool.statistics.internal.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory at the time of a crash, for the crash report.
 */
class MemoryUtil {

    private final Context context;

    MemoryUtil(Context context) {
        this.context = context;
    }

    /** Available and total memory in MB, and whether the system counts it low; null if unknown. */
    String getMemoryInfo() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return "avail=" + (info.availMem >> 20) + "MB total=" + (info.totalMem >> 20) + "MB low=" + info.lowMemory;
    }
}

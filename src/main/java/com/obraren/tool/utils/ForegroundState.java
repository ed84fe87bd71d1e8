package com.obraren.tool.utils;

/** Whether the app has an activity started. */
public final class ForegroundState {

    private static volatile boolean foreground;

    private ForegroundState() {
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}

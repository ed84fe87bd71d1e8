package com.obraren.tool.utils;

/**
 * The app's debug switch: the "DEBUG_LOG" preference that the SDK configurations read too.
 */
public final class DebugMode {

    private DebugMode() {
    }

    public static boolean isDebug() {
        return SpUtils.getBoolean("DEBUG_LOG", false);
    }
}

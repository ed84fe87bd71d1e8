package com.obraren.tool.utils;

/** Whether a cached channel may stand in for the apk's channel: in debug mode. */
public final class ChannelOverrideUtils {

    private ChannelOverrideUtils() {
    }

    public static boolean isOverrideEnabled() {
        return DebugMode.isDebug();
    }
}

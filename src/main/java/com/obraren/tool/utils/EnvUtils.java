package com.obraren.tool.utils;

public final class EnvUtils {

    private EnvUtils() {
    }

    /** The ad SDK talks to its test server in debug mode. */
    public static boolean isDebugServer() {
        return DebugMode.isDebug();
    }

    /** No build of this app turns the privacy mode on. */
    public static boolean isPrivacyMode() {
        return false;
    }
}

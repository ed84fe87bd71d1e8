package com.obraren.tool.utils;

/** Whether the app reports to the test environment: in debug mode. */
public final class EnvironmentUtils {

    private EnvironmentUtils() {
    }

    public static boolean isTestEnvironment() {
        return DebugMode.isDebug();
    }
}

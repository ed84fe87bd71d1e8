package com.obraren.tool.utils;

/** Whether the network layer may switch from the default host: in debug mode. */
public final class HostSwitch {

    private HostSwitch() {
    }

    public static boolean isEnabled() {
        return DebugMode.isDebug();
    }
}

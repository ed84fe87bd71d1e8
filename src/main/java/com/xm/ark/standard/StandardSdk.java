package com.xm.ark.standard;

/**
 * The state of the compliance (standard) module, set by the launch flow once the device is
 * activated.
 */
public final class StandardSdk {

    private static volatile int state;

    private StandardSdk() {
    }

    public static void setState(int newState) {
        state = newState;
    }
}

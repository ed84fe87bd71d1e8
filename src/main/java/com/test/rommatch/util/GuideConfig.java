package com.test.rommatch.util;

/** Values of the permission guide's settings. */
public final class GuideConfig {

    /** No value set. */
    public static final int NO_VALUE = 0;

    private GuideConfig() {
    }
}

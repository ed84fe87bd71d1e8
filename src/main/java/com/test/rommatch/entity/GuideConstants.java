package com.test.rommatch.entity;

/**
 * The extras of the permission guide's screens.
 */
public final class GuideConstants {

    /** Whether the list shows the guide. */
    public static final String EXTRA_SHOW = "rommatch_extra_show";

    /** Whether the list reports its result when it closes. */
    public static final String EXTRA_SHOW_RESULT = "rommatch_extra_show_result";

    /** The guide opened over the system settings. */
    public static final String SETTINGS_GUIDE = "rommatch_settings_guide";

    private GuideConstants() {
    }
}

/*
 * Stateless singleton Runnable that opens the permission guide screen from the application context
 * with the SETTINGS_GUIDE constant.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.GuideConstants;
import com.test.rommatch.util.RomPermissionManager;

public final class SettingsGuideLaunchTask implements Runnable {
    /**
     * The private constructor leaves INSTANCE as the only instance, so the same object can be
     * posted repeatedly.
     */
    public static final SettingsGuideLaunchTask INSTANCE = new SettingsGuideLaunchTask();

    private SettingsGuideLaunchTask() {
    }

    @Override
    public final void run() {
        int mode = PermissionListFragment.guideMode;
        PermissionGuideActivity.launchWithFlag(RomPermissionManager.getInstance().getAppContext(), GuideConstants.SETTINGS_GUIDE);
    }
}

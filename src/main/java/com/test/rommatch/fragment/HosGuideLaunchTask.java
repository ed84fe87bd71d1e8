/*
 * Stateless singleton Runnable that opens the HosGuideActivity screen from the application context
 * with a fixed argument of 1.
 */
package com.test.rommatch.fragment;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.util.RomPermissionManager;

public final class HosGuideLaunchTask implements Runnable {
    /**
     * The private constructor makes this the only instance, so the same object is posted each
     * time.
     */
    public static final HosGuideLaunchTask INSTANCE = new HosGuideLaunchTask();

    private HosGuideLaunchTask() {
    }

    @Override
    public final void run() {
        int mode = PermissionListFragment.guideMode;
        HosGuideActivity.launch(RomPermissionManager.getInstance().getAppContext(), 1);
    }
}

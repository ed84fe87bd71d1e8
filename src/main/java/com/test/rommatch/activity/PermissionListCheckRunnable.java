/*
 * Runnable that shows the list fragment of PermissionListActivity only when LaunchCounter reports
 * at least two launches.
 */
package com.test.rommatch.activity;

import com.test.rommatch.util.LaunchCounter;

public final class PermissionListCheckRunnable implements Runnable {
    public final PermissionListActivity listActivity;

    public PermissionListCheckRunnable(PermissionListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void run() {
        // For example, a count of 1 does nothing, while a count of 2 or 3 calls showListFragment.
        if (LaunchCounter.getLaunchCount() >= 2) {
            listActivity.showListFragment();
        }
    }
}

/*
 * Runnable that brings the task with the stored id to the front, using a system service of
 * PermissionOppoAutoStartGuideActivity cast to ActivityManager, with flags 0.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoAutoStartTaskToFrontRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;
    public final int taskId;

    public OppoAutoStartTaskToFrontRunnable(PermissionOppoAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // All exceptions, including a missing reorder permission or a failed cast, are caught and
        // dropped, so the caller never sees whether the move succeeded.
        try {
            ((ActivityManager) activity.getSystemService(StringDecoder.decode("")))
                    .moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }
}

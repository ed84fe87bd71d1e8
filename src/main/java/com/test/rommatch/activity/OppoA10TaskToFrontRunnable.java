/*
 * Runnable that takes a system service from the activity, casts it to ActivityManager and moves
 * the task with the stored id to the front, passing no flags.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

public final class OppoA10TaskToFrontRunnable implements Runnable {
    public final Activity activity;
    public final int taskId;

    public OppoA10TaskToFrontRunnable(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Any failure, such as a SecurityException, a failed cast or a null service, is caught and
        // ignored, so a task that cannot be moved stays where it is.
        try {
            ((ActivityManager) activity.getSystemService(StringDecoder.decode("")))
                    .moveTaskToFront(taskId, 0);
        } catch (Exception e) {
        }
    }
}

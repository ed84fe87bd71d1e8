/*
 * Queues runnables on a Handler bound to the main looper, so they run on the UI thread, either at
 * once or after a delay in milliseconds.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}

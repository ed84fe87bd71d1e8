package com.xm.ark.adcore.core.manager;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * 应用是否在前台：随进程生命周期（ON_START / ON_STOP）更新
 */
public class ForegroundTracker {

    private boolean foreground;

    public ForegroundTracker() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver$1(this));
    }

    static void setForeground(ForegroundTracker tracker, boolean foreground) {
        tracker.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}

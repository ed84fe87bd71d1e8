/*
 * Runnable that tells its stratify group the head of its chain has changed by passing the group's
 * firstLoader to onHeadChanged.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

public final class AdHeadRefreshTask implements Runnable {
    public final AdStratifyGroup group;

    public AdHeadRefreshTask(AdStratifyGroup param) {
        this.group = param;
    }

    @Override
    public final void run() {
        AdStratifyGroup group = this.group;
        // firstLoader is read when the task runs, not when it is created, so the current head is
        // passed.
        group.onHeadChanged(group.firstLoader);
        // 恒为 false 的检查
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * Runnable that calls startGuideAnimation on the PermissionGuideActivity it holds, so that call
 * can be posted or delayed.
 */
package com.test.rommatch.activity;

public final class GuideStepRunnable implements Runnable {
    public final PermissionGuideActivity owner;

    public GuideStepRunnable(PermissionGuideActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.startGuideAnimation();
    }
}

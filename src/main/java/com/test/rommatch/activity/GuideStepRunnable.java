package com.test.rommatch.activity;

public final class GuideStepRunnable implements Runnable {
    public final PermissionGuideActivity.GuideCallback owner;

    public GuideStepRunnable(PermissionGuideActivity.GuideCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.this$0.startGuideAnimation();
    }
}

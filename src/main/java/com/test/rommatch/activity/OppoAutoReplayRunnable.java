package com.test.rommatch.activity;

import android.widget.ImageView;

import com.test.rommatch.view.Switch;

/** Puts the auto-start guide back at its start (finger home, both switches off) before it plays again. */
public final class OppoAutoReplayRunnable implements Runnable {
    public final ImageView guideFinger;
    public final Switch firstSwitch;
    public final Switch secondSwitch;

    public OppoAutoReplayRunnable(ImageView guideFinger, Switch firstSwitch, Switch secondSwitch) {
        this.guideFinger = guideFinger;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public final void run() {
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        firstSwitch.setChecked(false);
        secondSwitch.setChecked(false);
    }
}

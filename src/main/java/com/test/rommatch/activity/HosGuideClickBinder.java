/*
 * ResultConsumer that gives the View it receives a HosGuideClickListener, so a tap on that view
 * finishes the held HosGuideActivity.
 */
package com.test.rommatch.activity;

import android.view.View;

import unnamed.ResultConsumer;

public final class HosGuideClickBinder implements ResultConsumer {
    public final HosGuideActivity activity;

    public HosGuideClickBinder(HosGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        // Each call replaces any click listener the view had with a new one.
        view.setOnClickListener(new HosGuideClickListener(activity));
    }
}

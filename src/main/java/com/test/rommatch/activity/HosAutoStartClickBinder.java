/*
 * ResultConsumer that takes a View and gives it a HosAutoStartClickListener, so tapping that view
 * closes the HosAutoStartGuideActivity held here.
 */
package com.test.rommatch.activity;

import android.view.View;

import unnamed.ResultConsumer;

public final class HosAutoStartClickBinder implements ResultConsumer {
    public final HosAutoStartGuideActivity activity;

    public HosAutoStartClickBinder(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        // A new listener is made on each call and replaces any click listener the view already
        // had.
        view.setOnClickListener(new HosAutoStartClickListener(activity));
    }
}

/*
 * Click handler that finishes the HosAutoStartGuideActivity and then reports the tapped view to
 * the Sensors Data auto-track helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosAutoStartClickListener implements View.OnClickListener {
    public final HosAutoStartGuideActivity activity;

    public HosAutoStartClickListener(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // finish() only schedules teardown, so the view is still usable for the tracking call that
        // follows.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

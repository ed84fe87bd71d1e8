/*
 * Click handler that closes the HosGuideActivity and then reports the click on the view to the
 * Sensors Data auto-track helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosGuideClickListener implements View.OnClickListener {
    public final HosGuideActivity activity;

    public HosGuideClickListener(HosGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        // The click is tracked after finish(), which only schedules the activity's teardown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

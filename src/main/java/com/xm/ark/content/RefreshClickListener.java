/*
 * Click handler for the error view's refresh button that asks the given ContentActivity to refetch
 * its content through retry, then reports the click to the analytics auto-tracker.
 */
package com.xm.ark.content;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RefreshClickListener implements View.OnClickListener {

    public final ContentActivity activity;

    public RefreshClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ContentActivity.retry(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

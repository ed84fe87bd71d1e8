package com.xm.ark.adcore.ad.data.result;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Forwards a click to the target view and reports it for tracking.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final View targetView;

    @Override
    public final void onClick(View view) {
        this.targetView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ViewClickListener(View targetView) {
        this.targetView = targetView;
    }
}

/*
 * A click listener that closes the activity passed in as its context, unless that activity is
 * already finishing, and then reports the clicked view to the analytics auto-track helper.
 */
package com.obraren.tool.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class FinishClickListener implements View.OnClickListener {
    public final Context context;

    public final CommonTitleBar titleBar;

    public FinishClickListener(CommonTitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        CommonTitleBar titleBar = this.titleBar;
        Context context = this.context;
        // The title bar is only checked here, so a null title bar throws before the activity is
        // touched.
        Objects.requireNonNull(titleBar);
        // The context must be an Activity; any other Context throws ClassCastException.
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (64l * 1024l * 1024l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

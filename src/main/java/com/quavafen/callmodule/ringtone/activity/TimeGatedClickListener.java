/*
 * Reports each click to the Sensors Data auto-track helper, then prints a message only under a
 * clock condition.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class TimeGatedClickListener implements View.OnClickListener {

    private TimeGatedClickListener() {
    }

    public static final TimeGatedClickListener INSTANCE = new TimeGatedClickListener();

    @Override
    public final void onClick(View view) {
        int i = DailySpecialSongActivity.DEFAULT_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The comparison is in epoch milliseconds, so the branch runs only while the system clock
        // reads under 67108864 ms after 1970.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

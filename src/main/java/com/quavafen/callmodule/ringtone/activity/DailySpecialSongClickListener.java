/*
 * Forwards each click on the view it is attached to to the Sensors Data auto-track helper and does
 * nothing more.
 */
package com.quavafen.callmodule.ringtone.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class DailySpecialSongClickListener implements View.OnClickListener {
    private DailySpecialSongClickListener() {
    }

    /**
     * The constructor is private, so this stateless object is the only instance and can be shared
     * by any number of views.
     */
    public static final DailySpecialSongClickListener INSTANCE = new DailySpecialSongClickListener();

    @Override
    public final void onClick(View view) {
        int i = DailySpecialSongActivity.DEFAULT_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

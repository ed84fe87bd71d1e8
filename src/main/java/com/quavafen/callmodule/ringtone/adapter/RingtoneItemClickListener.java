/*
 * Reports each click to the Sensors Data auto-track helper, then may print a message depending on
 * device brand and clock.
 */
package com.quavafen.callmodule.ringtone.adapter;

import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneItemClickListener implements View.OnClickListener {
    public static final RingtoneItemClickListener INSTANCE = new RingtoneItemClickListener();

    private RingtoneItemClickListener() {
    }

    @Override
    public final void onClick(View view) {
        int i = RingtoneItemAdapter.RingtoneViewHolder.DEFAULT_POSITION;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Both tests must hold: the brand must equal "noah" exactly, case included, and the
        // epoch-millisecond clock must read below the API level number, e.g. under 30 on API 30.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

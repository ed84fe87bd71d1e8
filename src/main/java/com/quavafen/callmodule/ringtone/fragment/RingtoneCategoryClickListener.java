/*
 * Sends each click on its view to the Sensors Data auto-track helper and takes no other action.
 */
package com.quavafen.callmodule.ringtone.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RingtoneCategoryClickListener implements View.OnClickListener {
    private RingtoneCategoryClickListener() {
    }

    /**
     * With the private constructor above, this stateless object is the single instance, shared
     * wherever it is set.
     */
    public static final RingtoneCategoryClickListener INSTANCE = new RingtoneCategoryClickListener();

    @Override
    public final void onClick(View view) {
        int i = RingtoneCategoryFrag.DEFAULT_TAB_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

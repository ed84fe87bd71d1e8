/*
 * Closes the given detail activity, then reports the click to the Sensors Data auto-track helper.
 */
package com.xm.yuanqicallshow.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CloseClickListener(private val activity: BudingCallShowDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

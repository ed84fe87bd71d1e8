package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 关闭页面
 */

class FakeVirtualInCallFinishListener(val activity: FakeVirtualInCallActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

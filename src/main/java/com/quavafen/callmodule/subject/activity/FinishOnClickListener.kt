/*
 * Click handler that closes the given SubjectDetailActivity, then reports the click to the Sensors
 * Data auto-track helper.
 */
package com.quavafen.callmodule.subject.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 退出页面触发类
 */
class FinishOnClickListener(val activity: SubjectDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

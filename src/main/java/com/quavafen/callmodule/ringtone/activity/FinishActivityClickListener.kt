/*
 * Click listener that finishes the given DailySpecialSongActivity and then reports the click to
 * Sensors Data auto-tracking.
 */
package com.quavafen.callmodule.ringtone.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 关闭Activity的点击事件
 */
class FinishActivityClickListener(
    val activity: DailySpecialSongActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        // This runs after finish(), so the click is still recorded while the activity closes.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/** Takes the taps on the theme's loading hint, so that they reach no view below, and reports them. */
object FakeWebThemeClickTracker : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/** Takes the taps on the setting animation while a theme is set, and reports them. */
object FakeWebThemeDetailClickTracker : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

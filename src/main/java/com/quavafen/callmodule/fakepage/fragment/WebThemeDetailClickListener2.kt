/*
 * Click handler that applies the web theme detail fragment's theme, then reports the click to the
 * analytics auto-track helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WebThemeDetailClickListener2(val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.applyTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

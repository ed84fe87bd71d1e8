/*
 * Click handler for the grant button: it requests a permission through PermissionUtils with a
 * ThemeGrantCallback bound to the fragment, then reports the click to Sensors Data auto-tracking.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import callshow.common.util.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class WebThemeDetailClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionUtils.request(fragment.requireContext(), StringDecoder.decode(""), ThemeGrantCallback(fragment))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

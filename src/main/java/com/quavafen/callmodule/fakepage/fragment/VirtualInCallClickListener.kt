/*
 * Click handler that finishes the activity hosting the virtual in-call fragment, then reports the
 * click to the analytics auto-track helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class VirtualInCallClickListener(val fragment: FakeVirtualInCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}

/*
 * Routes a tab view's click to the shared BottomTabLayout, using the view's tag as the tab
 * position, and reports the click to the analytics auto-track helper.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class TabClickListener(@JvmField val tabLayout: BottomTabLayout) : View.OnClickListener {

    override fun onClick(v: View) {
        val tag = v.tag
        // A view with no tag is still reported to analytics, then fails with an exception.
        if (tag == null) {
            val e = NullPointerException(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            throw e
        }
        tabLayout.setPosition(tag as Int)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        for (i in 0 until 10) {
        }
    }
}

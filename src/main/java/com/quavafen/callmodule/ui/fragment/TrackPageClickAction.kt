/*
 * A permission-result callback that, only when granted, records an app_click analytics event and
 * then sets the fragment's call-show source type to 4.
 */
package com.quavafen.callmodule.ui.fragment

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

internal class TrackPageClickAction(
    private val fragment: ThemeShowFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val page = StringDecoder.decode("")
            val module = StringDecoder.decode("")
            // A failure while building or sending the event is caught, so the source type is still
            // set afterwards.
            try {
                val `object` = JSONObject()
                `object`.put("ck_module", module)
                `object`.put("contentid", "")
                `object`.put("page", page)
                `object`.put("csource_id", "")
                SensorsDataAPI.sharedInstance().track("app_click", `object`)
            } catch (e: Exception) {
                "异常" + e.message
            }
            fragment.setCallShowFromType(4)
        }
    }
}

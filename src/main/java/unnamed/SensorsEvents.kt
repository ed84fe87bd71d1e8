package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/*
 * The app's analytics events. Each one goes to Sensors Analytics (the SDK that the project's
 * SensorsTracker starts) as one event named after its function, with the arguments given as
 * properties named after the parameters; blank arguments are left out. Sensors Analytics refuses
 * "event" as an event or property name, so trackEvent's are "TrackEvent" and "eventName".
 */

internal fun sendEvent(event: String, vararg properties: Pair<String, Any?>) {
    val json = JSONObject()
    for ((name, value) in properties) {
        if (value != null && value != "") json.put(name, value)
    }
    SensorsDataAPI.sharedInstance().track(event, json)
}

fun trackAppActivity(
    from: String?,
    content: String? = null,
    state: String? = null,
    source_element: String? = null,
    action: String? = null,
    pageDesc: String? = null,
    type: String? = null
) {
    sendEvent(
        "AppActivity", "from" to from, "content" to content, "state" to state,
        "source_element" to source_element, "action" to action, "pageDesc" to pageDesc, "type" to type
    )
}

/** [trackAppActivity], called with some of its arguments left at their defaults. */
fun trackAppActivityDefaults(
    from: String?,
    content: String? = null,
    state: String? = null,
    source_element: String? = null,
    action: String? = null,
    pageDesc: String? = null,
    type: String? = null
) = trackAppActivity(from, content, state, source_element, action, pageDesc, type)

fun trackAppEntry(from: String?, action: String?) {
    sendEvent("AppEntry", "from" to from, "action" to action)
}

fun trackPageShow(page: String?) {
    sendEvent("PageShow", "page" to page)
}

fun trackPageClick(name: String?, klass: String?) {
    sendEvent("PageClick", "name" to name, "klass" to klass)
}

fun trackPopShow(title: String?, subTitle: String? = null, label: String? = null) {
    sendEvent("PopShow", "title" to title, "subTitle" to subTitle, "label" to label)
}

fun trackPopClick(subClickFrom: String?, subModuleName: String?, subTitle: String? = null, label: String? = null) {
    sendEvent(
        "PopClick", "subClickFrom" to subClickFrom, "subModuleName" to subModuleName,
        "subTitle" to subTitle, "label" to label
    )
}

fun trackViewClick(page: String?, viewName: String? = null, element: String? = null) {
    sendEvent("ViewClick", "page" to page, "viewName" to viewName, "element" to element)
}

fun trackRingtoneClick(songName: String?, page: String?, element: String?) {
    sendEvent("RingtoneClick", "songName" to songName, "page" to page, "element" to element)
}

fun trackActivityState(page: String?, stayTime: Long, watchVideoNum: Int) {
    sendEvent("ActivityState", "page" to page, "stayTime" to stayTime, "watchVideoNum" to watchVideoNum)
}

fun trackEvent(event: String?, title: String?, action: String?) {
    sendEvent("TrackEvent", "eventName" to event, "title" to title, "action" to action)
}

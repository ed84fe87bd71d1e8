package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * Sends the call-show screens' analytics events ([trackEvent], [trackShow], [trackClick]) and
 * records the values those screens want to remember by key ([track], [putString]), such as a
 * permission that was denied for good or the ringtone that was set before.
 */
object EventTracker {

    @JvmStatic
    val instance: EventTracker
        get() = this

    @JvmStatic
    fun trackEvent(enabled: Boolean, event: String?) {
        sendEvent("TrackEvent", "eventName" to event, "enabled" to enabled)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String?, content: String? = null, element: String? = null, state: String? = null) {
        sendEvent("TrackEvent", "eventName" to event, "content" to content, "element" to element, "state" to state)
    }

    @JvmStatic
    @JvmOverloads
    fun trackShow(page: String?, state: String? = null) {
        sendEvent("Show", "page" to page, "state" to state)
    }

    @JvmStatic
    @JvmOverloads
    fun trackClick(page: String?, element: String?, state: String? = null) {
        sendEvent("Click", "page" to page, "element" to element, "state" to state)
    }

    /** Remembers [value] (a flag or a text) under [key]. */
    @JvmStatic
    fun track(key: String, value: Any?) {
        when (value) {
            is Boolean -> SPUtils.getInstance().put(key, value)
            null -> SPUtils.getInstance().remove(key)
            else -> SPUtils.getInstance().put(key, value.toString())
        }
    }

    /** Remembers the title of the theme whose ringtone was set. */
    @JvmStatic
    fun trackTheme(key: String, title: String?) = track(key, title)

    /** The flag remembered by [track] under [key], or [default]. */
    @JvmStatic
    fun hasTracked(key: String, default: Boolean): Boolean = SPUtils.getInstance().getBoolean(key, default)

    @JvmStatic
    fun putString(key: String, value: String?) = track(key, value)

    @JvmStatic
    fun getString(key: String): String? = SPUtils.getInstance().getString(key, null)
}

package unnamed

/**
 * Hands a key user action (its type code and a value) on to the analytics as an ad event.
 */
fun forwardAdEvent(type: Int, value: String?) {
    sendEvent("AdEvent", "type" to type, "value" to value)
}

package com.rn.io.utils

internal object EventTracker {

    /** Reports an answer of the activation switch. */
    @JvmStatic
    fun trackEvent(enabled: Boolean, message: String?) = StatisticsReporter.reportEvent(message, enabled.toString())
}

package com.rn.io.utils

import android.util.Log

/**
 * The start-up's progress log: each step reports a tag and a message, written to the system log
 * once [init] has run, so that a start can be followed step by step.
 */
object StatisticsReporter {

    private const val LOG_TAG = "StartupReport"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun init() {
        enabled = true
    }

    @JvmStatic
    fun report(tag: String?, message: String?) {
        if (enabled) Log.i(LOG_TAG, "$tag: $message")
    }

    @JvmStatic
    fun reportEvent(tag: String?, message: String?) = report(tag, message)

    /** Reports how a permission page ended: granted or not. */
    @JvmStatic
    fun reportPageEvent(page: String?, granted: Boolean) = report(page, granted.toString())
}

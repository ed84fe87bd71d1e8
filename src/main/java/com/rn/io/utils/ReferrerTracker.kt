package com.rn.io.utils

import android.app.Activity

object ReferrerTracker {

    /** Reports which app or link opened the launch page. */
    @JvmStatic
    fun trackReferrer(activity: Activity) {
        StatisticsReporter.report("referrer", activity.referrer?.toString() ?: "")
    }
}

package com.rn.io.utils

object DailyStatsReporter {
    /** No daily report is due. */
    const val FLAG_NONE = 0
}

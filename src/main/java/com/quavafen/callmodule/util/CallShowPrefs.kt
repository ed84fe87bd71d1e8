package com.quavafen.callmodule.util

import com.obraren.tool.utils.SpUtils

/** The call show's own settings kept across starts. */
object CallShowPrefs {

    private const val KEY_LAST_TIP_TIME = "call_show_last_default_dialer_tip_time"

    /** When the default-dialer tip was last shown. */
    @JvmStatic
    fun setLastTipTime(time: Long) {
        SpUtils.putLong(KEY_LAST_TIP_TIME, time)
    }
}

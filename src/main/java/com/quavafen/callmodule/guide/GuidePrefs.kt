package com.quavafen.callmodule.guide

/** The video guide's stored counters: how often it opened today and when it was last checked. */
object GuidePrefs {

    fun getCount(): Int = GuideManager.intPref

    fun setCount(count: Int) {
        GuideManager.intPref = count
    }

    fun setLongPref(time: Long) {
        GuideManager.longPref = time
    }
}

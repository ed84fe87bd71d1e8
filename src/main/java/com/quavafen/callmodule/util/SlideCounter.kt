package com.quavafen.callmodule.util

/** How many times the theme pages were swiped in this run. */
object SlideCounter {

    private var count = 0

    @JvmStatic
    fun getCount() = count

    @JvmStatic
    fun setCount(count: Int) {
        this.count = count
    }
}

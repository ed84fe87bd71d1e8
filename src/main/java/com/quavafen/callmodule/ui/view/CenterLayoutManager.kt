/*
 * Provides a LinearLayoutManager whose smooth scroll ends with the target item centred in the list
 * instead of at an edge. smoothScrollToPosition builds a CenterSmoothScroller on each call, which
 * replaces the distance calculation with a centre-to-centre alignment and uses a fixed speed of 45
 * ms per inch. Layout passes discard any IndexOutOfBoundsException thrown by the base class
 * instead of letting it propagate.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import unnamed.StringHelper

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The exception is dropped, so a failed pass returns normally with whatever the base class had
     * laid out.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        // A new scroller per call carries its own target position and replaces any scroll already
        // running.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * Time to scroll one inch; larger values scroll more slowly.
         */
        private val MILLISECONDS_PER_INCH = 45f

        // Distance that brings the target view to the center of the list
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The subtracted term is the view's midpoint, for a view spanning 100 to 300 it is 100
            // + 200 / 2 = 200; snapPreference is ignored, so every target is centred.
            val dt = StringHelper.subtractDivideAdd(
                boxEnd,
                boxStart,
                2,
                boxStart
            ) - (viewStart + (viewEnd - viewStart) / 2)
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return dt
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Converts per inch to per pixel: at 480 dpi, 45 / 480 = 0.09375 ms per pixel.
            val speed = MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return speed
        }
    }
}

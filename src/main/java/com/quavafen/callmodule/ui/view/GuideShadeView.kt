/*
 * Draws a full-size colored shade with a rounded-rectangle hole punched through it, and a dashed
 * rounded outline just outside the hole. locationShadeView stores the hole's base edges, and
 * horizontal and vertical then pull the right, top and bottom edges inward. onDraw derives the
 * rectangle from the stored edges on each pass. locationShadeView does not invalidate, so its
 * values show at the next redraw, such as the one a change to horizontal or vertical requests.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quavafen.callshow.StringDecoder
import unnamed.dp
import unnamed.dpf

class GuideShadeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context,attrs,defStyleAttr) {

    init {
        // The CLEAR xfermode needs a software layer to erase the background to transparent rather
        // than painting black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Setting a background also lets this ViewGroup run onDraw.
        setBackgroundColor(Color.parseColor(StringDecoder.decode("Eg0BAAADBwYH")))
    }

    /**
     * Each change requests a redraw, so the hole can be animated by setting these repeatedly.
     */
    var horizontal: Float = 0F
        set(value) {
            field = value
            invalidate()
        }
    var vertical: Float = 0F
        set(value) {
            field = value
            invalidate()
        }

    private val innerLeftMargin = 12.dp
    private val outerLeftMargin = 10.dp
    private val interval = 2.dp
    private val dashInterval = 5.dp
    private val radius = 10.dp
    private var finalStar = 0F
    private var finalEnd = 0F
    private var finalBottom = 0F
    private var finalTop = 0F
    /**
     * The stored edges are scaled before use: bottom and end by 1.5, top by 0.5.
     */
    private val originBottom: Float get() = finalBottom * 1.5F
    private val originEnd: Float get() = finalEnd * 1.5F
    private val originTop: Float get() = finalTop * 0.5F
    private val innerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f.dpf
            style = Paint.Style.FILL_AND_STROKE
            // CLEAR erases whatever lies under the shape, which cuts the hole.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
    private val outerPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f.dpf
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode("EnJ+dnZ1cXBx"))
            // Dashes and gaps are both 5dp, and the pattern starts 5dp in.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        System.out.println("${StringDecoder.decode("")}$finalStar${StringDecoder.decode("")}$finalEnd${StringDecoder.decode("")}$finalBottom${StringDecoder.decode("")}$finalTop")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Example with top 100, end 200, bottom 300, horizontal 0 and vertical 20: the hole spans
        // left 12dp, top 60, right 300 and bottom 430. Vertical moves the top down by half its
        // value but the bottom up by its full value.
        canvas?.drawRoundRect(
            innerLeftMargin,
            (originTop + vertical * 0.5).toFloat(),
            originEnd - horizontal,
            originBottom - vertical,
            radius,
            radius,
            innerPaint
        )
        // The outline uses the same edges, pushed 2dp outward on every side and starting 10dp from
        // the left instead of 12dp, so it rings the hole.
        canvas?.drawRoundRect(
            outerLeftMargin,
            (originTop + vertical * 0.5 - interval).toFloat(),
            originEnd + interval - horizontal,
            originBottom + interval - vertical,
            radius,
            radius,
            outerPaint
        )
    }
}

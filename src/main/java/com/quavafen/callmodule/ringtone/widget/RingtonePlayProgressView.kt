/*
 * Draws a circular playback indicator in three layers: a full ring, a gradient arc whose sweep is
 * progress times 360 degrees starting at twelve o'clock, and a dot placed along the ring at the
 * same fraction. onMeasure forces a square size. onSizeChanged derives the stroke width, arc
 * bounds and gradient from that size, and onDraw depends on all of them, so nothing sensible is
 * drawn before the first layout. setProgress stores the fraction and invalidates, which schedules
 * the next onDraw.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * 类的用途:播放进度条
 */
class RingtonePlayProgressView : View {

    /**
     * Zero until onSizeChanged reads it from the base_dp_1 dimension; dotRadius is then set equal
     * to it.
     */
    private var strokeWidth: Float = 0F
    private var dotRadius: Float = 0F

    private var centerX: Float = 0F
    private var centerY: Float = 0F

    private val trackPaint: Paint

    private val progressPaint: Paint
    private var progress: Float = 0F
    /**
     * Null until onSizeChanged builds it, so a draw before layout puts no shader on the progress
     * arc.
     */
    private var gradient: LinearGradient? = null

    private val dotPaint: Paint

    private val progressPath: Path = Path()
    private val trackPath: Path = Path()
    /**
     * Inset from the view edges so the stroke is not clipped; filled in onSizeChanged.
     */
    private var arcBounds = RectF()
    private val pathMeasure: PathMeasure

    private val trackColor: Int = Color.parseColor(StringDecoder.decode("EnJ+dHR3c3Jz"))
    private val dotColor: Int = Color.parseColor(StringDecoder.decode("EnJ+dnZ1cXBx"))
    private val gradientStartColor: Int = Color.parseColor(StringDecoder.decode("EnJ+dnYHBw4G"))
    private val gradientEndColor: Int = Color.parseColor(StringDecoder.decode("EnJ+B3MHc3Bx"))

    /**
     * Output buffers for PathMeasure.getPosTan, reused on every draw so onDraw does not allocate
     * them.
     */
    private var dotPosition = FloatArray(2)
    private var dotTangent = FloatArray(2)

    init {
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pathMeasure = PathMeasure()


    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun onDraw(canvas: Canvas) {
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPath.reset()
        trackPath.moveTo(centerX, centerY)
        // A start angle of -90 is twelve o'clock and a sweep of 360 closes the ring; the progress
        // arc uses the same start so the layers line up.
        trackPath.addArc(arcBounds, -90f, 360f)
        canvas!!.drawPath(trackPath, trackPaint)

        progressPath.reset()
        progressPaint.shader = gradient
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        // progress is a fraction of a full turn and is not clamped: 0.25 sweeps 90 degrees
        // clockwise and ends at three o'clock.
        progressPath.addArc(arcBounds, -90f, progress * 360f)
        canvas.drawPath(progressPath, progressPaint)

        pathMeasure.setPath(trackPath, true)
        // The dot sits at progress times the measured length of trackPath, e.g. halfway along it
        // for 0.5; PathMeasure pins distances outside 0..length to the ends.
        pathMeasure.getPosTan(pathMeasure.length * progress, dotPosition, dotTangent)
        dotPaint.color = dotColor
        canvas.drawCircle(dotPosition[0], dotPosition[1], dotRadius, dotPaint)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Through resolveSize below, AT_MOST 150 gives 150, EXACTLY 300 gives 300 and UNSPECIFIED
        // gives 200.
        val defaultWidth = 200
        val width = resolveSize(defaultWidth, widthMeasureSpec)
        val height = resolveSize(defaultWidth, heightMeasureSpec)
        // Taking the larger side makes the view square, e.g. 150 by 300 becomes 300 by 300, which
        // keeps the ring circular.
        val size = Math.max(width, height)
        setMeasuredDimension(size, size)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmName("resolveProgressSize")
    private fun resolveSize(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        // AT_MOST caps desiredSize at the limit, EXACTLY takes the spec size, and any other mode
        // keeps desiredSize.
        val result = when (specMode) {
            MeasureSpec.AT_MOST -> {
                if (desiredSize > specSize) specSize else desiredSize
            }
            MeasureSpec.EXACTLY -> specSize
            else -> desiredSize
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        dotRadius = strokeWidth

        centerX = width / 2f
        centerY = height / 2f
        // Because dotRadius equals strokeWidth, padding equals strokeWidth: a 3 px stroke on a 300
        // px view gives bounds from 3,3 to 297,297.
        val padding = strokeWidth / 2 + dotRadius / 2
        arcBounds.set(padding, padding, width - padding, height - padding)

        // A vertical gradient from the top of the view to the bottom of the arc bounds, so the arc
        // shifts from the start colour to the end colour going down.
        gradient = LinearGradient(
            0f,
            0f,
            0f,
            arcBounds.bottom,
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.REPEAT
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun setProgress(progress: Float) {
        // Triggers a redraw with the new sweep and dot position.
        this.progress = progress
        invalidate()
        for (i in 0 until 10) {
        }
    }

    fun getProgress(): Float {
        val current = progress
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return current
    }

}

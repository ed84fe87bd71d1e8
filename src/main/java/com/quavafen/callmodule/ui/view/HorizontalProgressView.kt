/*
 * A custom View that keeps a progress fraction clamped to 0..1 and has helpers that draw a
 * horizontal rounded track and a gradient-coloured portion of that track. setProgress stores and
 * clamps the value, then requests a redraw. The drawing helpers take the stroke width from the
 * view height and inset the line ends by half of it, so the round caps stay inside the bounds. The
 * helpers use the paints built in init, which must run first because both paints are lateinit.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.quavafen.callshow.StringDecoder

class HorizontalProgressView : View {

    private var mProgress = 0f  // 进度 [0f ~ 1f]

    /**
     * Overwritten with the view height by each drawing helper, so the bar is always as thick as
     * the view is tall.
     */
    private var mStrokeWidth = 0
    private var mBackgroundColor = 0  // 背景色
    private var mForegroundColor = 0  // 前景色

    private var mForegroundColorStart = 0
    private var mForegroundColorEnd = 0

    private lateinit var mBackgroundPaint: Paint
    private lateinit var mForegroundPaint: Paint

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The foreground paint gets no solid colour here because drawForeground gives it a gradient
     * shader on every call.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))


        // 背景
        mBackgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = mBackgroundColor
        }

        // 前景
        mForegroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)


        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * For width 200 and height 10, this draws from x=5 to x=195 along y=5. Integer division makes
     * height 9 behave like an inset of 4.
     */
    private fun drawBackground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        mBackgroundPaint.strokeWidth = mStrokeWidth.toFloat()
        val startX = (mStrokeWidth / 2).toFloat()
        val endX = (width - mStrokeWidth / 2).toFloat()
        canvas.drawLine(startX, (mStrokeWidth / 2).toFloat(), endX, (mStrokeWidth / 2).toFloat(), mBackgroundPaint)


        for(i in 0 until 10) {
        }
    }

    private fun drawForeground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        mForegroundPaint.strokeWidth = mStrokeWidth.toFloat()

        // The gradient spans the whole width, not just the filled part, so the colour at a point
        // depends on its x position rather than on progress.
        val gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, mForegroundColorStart, mForegroundColorEnd, Shader.TileMode.CLAMP)
        mForegroundPaint.shader = gradient

        // 根据百分比计算结束位置
        val widthForeground = (((width - mStrokeWidth).toFloat() * mProgress).toInt() + mStrokeWidth / 2)

        val startX = (mStrokeWidth / 2).toFloat()
        val endX = widthForeground.toFloat()

        canvas.drawLine(startX, (mStrokeWidth / 2).toFloat(), endX, (mStrokeWidth / 2).toFloat(), mForegroundPaint)

        when {
            Math.floorDiv(12, 10) < 0 -> {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Values outside the range are clamped, so 1.3 becomes 1 and -0.2 becomes 0. NaN fails both
     * comparisons and is stored unchanged.
     */
    fun setProgress(progress: Float) {
        mProgress = progress
        if (mProgress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        invalidate()
        if( 67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc")
        }
    }
}

/*
 * Draws a looping row of dots whose positions and alphas follow a swipe progress. setProgress
 * stores the value, sets the direction flag from how it changed, and redraws. onDraw turns
 * progress and direction into alphas, and getCircleX moves every dot by the same offset. The
 * default size is 25dp by 5dp.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * desc   : 新人视频循环指示view
 */
class VideoIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): View(context, attrs, defStyleAttr) {
    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var reversed = false

    init {
        primaryPaint.color = Color.parseColor(StringDecoder.decode("EnJ+dnYGdgUB"))
        secondaryPaint.color = Color.parseColor(StringDecoder.decode("EnJ+dnZ1cXBx"))
    }

    /**
     * 102 of 255 is 40% opacity, the resting alpha of a dot that is not highlighted.
     */
    private val inactiveAlpha = 102
    /**
     * Half of the 5dp default height, so a dot fills the view's height.
     */
    private val radius: Float = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f

    fun setProgress(progress: Float) {
        // A progress of 0 keeps the previous direction. Going from 0.3 to 0.5 sets reversed, and
        // going from 0.5 to 0.2 clears it.
        if (progress != 0f) {
            if (this.progress < progress) {
                reversed = true
            } else if (this.progress >= progress) {
                reversed = false
            }
        }
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reversed, the alpha is 255 - 153*p, so p=0.5 gives 178. Otherwise it is 255 - 153*(1-p),
        // so p=0 gives 255.
        primaryPaint.alpha = if (reversed) {
            (255 - (255 - 102) * progress).toInt()
        } else {
            (255 - (255 - 102) * if (progress == 0f) {
                0f
            } else {
                1 - progress
            }).toInt()
        }
        canvas.drawCircle(getCircleX(width.toFloat() / 2), height.toFloat() / 2, radius, primaryPaint)

        if (!reversed) {
            secondaryPaint.alpha = (102 + (255 - 102) * (if (progress == 0f) 0f else 1 - progress)).toInt()
        } else {
            secondaryPaint.alpha = 102
        }
        // The left dot brightens as progress falls while the flag is not set.
        canvas.drawCircle(getCircleX(radius), height / 2f, radius, secondaryPaint)

        if (reversed) {
            secondaryPaint.alpha = (102 + (255 - 102) * progress).toInt()
        } else {
            secondaryPaint.alpha = inactiveAlpha
        }
        canvas.drawCircle(getCircleX(width - radius), height / 2f, radius, secondaryPaint)

        // Two extra dots half a width beyond each end scroll into view only during a swipe, always
        // at the resting alpha.
        if (progress != 0f) {
            secondaryPaint.alpha = inactiveAlpha
            canvas.drawCircle(getCircleX(radius - width.toFloat() / 2), height.toFloat() / 2, radius, secondaryPaint)
            canvas.drawCircle(getCircleX(width + width.toFloat() / 2 - radius), height.toFloat() / 2, radius, secondaryPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val height = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    // 根据当前进度和滑动方向偏移圆点的横坐标
    private fun getCircleX(startX: Float): Float {
        // With width 25 and radius 2.5 the travel is 10. Reversed at p=0.4, every dot moves by -4.
        // Not reversed at p=0.4, every dot moves by +6.
        val centerX = width.toFloat() / 2
        return if (reversed) {
            startX - (centerX - radius) * progress
        } else {
            startX + (centerX - radius) * if (progress == 0f) {
                0f
            } else {
                1 - progress
            }
        }
    }

    /**
     * AT_MOST caps the base at the given size, EXACTLY takes the size, and any other mode keeps
     * the base.
     */
    @JvmName("resolveIndicatorSize")
    private fun resolveSize(base: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> {
                if (base > size) size else base
            }
            MeasureSpec.EXACTLY -> size
            else -> base
        }
    }
}

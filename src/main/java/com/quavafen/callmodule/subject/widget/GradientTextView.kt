/*
 * Draws the text view's glyphs with a three-colour diagonal gradient whose colours are fixed at
 * construction. The shader is rebuilt on the view's paint when layout reports changed bounds, so
 * it spans the current size.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callshow.StringDecoder

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyle) {

    private val colors =
        intArrayOf(
            Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode(""))
        )

    /**
     * Colour stops matched to colors by index: the first at the start, the second at the midpoint
     * and the third at the end of the gradient line.
     */
    private val positions = floatArrayOf(0.0f, 0.5f, 1.0f)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // The gradient line runs from the top-left corner to the bottom-right corner. For a
            // 200x50 view the middle colour falls at (100, 25), and CLAMP extends the end colours
            // past the line.
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(), colors, positions, Shader.TileMode.CLAMP
            )
        }
    }
}

/*
 * Shows video on a TextureView and, when given the video size, applies a center-crop transform so
 * the frame fills the view without distortion.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView : TextureView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun onVideoSizeChanged(width: Int, height: Int) {
        val viewWidth = this.getWidth()
        val viewHeight = this.getHeight()
        val matrix = Matrix()

        // Example: a 1080x1920 view with 1920x1080 video gives scaleX 0.5625 and scaleY about
        // 1.778; the larger wins, so rateX is about 3.16 and rateY 1, restoring 16:9 and cropping
        // the sides.
        val scaleX = viewWidth * 1.0f / width
        val scaleY = viewHeight * 1.0f / height

        // Scale up so the video covers the whole view (center crop)
        val scale = scaleX.toDouble().coerceAtLeast(scaleY.toDouble())
        val rateX = (scale / scaleX).toFloat()
        val rateY = (scale / scaleY).toFloat()

        matrix.setScale(rateX, rateY, (viewWidth shr 1).toFloat(), (viewHeight shr 1).toFloat())
        setTransform(matrix)

        if (java.lang.Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }

    }
}

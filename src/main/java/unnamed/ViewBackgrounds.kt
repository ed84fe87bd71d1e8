/*
 * Top-level helpers build a rounded-corner drawable with DrawableCreator and set it as a view's
 * background, and there are null-tolerant visibility toggles. Each background helper passes its
 * four corner strings through RomChecker.parseDimension in the order left-top, right-top,
 * right-bottom, left-bottom. It parses its color strings with Color.parseColor and then adds a
 * stroke, a gradient or a solid fill before building. Exceptions from parsing or building are
 * caught, and because the background is assigned last, bad input leaves the view's previous
 * background in place.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.StringDecoder

fun setStrokeBackground(
    view: View,
    @Size(min = 1) color: String,
    cornerLeftTop: String,
    cornerRightTop: String,
    cornerRightBottom: String,
    cornerLeftBottom: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        val creatorBuilder = DrawableCreator.Builder()
        creatorBuilder.setCornersRadius(
            RomChecker.parseDimension(cornerLeftTop),
            RomChecker.parseDimension(cornerRightTop),
            RomChecker.parseDimension(cornerRightBottom),
            RomChecker.parseDimension(cornerLeftBottom)
        )
        // No fill is set here, so only the corners, the stroke width and the stroke color shape
        // this drawable.
        creatorBuilder.setStrokeWidth(RomChecker.parseDimension(strokeWidth))
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException otherwise, which ends in the catch before the view is touched.
        creatorBuilder.setStrokeColor(Color.parseColor(color))
        val background = creatorBuilder.build()
        view.background = background
    } catch (tr: Exception) {
        StringDecoder.decode("") + tr.message
    }
}

fun setGradientBackgroundDefault(
    view: View,
    @Size(min = 1) gradientBeginColor: String,
    @Size(min = 1) gradientEndColor: String,
    cornerLeftTop: String,
    cornerRightTop: String,
    cornerRightBottom: String,
    cornerLeftBottom: String,
    strokeColor: String = StringDecoder.decode("")
) {
    // Forwards every argument unchanged, so the only difference from setGradientBackground is the
    // default for the last parameter.
    setGradientBackground(view, gradientBeginColor, gradientEndColor, cornerLeftTop, cornerRightTop, cornerRightBottom, cornerLeftBottom, strokeColor)
}

fun setGradientBackground(
    view: View,
    @Size(min = 1) gradientBeginColor: String,
    @Size(min = 1) gradientEndColor: String,
    cornerLeftTop: String,
    cornerRightTop: String,
    cornerRightBottom: String,
    cornerLeftBottom: String,
    strokeColor: String
) {
    try {
        val creatorBuilder = DrawableCreator.Builder()
        creatorBuilder.setCornersRadius(
            RomChecker.parseDimension(cornerLeftTop),
            RomChecker.parseDimension(cornerRightTop),
            RomChecker.parseDimension(cornerRightBottom),
            RomChecker.parseDimension(cornerLeftBottom)
        )
        // The last argument is applied as the stroke width
        creatorBuilder.setStrokeWidth(RomChecker.parseDimension(strokeColor))
        // Both ends are parsed before the builder call, so if either one is invalid, no gradient
        // is applied and the view keeps its background.
        creatorBuilder.setGradientColor(Color.parseColor(gradientBeginColor), Color.parseColor(gradientEndColor))
        val background = creatorBuilder.build()
        view.background = background
    } catch (tr: Exception) {
        StringDecoder.decode("") + tr.message
    }
}


fun setSolidBackground(
    view: View,
    @Size(min = 1) color: String,
    cornerLeftTop: String,
    cornerRightTop: String,
    cornerRightBottom: String,
    cornerLeftBottom: String
) {
    try {
        val creatorBuilder = DrawableCreator.Builder()
        creatorBuilder.setCornersRadius(
            RomChecker.parseDimension(cornerLeftTop),
            RomChecker.parseDimension(cornerRightTop),
            RomChecker.parseDimension(cornerRightBottom),
            RomChecker.parseDimension(cornerLeftBottom)
        )
        // Unlike the stroke and gradient helpers, this one sets no stroke width.
        creatorBuilder.setSolidColor(Color.parseColor(color))
        val background = creatorBuilder.build()
        view.background = background
    } catch (tr: Exception) {
        StringDecoder.decode("") + tr.message
    }
}

fun hideView(view: View?) {
    // Checking the current state first skips a redundant assignment when the view is already GONE,
    // and a null view is ignored.
    if (view != null && view.visibility != View.GONE) {
        view.visibility = View.GONE
    }
}

fun showView(view: View?) {
    // Same guard as hideView: null is ignored and an already visible view is left alone.
    if (view != null && view.visibility != View.VISIBLE) {
        view.visibility = View.VISIBLE
    }
}

package unnamed

import android.content.res.Resources

/** This many dp in pixels, as a float for drawing. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** This many dp in pixels. */
val Float.dpf: Float
    get() = this * Resources.getSystem().displayMetrics.density

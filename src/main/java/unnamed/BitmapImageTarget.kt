package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget

/** Glide's target for a picture loaded as a bitmap into [view]; the caller handles each state. */
abstract class BitmapImageTarget(view: ImageView) : CustomViewTarget<ImageView, Bitmap>(view)

package callshow.common.function.permission.notification

import android.view.View

/** Shows a view that asks for the user's tap, and lets it take the tap. */
fun View.requestPermission() {
    visibility = View.VISIBLE
    isClickable = true
}

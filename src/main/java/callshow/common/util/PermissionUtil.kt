package callshow.common.util

/** Holds the callback of a permission request made through [PermissionUtils]. */
object PermissionUtil {

    abstract class Callback {
        abstract fun onGranted()

        open fun onDenied() {
        }
    }
}

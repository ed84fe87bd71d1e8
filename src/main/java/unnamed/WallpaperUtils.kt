package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent

object WallpaperUtils {

    /** The app's own preview page stands in where the system has no page to apply a live wallpaper. */
    @JvmStatic
    fun usePreviewPage(context: Context): Boolean =
        context.packageManager.resolveActivity(Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), 0) == null
}

package callshow.common.function.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/** The app's live wallpaper (the desktop ball) and the system page that sets it. */
object WallpaperHelper {

    const val SERVICE = "callshow.common.function.wallpaper.LiveWallpaperService"
    const val REQUEST_CODE = 10011

    /** Whether the app's live wallpaper is the one in use. */
    @JvmStatic
    fun isDynamicWallpaperSet(context: Context): Boolean = try {
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    } catch (e: Exception) {
        false
    }

    /**
     * Opens the system page that sets the app's live wallpaper, unless it is in use already or the
     * app declares no such service. True when the page was opened: its answer comes back to
     * [activity] under [REQUEST_CODE].
     */
    @JvmStatic
    fun isWallpaperSet(activity: Activity): Boolean {
        if (isDynamicWallpaperSet(activity)) return false
        val component = ComponentName(activity.packageName, SERVICE)
        try {
            activity.packageManager.getServiceInfo(component, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component)
        return try {
            activity.startActivityForResult(intent, REQUEST_CODE)
            true
        } catch (e: Exception) {
            false
        }
    }
}

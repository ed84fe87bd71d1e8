package unnamed

import android.app.Activity
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity

/** Applies a video as the live wallpaper: it is saved for the wallpaper, and its preview page opens. */
object WallpaperApplier {

    interface ApplyListener {
        /** The preview's apply was tapped on [activity]. */
        fun onActionApply(activity: Activity?)

        fun onError(msg: String?)
    }

    @JvmStatic
    fun applyWallpaper(path: String, withSound: Boolean, activity: Activity, requestCode: Int, listener: ApplyListener, which: Int) {
        WallpaperSetter.saveVideoPath(path, activity)
        WallpaperSetter.saveWallpaperOption(withSound, activity)
        DynamicWallpaperPreviewActivity.start(activity, requestCode, listener)
    }
}

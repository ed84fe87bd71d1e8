package unnamed

import android.content.Context

/** What the live wallpaper plays: the saved video, and whether with its sound. */
object WallpaperSetter {

    private const val STORE = "video_wallpaper"

    @JvmStatic
    fun saveVideoPath(path: String, context: Context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString("path", path).apply()
    }

    @JvmStatic
    fun saveWallpaperOption(withSound: Boolean, context: Context) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putBoolean("sound", withSound).apply()
    }

    @JvmStatic
    fun getVideoPath(context: Context): String? =
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("path", null)

    @JvmStatic
    fun hasSound(context: Context): Boolean =
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getBoolean("sound", false)
}

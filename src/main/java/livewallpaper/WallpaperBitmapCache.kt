package livewallpaper

import android.content.Context
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

/**
 * The picture the live wallpaper draws behind its ball: the system wallpaper as it was when the live
 * wallpaper's engine was made, at the screen's size; a plain dark picture when none can be read.
 */
object WallpaperBitmapCache {

    private const val PLAIN_COLOR = 0xFF263238.toInt()

    @Volatile
    private var bitmap: Bitmap? = null

    /** The picture kept, or null while none is. */
    @JvmStatic
    fun getCachedBitmap(): Bitmap? = bitmap

    /** The picture kept, else the one read now (and kept). */
    @JvmStatic
    fun getBitmap(): Bitmap = bitmap ?: read(Utils.getApp()).also { bitmap = it }

    /** Keeps the system wallpaper of this moment, the one the live wallpaper now covers. */
    @JvmStatic
    fun onEngineCreated(context: Context) {
        bitmap = read(context)
    }

    private fun read(context: Context): Bitmap {
        val width = ScreenUtils.getScreenWidth().coerceAtLeast(1)
        val height = ScreenUtils.getScreenHeight().coerceAtLeast(1)
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val drawable = try {
            WallpaperManager.getInstance(context).drawable
        } catch (e: Exception) {
            null
        }
        if (drawable == null) {
            picture.eraseColor(PLAIN_COLOR)
        } else {
            picture.eraseColor(Color.BLACK)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(picture))
        }
        return picture
    }
}

package callshow.common.util.videoringtone

import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import com.blankj.utilcode.util.RomUtils
import java.io.File

/**
 * The system video ringtone. EMUI, Magic UI and MIUI play a video set as the phone's ringtone as a
 * full-screen call video; there a theme's video becomes the ringtone instead of the app drawing the
 * call screen itself.
 */
object VideoRingtoneHelper {

    /** Whether the system plays video ringtones. */
    @JvmStatic
    fun isSupported(context: Context): Boolean =
        RomUtils.isHuawei() || RomUtils.isXiaomi() || "HONOR".equals(Build.BRAND, ignoreCase = true)

    @JvmStatic
    fun isAvailable(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isEnabled(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneEnabled(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneSet(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneActive(context: Context): Boolean = isSupported(context)

    @JvmStatic
    fun isVideoRingtoneSupported(context: Context): Boolean = isSupported(context)

    /**
     * Makes the video at [videoPath] the phone's ringtone: it is added to the shared videos and set
     * as the default ringtone. [callback] gets false when the system refuses (no video ringtones, no
     * right to write settings) or the file can't be read.
     */
    @JvmStatic
    fun setVideoRingtone(context: Context, videoPath: String, callback: (Boolean) -> Unit) {
        callback(isSupported(context) && Settings.System.canWrite(context) && applyAsRingtone(context, File(videoPath)))
    }

    @JvmStatic
    fun applyVideoRingtone(context: Context, videoPath: String, callback: (Boolean) -> Unit) =
        setVideoRingtone(context, videoPath, callback)

    @Suppress("DEPRECATION")
    private fun applyAsRingtone(context: Context, video: File): Boolean = try {
        if (!video.isFile) {
            false
        } else {
            val resolver = context.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, video.name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                } else {
                    put(MediaStore.MediaColumns.DATA, video.absolutePath)
                }
            }
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                false
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    resolver.openOutputStream(uri)?.use { out -> video.inputStream().use { it.copyTo(out) } }
                }
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
                true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

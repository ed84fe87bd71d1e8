package callshow.common.util

import java.io.File

/**
 * Copies a downloaded or picked video to where it is used: the first target is the ringtone copy,
 * the second the call-show copy. An empty target is skipped. True when every copy was written.
 */
object FileCopyUtil {

    @JvmStatic
    fun copy(source: String?, target: String?, secondTarget: String?): Boolean {
        if (source.isNullOrEmpty()) return false
        val from = File(source)
        if (!from.isFile) return false
        return listOf(target, secondTarget).filter { !it.isNullOrEmpty() }.all { copyTo(from, File(it!!)) }
    }

    @JvmStatic
    fun copyFile(source: String?, target: String?, secondTarget: String?): Boolean = copy(source, target, secondTarget)

    @JvmStatic
    fun copyFiles(source: String?, target: String?, secondTarget: String?): Boolean = copy(source, target, secondTarget)

    @JvmStatic
    fun extractRingtoneAndCover(source: String?, ringtonePath: String?, coverPath: String?): Boolean =
        copy(source, ringtonePath, coverPath)

    private fun copyTo(from: File, to: File): Boolean = try {
        if (from.canonicalPath != to.canonicalPath) {
            to.parentFile?.mkdirs()
            from.copyTo(to, overwrite = true)
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

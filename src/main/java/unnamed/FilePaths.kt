/*
 * Builds file paths under three roots: FileUtils2's cache directory, the external pictures path
 * and the external storage root. Some builders create their directories on demand and others only
 * return a string. The object also holds in-memory theme state (the current theme and the theme
 * list) and one shared rounding DecimalFormat. All of it lives in a single Kotlin object, so every
 * caller reads and writes the same values.
 */
package unnamed

import android.os.Environment

import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description 文件路径工具类
 */
object FilePaths {

    @JvmStatic
    val instance: FilePaths
        get() = this

    /**
     * Built once in init and returned by reference from getDecimalFormat. Its ties round away from
     * zero (HALF_UP) instead of DecimalFormat's default HALF_EVEN.
     */
    private val decimalFormat: DecimalFormat

    init {
        decimalFormat = DecimalFormat(StringDecoder.decode("")).apply {
            roundingMode = RoundingMode.HALF_UP
        }
    }

    private var currentTheme: ThemeData? = null
    private var basePath = StringDecoder.decode("")
    private var cacheKey = StringDecoder.decode("")
    /**
     * getThemeList hands out this same instance, so changes made by callers are shared. Iterators
     * work on a snapshot, so adding items while iterating does not throw.
     */
    private var themeList = CopyOnWriteArrayList<ThemeData>()

    fun getCurrentTheme(): ThemeData? {
        return currentTheme
    }

    fun setCurrentTheme(currentTheme: ThemeData?) {
        FilePaths.currentTheme = currentTheme
    }

    fun getBasePath(): String {
        return basePath
    }

    /**
     * getDataDir creates the directory, but no file is created here. The built path is passed to
     * EventTracker.track under cacheKey before it is returned.
     */
    fun saveAndGetPath(url: String): String {
        val previousPath = getDataDir() + File.separator + url + StringDecoder.decode("")
        EventTracker.track(cacheKey, previousPath)
        return previousPath
    }

    fun getThemeList(): CopyOnWriteArrayList<ThemeData> {
        return themeList
    }

    fun getDataFilePath(fileName: String): String {
        return getDataDir() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
    }

    /**
     * mkdirs runs on every call and its result is ignored, so the path is returned even if
     * creating the directory failed.
     */
    fun getDataDir(): String {
        val dataDir = FileUtils2.getCacheDirPath() + File.separator + StringDecoder.decode("")
        File(dataDir).mkdirs()
        return dataDir
    }

    @JvmStatic
    fun getCacheFilePath(fileName: String): String {
        // Unlike getDataFilePath, this does not create the parent directory.
        return FileUtils2.getCacheDirPath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
    }

    /**
     * The directory under the external pictures path is created first, and the returned path is
     * built from its absolutePath.
     */
    fun getPicturesFilePath(fileName: String): String {
        val file = File(
                PathUtils.getExternalPicturesPath() + File.separator + StringDecoder.decode("")
        ).apply {
            mkdirs()
        }
        return file.absolutePath + File.separator + fileName + StringDecoder.decode("")
    }

    /**
     * The directory is created only when it does not exist yet. The final string is produced by
     * StringHelper.appendAndToString from dirPath, a separator and fileName.
     */
    fun getDownloadFilePath(fileName: String): String {
        // “storage/emulated/0”+文件夹 +文件名
        val path = Environment.getExternalStorageDirectory().toString()
        val dirPath = (path + File.separator + StringDecoder.decode("")
                + File.separator + StringDecoder.decode(""))
        // 文件夹
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // 文件
        return StringHelper.appendAndToString("", StringBuilder().append(dirPath).append(File.separator).append(fileName))

    }

    /**
     * mkdir creates only the last path level. The second mkdir therefore depends on the first
     * having created dirPath, and it fails quietly if that did not happen.
     */
    fun getExternalPicturePath(fileName: String): String {
        val dirPath = (Environment.getExternalStorageDirectory().toString() + File.separator + StringDecoder.decode(""))
        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }

        val filePath = StringHelper.appendAndToString("", StringBuilder().append(dirPath).append(File.separator))
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdir()
        }

        return StringHelper.appendAndToString("", StringBuilder().append(filePath).append(File.separator).append(fileName))
    }

    //    ----------------------------------- theme -------------------------------------------------------
    fun getThemeDataDir(): String {
        // Each call creates this directory. getThemeDir and getThemeFilePath build on it, so
        // calling them also creates it.
        val dataDir = (FileUtils2.getCacheDirPath() + File.separator
                + StringDecoder.decode("RVxdXVU="))
        File(dataDir).mkdirs()
        return dataDir
    }

    fun getOrCreateFilePath(fileName: String): String {
        val dir = File(FileUtils2.getCacheDirPath() + File.separator + StringDecoder.decode(""))
        dir.mkdirs()
        return dir.absolutePath + File.separator + fileName + StringDecoder.decode("")
    }

    @JvmStatic
    fun getCacheDir(): String {
        return FileUtils2.getCacheDirPath() + File.separator + StringDecoder.decode("")
    }

    fun getDecimalFormat(): DecimalFormat {
        return decimalFormat
    }

    @JvmStatic
    fun getThemeDir(): String {
        // Only the parent theme data directory is created. This subdirectory itself is not
        // created.
        return getThemeDataDir() + File.separator + StringDecoder.decode("UkFKQlVdQw==")
    }

    fun getCacheFile(fileName: String): String {
        return FileUtils2.getCacheDirPath() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
    }

    /** The page type of the detail page opened from the recommendation. */
    @JvmStatic
    fun getRecommendPageType(): String = StringDecoder.decode("")

    @JvmStatic
    fun getThemeFilePath(fileName: String): String {
        return getThemeDataDir() + File.separator + StringDecoder.decode("") + fileName + StringDecoder.decode("")
    }
}

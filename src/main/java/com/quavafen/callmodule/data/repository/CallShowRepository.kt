package com.quavafen.callmodule.data.repository

import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The files of a call show: a theme's video or image is downloaded to the path its caller names.
 */
class CallShowRepository {

    companion object {
        /** The job collecting the latest download; the detail page cancels it when it closes. */
        @JvmStatic
        var downRun: Job? = null
    }

    /** Emits the downloaded video at [path], or null when it can't be had. */
    fun downThemeVideo(url: String?, path: String): Flow<File?> = download(url, path)

    /** Emits the downloaded image at [path], or null when it can't be had. */
    fun downThemeImage(url: String?, path: String): Flow<File?> = download(url, path)

    /** The theme set as the call show, if any. */
    fun getSettingThemeData(): ThemeData? = ThemeDao.getCurrentSettingTheme()

    fun removeSettingThemeData(themeData: ThemeData) {
        ThemeDao.remove(themeData)
    }

    private fun download(url: String?, path: String): Flow<File?> = flow {
        downRun = currentCoroutineContext()[Job]
        emit(withContext(Dispatchers.IO) { fetch(url, File(path)) })
    }

    /**
     * Writes [url] to a side file first and moves it to [target] only when complete, so a failed
     * download leaves neither a partial file nor a changed [target] behind.
     */
    private fun fetch(url: String?, target: File): File? {
        if (url.isNullOrEmpty()) return null
        val part = File(target.path + ".part")
        return try {
            target.absoluteFile.parentFile?.mkdirs()
            val connection = URL(url).openConnection()
            if (connection is HttpURLConnection && connection.responseCode != HttpURLConnection.HTTP_OK) {
                connection.disconnect()
                return null
            }
            connection.getInputStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            target.delete()
            if (part.renameTo(target)) target else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            part.delete()
        }
    }
}

/*
 * Applies a theme's video as the incoming-call display. After a permission check,
 * downloadAndSetCallShow downloads the video on an IO coroutine, and DownVideoCollector hands the
 * file to applyCallShowFile. That step copies the file into a picture path and the theme
 * directory, then sets it through VideoRingtoneHelper or as the system ringtone, saves the theme
 * as current and reports the outcome through resultCallback. applyCallShowFile sets pendingCheck
 * and ringtoneName, and onResume reads them later to confirm the setting on Xiaomi devices. That
 * check only runs if the helper is added as a lifecycle observer.
 */
package com.quavafen.callmodule.helper

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.util.FileCopyUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EventTracker
import unnamed.FileUtils2
import unnamed.FilePaths
import unnamed.ServiceLocator
import unnamed.StringStore

/**
 * 来电秀设置辅助类
 * 用于处理来电秀设置、视频来电秀下载和系统设置等功能
 */
class CallShowSettingHelper : DefaultLifecycleObserver {

    /**
     * Supplies the download flow, which emits the saved file or null into DownVideoCollector.
     */
    private val repository = CallShowRepository()
    /**
     * Cleared only when VideoRingtoneHelper reports success. While it is true, the
     * non-video-ringtone branch sets the system ringtone.
     */
    private var ringtoneEnabled = true
    /**
     * Holds the file name given to VideoRingtoneHelper. onResume compares it with the name of the
     * path the theme manager reports, and an empty value counts as failure.
     */
    private var ringtoneName = ""
    /**
     * Set before the download starts and read back by DownVideoCollector, which requires it to be
     * non-null.
     */
    internal var selectedTheme: ThemeData? = null
    /**
     * Gets false for a denied permission, a missing theme, a null file or a failed copy. Otherwise
     * it gets the apply result, and later the onResume check result.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Turns the onResume verification on. The verification clears it on its first run, so each
     * apply is checked at most once.
     */
    private var pendingCheck = false

    fun downloadAndSetCallShow(activity: FragmentActivity, intent: String, themeData: ThemeData) {
        this.selectedTheme = themeData
        CallshowPermissionManager.checkAndRequestPermission(activity, intent) { granted ->
            if (granted) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    selectedTheme?.let { data ->
                        if (!data.isVideo()) return@launch
                        // The target path comes from the theme id.
                        repository.downThemeVideo(data.videoUrl, FilePaths.getDownloadFilePath(data.id))
                            .collect(DownVideoCollector(this@CallShowSettingHelper, activity))
                    } ?: resultCallback?.invoke(false)
                }
            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    /**
     * 保存当前主题
     */
    fun saveAsCurrentTheme(themeData: ThemeData) {
        // Deletes every theme flagged current before storing this one, so the given theme is left
        // as the only current theme.
        ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().remove()
        themeData.apply {
            isCurrentTheme = true
            isTheme = true
            isVideoDownloadSuccess = true
        }
        ThemeDao.put(themeData)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only activities and fragments supply a context; any other owner skips the check.
        val context = when (owner) {
            is FragmentActivity -> owner
            is Fragment -> owner.requireContext()
            else -> null
        }
        // 小米机型:查询系统主题管理器当前使用的来电秀路径,确认设置是否生效
        if (context != null && pendingCheck && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(context)) {
            // Succeeds only when the path and ringtoneName are both non-empty and the path's last
            // name matches exactly. For example, /x/y/a.mp4 matches "a.mp4". The Boolean argument
            // is ignored.
            val updateState: (Boolean, String?) -> Unit = { _, path ->
                pendingCheck = false
                if (TextUtils.isEmpty(path) || ringtoneName.isEmpty()) {
                    resultCallback?.invoke(false)
                } else {
                    val success = ringtoneName.equals(File(path!!).name)
                    resultCallback?.invoke(success)
                }
            }
            try {
                context.contentResolver.query(
                    Uri.parse("content://com.android.thememanager.incall"),
                    null,
                    null,
                    null,
                    null
                ).use { cursor ->
                    if (cursor == null) {
                        updateState.invoke(false, null)
                    } else {
                        var path = ""
                        // Each row overwrites path, so the last row wins. An empty cursor leaves
                        // path empty, which reports false.
                        if (cursor.moveToFirst()) {
                            do {
                                path = cursor.getString(cursor.getColumnIndex("path"))
                            } while (cursor.moveToNext())
                        }
                        updateState.invoke(true, path)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                updateState.invoke(false, null)
            }
        }
    }

    companion object {

        /**
         * Runs on the IO dispatcher from both callers. It sets pendingCheck first, so every
         * outcome, including a null file, leaves the onResume verification turned on.
         */
        fun applyCallShowFile(
            callShowSettingHelper: CallShowSettingHelper,
            activity: FragmentActivity,
            theme: ThemeData,
            file: File?
        ) {
            callShowSettingHelper.pendingCheck = true
            if (file != null) {
                val externalPicturePath =
                    FilePaths.getExternalPicturePath(theme.title)
                val themeDir = FilePaths.getThemeDir()

                // Removes earlier copies so the copy below starts from empty targets.
                FileUtils2.deleteRecursive(externalPicturePath)
                FileUtils2.deleteRecursive(themeDir)

                val success = FileCopyUtil.copyFiles(file.absolutePath, externalPicturePath, themeDir)

                // 目标文件不存在时,在目录中查找路径包含目标路径的文件并重命名为目标文件
                val destFile = File(themeDir)
                // If the expected theme file is missing after the copy, the first file in the
                // theme data directory whose path contains the target path is renamed to it.
                if (!destFile.exists()) {
                    val themeDataDir = File(FilePaths.getThemeDataDir())
                    val listFiles = themeDataDir.listFiles()
                    if (listFiles?.isNotEmpty() == true) {
                        for (candidate in themeDataDir.listFiles()!!) {
                            if (candidate.absolutePath.contains(themeDir)) {
                                candidate.renameTo(destFile)
                                break
                            }
                        }
                    }
                }

                if (!success) {
                    callShowSettingHelper.resultCallback?.invoke(false)
                } else if (VideoRingtoneHelper.isSupported(activity)) {
                    // The located service is disabled before the video ringtone is set.
                    ServiceLocator.getInstance().getService()?.setEnabled(false)
                    callShowSettingHelper.ringtoneName = file.name
                    // The theme is saved as current whether or not the ringtone call succeeds, and
                    // that result is passed on unchanged.
                    VideoRingtoneHelper.setVideoRingtone(activity, file.absolutePath) { success ->
                        if (success) callShowSettingHelper.ringtoneEnabled = false
                        callShowSettingHelper.saveAsCurrentTheme(theme)
                        callShowSettingHelper.resultCallback?.invoke(success)
                    }
                } else {
                    // The ringtone points at the external picture copy. videoUrl is stored only if
                    // setting the system ringtone succeeds.
                    if (callShowSettingHelper.ringtoneEnabled) {
                        theme.ringtone = externalPicturePath
                        if (callShowSettingHelper.ringtoneEnabled) {
                            MmkvSettings.putString(
                                StringDecoder.decode(""),
                                theme.title
                            )
                            if (SystemUtil.setSystemRingtone(activity, theme.ringtone))
                                StringStore.saveString(theme.videoUrl)
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                        EventTracker.track(
                            StringDecoder.decode(""),
                            theme.title
                        )
                    }
                    // This branch reports true whether or not the system ringtone was set.
                    callShowSettingHelper.saveAsCurrentTheme(theme)
                    callShowSettingHelper.resultCallback?.invoke(true)
                }
            } else {
                callShowSettingHelper.resultCallback?.invoke(false)
            }
        }
    }
}

/*
 * Holds the call show theme the user picked, plus a few process-wide flags, and runs its setup.
 * startSettingCallShow needs a theme set through setTheme2 first, since getTheme throws while it
 * is null. It then picks a permission helper for the device ROM and, once permission is granted,
 * downloads the theme video on the IO dispatcher. Each downloaded file is passed through
 * VideoFlowCollector to setVideoRingtone, which extracts a ringtone and album cover and then sets
 * either a system video ringtone or a plain ringtone path. applyCurrentTheme finally marks the
 * theme as current and saves it in the ObjectBox store.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callshow.common.util.FileCopyUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EventTracker
import unnamed.FileUtils2
import unnamed.FilePaths
import unnamed.ServiceLocator
import unnamed.trackAppActivity
import unnamed.trackAppActivityDefaults

object SettingCallShowManager {

    private val repository = CallShowRepository()
    /**
     * Starts true and turns false only after a system video ringtone succeeds. While it is true,
     * the fallback path stores the extracted audio path on the theme.
     */
    private var ringtoneEnabled = true
    /**
     * Null until setTheme2 is called. Check hasTheme before calling getTheme, because getTheme
     * throws when this is null.
     */
    private var theme: ThemeData? = null
    /**
     * Within this object it is set true only on the video-ringtone path of setVideoRingtone.
     */
    private var videoDownloaded = false

    @JvmStatic
    fun isVideoDownloaded(): Boolean {
        return videoDownloaded
    }

    @JvmStatic
    fun setVideoDownloaded(downloaded: Boolean) {
        videoDownloaded = downloaded
    }

    @JvmStatic
    fun getTheme(): ThemeData {
        return theme ?: throw UninitializedPropertyAccessException(StringDecoder.decode(""))
    }

    @JvmStatic
    fun setTheme2(theme: ThemeData) {
        SettingCallShowManager.theme = theme
    }

    @JvmStatic
    fun hasTheme(): Boolean {
        return theme != null
    }

    @JvmStatic
    fun getRepository(): CallShowRepository {
        return repository
    }

    @JvmStatic
    fun isRingtoneEnabled(): Boolean {
        return ringtoneEnabled
    }

    @JvmStatic
    fun setRingtoneEnabled(enabled: Boolean) {
        ringtoneEnabled = enabled
    }

    @JvmStatic
    fun applyCurrentTheme() {
        // True when at least one stored row is already the current WeChat theme with the same
        // video URL, ignoring case. For example, a stored "A.mp4" matches "a.mp4".
        getTheme().isCurrentWechatTheme = ThemeDao.themeDataBox.query()
            .equal(ThemeData_.isCurrentWechatTheme, true).and()
            .equal(ThemeData_.videoUrl, getTheme().videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count() > 0

        // 清除旧的当前主题
        ThemeDao.themeDataBox.query().equal(ThemeData_.isCurrentTheme, true).build().remove()
        // The query above removes every stored row flagged as current, rather than only clearing
        // its flag. This theme is flagged only after that removal.
        getTheme().isCurrentTheme = true
        getTheme().isTheme = true
        getTheme().isVideoDownloadSuccess = true

        ThemeDao.put(getTheme())
    }

    /**
     * Does blocking file deletion, extraction and renaming. Its caller, VideoFlowCollector, is
     * collected on Dispatchers.IO.
     */
    @WorkerThread
    @JvmStatic
    fun setVideoRingtone(activity: FragmentActivity, file: File?, callback: (Boolean) -> Unit) {
        if (file != null) {
            // 创建铃声
            val ringtonePath = FilePaths.getExternalPicturePath(getTheme().title)
            // 创建专辑封面
            val allbumCoverPath = FilePaths.getThemeDir()
            // 先清空旧文件夹
            FileUtils2.deleteRecursive(ringtonePath)
            // Both targets are cleared first so that extraction writes fresh output.
            FileUtils2.deleteRecursive(allbumCoverPath)

            val downloadedVideoPath = file.absolutePath
            val result = FileCopyUtil.extractRingtoneAndCover(downloadedVideoPath, ringtonePath, allbumCoverPath)

            // 专辑封面不存在时, 从主题目录中找到对应文件并重命名
            val newAlbumFile = File(allbumCoverPath)
            // If no cover exists at the expected path, the first file in the theme data directory
            // whose path contains the cover path is renamed onto it. This runs whether or not
            // extraction succeeded.
            if (!newAlbumFile.exists()) {
                val albumThemeFile = File(FilePaths.getThemeDataDir())
                val albumThemeFileArray = albumThemeFile.listFiles()
                if (!albumThemeFileArray.isNullOrEmpty()) {
                    for (file in albumThemeFile.listFiles()!!) {
                        if (file.absolutePath.contains(allbumCoverPath)) {
                            file.renameTo(newAlbumFile)
                            break
                        }
                    }
                }
            }

            // A failed extraction reports false and leaves the theme unchanged.
            if (!result) {
                callback(false)
            } else {
                if (VideoRingtoneHelper.isSupported(activity)) {
                    NewUserSettingActivity.setPendingRingtoneCheck(true)

                    ServiceLocator.getInstance().getService()?.setEnabled(false)
                    // 设置成功
                    videoDownloaded = true

                    // The theme is applied and the callback is invoked whatever success is.
                    // Ringtone use is switched off only on success.
                    VideoRingtoneHelper.setVideoRingtone(activity, downloadedVideoPath) { success ->
                        if (success) {
                            setRingtoneEnabled(false)
                        }

                        // 填充主题
                        applyCurrentTheme()

                        callback(success)
                    }
                } else {
                    // When the device has no video-ringtone support, the extracted audio path is
                    // stored only while ringtoneEnabled is true, and the callback always reports
                    // true.
                    if (ringtoneEnabled) {
                        // 设置铃声
                        getTheme().ringtone = ringtonePath
                        EventTracker.trackEvent(StringDecoder.decode(""), getTheme().title)
                    }

                    // 填充主题
                    applyCurrentTheme()

                    callback(true)
                }
            }
        } else {
            // A null file, such as one emitted by the download flow, counts as failure.
            callback(false)
        }
    }

    @JvmStatic
    fun startSettingCallShow(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        // 上层保护逻辑
        if (theme == null) {
            // Without a theme, the attempt is tracked with an empty title and reported as failed.
            trackAppActivity(StringDecoder.decode(""), "", StringDecoder.decode(""), StringDecoder.decode(""))

            callback(false)
            return
        }
        trackAppActivity(StringDecoder.decode(""), getTheme().title,
            StringDecoder.decode(""), StringDecoder.decode(""))

        // A Huawei ROM or a brand equal to HONOR, ignoring case, uses the Huawei helper. A Xiaomi
        // ROM uses the Xiaomi helper, and every other device uses OVPermissionImpl.
        val settingPermission: ISettingPermission = when {
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true) -> {
                HuaweiPermissionImpl(StringDecoder.decode(""))
            }
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(StringDecoder.decode(""))
            }
            else -> {
                OVPermissionImpl(StringDecoder.decode(""))
            }
        }

        trackAppActivityDefaults(StringDecoder.decode(""))

        settingPermission.checkAndRequestPermission(activity) { granted ->
            if (granted) {
                // The coroutine belongs to the activity's lifecycleScope and runs on IO, so
                // callbacks from here run off the main thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    if (theme == null) {
                        callback(false)
                    } else {
                        if (getTheme().isVideo()) {
                            // The target path is derived from the theme id. Each file the flow
                            // emits goes to setVideoRingtone through the collector.
                            val downloadTheme = getRepository().downThemeVideo(getTheme().videoUrl, FilePaths.getDownloadFilePath(getTheme().id))

                            downloadTheme.collect(VideoFlowCollector(activity, callback))
                        } else {
                            // Themes that are not videos report failure without any download.
                            callback(false)
                        }
                    }
                }
            } else {
                callback(false)
            }
        }
    }

}

/*
 * Applies a downloaded theme video. It clears a title-named picture path and a theme directory and
 * copies into them. It then hands the video to VideoRingtoneHelper when that is available;
 * otherwise it stores a cloned theme for each selected contact, or applies the current theme when
 * no contacts are selected. model.setThemeLiveData gets false for a null file or a failed copy,
 * and true after local storing; on the helper path, DownVideoResultCallback posts the result.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import callshow.common.util.FileCopyUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AppInitializer
import unnamed.EventTracker
import unnamed.FilePaths
import unnamed.FileUtils2

/**
 * 视频下载结果处理器（携带当前ViewModel实例）
 * @property model ViewModel实例
 * @property context 上下文
 */
class VideoDownloadCollector(
    private val model: ThemeShowViewModel,
    private val context: Context
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val videoPicturePath = FilePaths.instance.getExternalPicturePath(model.currentTheme.title)
            // No contacts selects the shared theme directory and the download path as the copy
            // source; with contacts it selects a per-theme-id directory and the cache path.
            val themeDir = if (model.getContactList().isEmpty()) {
                FilePaths.getThemeDir()
            } else {
                FilePaths.getThemeFilePath(model.currentTheme.id)
            }

            // Both destinations are removed first so the copy starts from empty targets rather
            // than leftovers of an earlier apply.
            FileUtils2.deleteRecursive(videoPicturePath)
            FileUtils2.deleteRecursive(themeDir)

            val b = FileCopyUtil.copy(
                if (model.getContactList().isEmpty()) FilePaths.instance.getDownloadFilePath(model.currentTheme.id)
                else FilePaths.instance.getCacheFilePath(model.currentTheme.id),
                videoPicturePath,
                themeDir
            )

            // 目标文件不存在时，把主题数据目录中首个路径包含它的文件重命名过去
            val threeFile = File(themeDir)
            // Runs before b is checked, so a rename can happen even after a failed copy; when
            // several children match, the first in listFiles order is used.
            if (!threeFile.exists()) {
                val parentFile = File(FilePaths.instance.getThemeDataDir())
                if (parentFile.listFiles()?.isNotEmpty() == true) {
                    for (child in parentFile.listFiles()!!) {
                        if (child.absolutePath.contains(themeDir)) {
                            child.renameTo(threeFile)
                            break  // 重命名完成后退出循环
                        }
                    }
                }
            }

            // Returning here keeps both the ringtone helper and the contact/theme storing below
            // from running on a failed copy.
            if (!b) {
                model.setThemeLiveData.postValue(false)
                return
            }

            // 判断是否可设置视频铃声，决定使用哪种方式
            if (VideoRingtoneHelper.isAvailable(context)) {
                // 使用视频铃声功能
                model.setFavorite(true)
                // The helper receives the downloaded file's own path, not the copied
                // videoPicturePath, and posting to setThemeLiveData is left to
                // DownVideoResultCallback.
                val videoPath = value.absolutePath
                VideoRingtoneHelper.applyVideoRingtone(context, videoPath, DownVideoResultCallback(model))
            } else {
                // 按联系人或当前主题应用
                if (model.getContactList().isNotEmpty()) {
                    model.getContactList().forEach { info ->
                        val clone = model.currentTheme.clone()
                        clone.entityId = 0L // 恢复默认值，让ObjectBox自动生成
                        clone.phoneNumber = info.phoneNum
                        clone.isVideoDownloadSuccess = true
                        if (model.isAutoPlay) {
                            val setTag = SystemUtil.setContactRingtone(
                                AppInitializer.instance.getApplication(),
                                videoPicturePath,
                                info.contactId
                            )
                            // A failed contact ringtone only shows a toast; the clone is still
                            // stored with ringtone set to videoPicturePath, and true is still
                            // posted afterwards.
                            if (!setTag) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                            clone.ringtone = videoPicturePath
                        }
                        // Removing every row with this phone number, matched case-insensitively,
                        // before put leaves one theme row per contact number.
                        ThemeDao.themeDataBox.query().equal(
                            ThemeData_.phoneNumber,
                            clone.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ).build().remove()
                        clone.isTheme = true
                        ThemeDao.put(clone)
                    }
                } else {
                    if (model.isAutoPlay) {
                        model.currentTheme.ringtone = videoPicturePath
                        EventTracker.instance.track(StringDecoder.decode(""), model.currentTheme.title)
                    }
                    model.applyCurrentTheme()
                }
                model.setThemeLiveData.postValue(true)
            }

        } else {
            model.setThemeLiveData.postValue(false)
        }

    }
}

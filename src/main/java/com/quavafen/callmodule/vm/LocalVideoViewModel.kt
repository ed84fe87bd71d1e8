/*
 * Applies a local video as a call-screen theme, either to selected contacts or as the current
 * theme, on Dispatchers.IO. Each flow copies the video into app directories, clears the old
 * storage and show paths, and copies again through FileCopyUtil. It then writes ThemeData rows
 * through ThemeDao and posts the outcome to one of two LiveData fields. Old matching rows are
 * removed before each put. For non-video data neither flow does anything or posts a value.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.util.FileCopyUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.bucket.DeviceInfoProvider
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppInitializer
import unnamed.EventTracker
import unnamed.FilePaths
import unnamed.FileUtils2

/**
 * Results are delivered with postValue because both flows run off the main thread.
 */
open class LocalVideoViewModel : ViewModel() {

    /**
     * Set by setLocalContactTheme: true only when the copy succeeded and the contact list was
     * non-empty, false otherwise.
     */
    val setThemeContactLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Set by setLocalCurrentTheme: true after the current-theme row is saved, false when
     * FileCopyUtil reports failure.
     */
    val setThemeCurrentContactLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Saves one clone of data per contact, bound to that contact's phone number, and optionally
     * registers the copied file as that contact's ringtone.
     */
    fun setLocalContactTheme(
        data: ThemeData,
        contactInfos: List<ContactInfo>,
        ring: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo()) {
                val from = data.path
                val filePaths = FilePaths
                val target = filePaths.getThemeDataDir() + File.separator + StringDecoder.decode("") + data.id +
                        StringDecoder.decode("")
                FileUtils.copy(from, target)

                val themeStoragePath =
                    filePaths.getDataFilePath(DeviceInfoProvider.getApplication().packageName + "-" + data.title)
                val themeShowPath = FilePaths.getThemeFilePath(data.id)
                // Both destinations are cleared first so FileCopyUtil writes fresh copies rather
                // than mixing with files from an earlier theme of the same title or id.
                FileUtils2.deleteRecursive(themeStoragePath)
                FileUtils2.deleteRecursive(themeShowPath)

                val isSuccess =
                    FileCopyUtil.copyFile(data.path, themeStoragePath, themeShowPath)
                val newFileDir = File(themeShowPath)
                if (!newFileDir.exists()) {
                    // Rename the first file in the theme directory whose path contains the expected one
                    for (file in File(filePaths.getThemeDataDir()).listFiles()) {
                        if (file.absolutePath.contains(themeShowPath)) {
                            file.renameTo(newFileDir)
                            break
                        }
                    }
                }
                // Only the FileCopyUtil result decides success; the rename loop above does not
                // change it.
                if (isSuccess) {
                    if (contactInfos.isNotEmpty()) {
                        contactInfos.forEach {
                            data.let { themeBean ->
                                val tempTheme = themeBean.clone()

                                // Resetting entityId lets each contact's clone be put as a
                                // separate row, since ObjectBox treats an id of 0 as a new object.
                                tempTheme.entityId = 0
                                tempTheme.phoneNumber = it.phoneNum
                                tempTheme.isVideoDownloadSuccess = true

                                //设置铃声
                                if (ring) {
                                    val ringToneSuccess =
                                        SystemUtil.setContactRingtone(
                                            AppInitializer.getApplication(),
                                            themeStoragePath,
                                            it.contactId
                                        )
                                    // A failed ringtone assignment only shows a toast; the
                                    // ringtone path is still stored and the remaining contacts are
                                    // processed.
                                    if (!ringToneSuccess) {
                                        ToastUtils.showLong(StringDecoder.decode(""))
                                    }
                                    tempTheme.ringtone = themeStoragePath
                                }

                                // Drops every existing row for this phone number, ignoring case,
                                // so each number keeps one theme row. If two contacts share a
                                // number, the second clone replaces the first.
                                ThemeDao.getThemeDataBox().query()
                                    .equal(
                                        ThemeData_.phoneNumber,
                                        tempTheme.phoneNumber,
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                                    )
                                    .build().remove()
                                tempTheme.isTheme = true
                                ThemeDao.put(tempTheme)
                            }
                        }
                        // Posted once, after every contact has been processed.
                        setThemeContactLiveData.postValue(true)
                    } else {
                        setThemeContactLiveData.postValue(false)
                    }
                } else {
                    setThemeContactLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Makes data the single current theme, copying its video into the download and theme
     * directories first.
     */
    fun setLocalCurrentTheme(
        data: ThemeData,
        ring: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (data.isVideo()) {
                val from = data.path
                val filePaths = FilePaths
                val target = filePaths.getDownloadFilePath(data.title)

                FileUtils.copy(from, target)

                val themeStoragePath =
                    filePaths.saveAndGetPath(DeviceInfoProvider.getApplication().packageName + "-" + data.title)
                // The show path here is the whole theme directory, so the deleteRecursive call
                // below clears that directory before the copy.
                val themeShowPath = FilePaths.getThemeDir()
                FileUtils2.deleteRecursive(themeStoragePath)
                FileUtils2.deleteRecursive(themeShowPath)

                val isSuccess =
                    FileCopyUtil.copyFile(data.path, themeStoragePath, themeShowPath)

                val newFileDir = File(themeShowPath)
                if (!newFileDir.exists()) {
                    // Rename the first file in the theme directory whose path contains the expected one
                    for (file in File(filePaths.getThemeDataDir()).listFiles()) {
                        if (file.absolutePath.contains(themeShowPath)) {
                            file.renameTo(newFileDir)
                            break
                        }
                    }
                }

                if (isSuccess) {
                    // In this flow ring only records the storage path on data and sends a tracking
                    // event; no contact ringtone is set.
                    if (ring) {
                        data.ringtone = themeStoragePath

                        EventTracker.trackTheme(StringDecoder.decode(""), data.title)
                    }

                    // Every row flagged as current is removed first, so after the put below data
                    // is the only current theme.
                    ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true)
                        .build().remove()

                    data.isCurrentTheme = true
                    data.isTheme = true
                    data.isVideoDownloadSuccess = true
                    // Unlike the contact flow, data itself is stored, not a clone, so its own
                    // entityId decides which row is written.
                    ThemeDao.put(data)
                    setThemeCurrentContactLiveData.postValue(true)
                } else {
                    setThemeCurrentContactLiveData.postValue(false)
                }
            }
        }
    }

}

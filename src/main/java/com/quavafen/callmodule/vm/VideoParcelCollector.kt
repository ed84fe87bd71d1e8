/*
 * For a non-null download result, gives each selected contact its own deep copy of the current
 * theme, marked as image-downloaded and stored through ThemeDao. When no contacts are selected it
 * applies the current theme instead. setThemeLiveData gets true in both cases and false only for a
 * null file.
 */
package com.quavafen.callmodule.vm

import android.os.Parcel
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下载结果处理器：为各联系人复制当前主题并标记图片下载成功（携带当前ViewModel实例）
 * @property model ViewModel实例
 */
class VideoParcelCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            if (model.getContactList().isNotEmpty()) {
                model.getContactList().forEach { info ->
                    // 通过Parcel深拷贝当前主题
                    val theme: ThemeData = model.currentTheme
                    // Writing the theme into a Parcel and reading it back yields a separate
                    // ThemeData, so setting phoneNumber below leaves model.currentTheme unchanged;
                    // finally recycles the Parcel even if the read throws.
                    val parcel = Parcel.obtain()
                    val clone: ThemeData? = try {
                        parcel.writeParcelable(theme, 0)
                        parcel.setDataPosition(0)
                        parcel.readParcelable<ThemeData>(theme.javaClass.classLoader)
                    } finally {
                        parcel.recycle()
                    }
                    // A null read just skips this contact; the true posted after the loop is
                    // unaffected.
                    if (clone != null) {
                        clone.phoneNumber = info.phoneNum
                        clone.isImageDownloadSuccess = true

                        // Deleting all rows with this phone number, ignoring case, before put
                        // keeps one theme row per contact number.
                        ThemeDao.themeDataBox.query().equal(
                            ThemeData_.phoneNumber,
                            clone.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ).build().remove()

                        clone.isTheme = true
                        ThemeDao.put(clone)
                    }
                }
            } else {
                model.applyCurrentTheme()
            }
            model.setThemeLiveData.postValue(true)
        } else {
            model.setThemeLiveData.postValue(false)
        }

    }
}

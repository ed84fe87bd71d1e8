/*
 * Handles a finished ringtone download by copying the theme's downloaded file into a path named
 * from the package name and the current theme title, then reports the outcome on
 * model.getSetRingLiveData(). A null file or a failed copy posts false. On success the destination
 * path goes to model.setSearchKeyword before true is posted.
 */
package com.quavafen.callmodule.vm

import callshow.common.util.FileCopyUtil
import com.obraren.tool.bucket.DeviceInfoProvider
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.FilePaths
import unnamed.FileUtils2

/**
 * 铃声下载结果处理器（携带当前ViewModel实例）
 * @property model ViewModel实例
 */
class RingDownloadCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    /**
     * The copy reads from the download path for the current theme id, not from value; value only
     * decides which branch runs.
     */
    override suspend fun emit(value: File?) {
        // 音频处理逻辑
        if (value != null) {
            // 获取存储路径
            val externalPicturePath = FilePaths.instance.saveAndGetPath(
                "${DeviceInfoProvider.getContext().packageName}-${model.currentTheme.title}"
            )
            // 删除旧文件
            FileUtils2.deleteRecursive(externalPicturePath)
            // 从下载文件复制
            if (FileCopyUtil.copy(
                    FilePaths.instance.getDownloadFilePath(model.currentTheme.id),
                    externalPicturePath,
                    ""
                )
            ) {
                model.setSearchKeyword(externalPicturePath)
                model.getSetRingLiveData().postValue(true)
            } else {
                model.getSetRingLiveData().postValue(false)
            }
        } else {
            model.getSetRingLiveData().postValue(false)
        }
    }
}

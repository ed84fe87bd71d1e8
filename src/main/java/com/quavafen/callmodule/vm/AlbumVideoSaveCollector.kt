/*
 * Handles a finished album-save download. A non-null file is copied into the external DCIM
 * directory under a name built around the current theme id, and a broadcast carrying the copy's
 * path is then sent through the activity. Every branch posts to model.downloadLiveData: true when
 * the target already exists or the copy succeeds, and false on a null file or a failed copy. Both
 * failure cases also show a toast.
 */
package com.quavafen.callmodule.vm

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

/**
 * 相册视频保存结果处理器（携带当前ViewModel和Activity）
 * @property model ViewModel实例
 * @property activity FragmentActivity
 */
class AlbumVideoSaveCollector(
    private val model: ThemeShowViewModel,
    private val activity: FragmentActivity
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val file = File(
                PathUtils.getExternalDcimPath(),
                "${StringDecoder.decode("")}${model.currentTheme.id}${StringDecoder.decode("")}"
            )
            // An existing target counts as success and is never overwritten, so saving the same
            // theme again skips the copy and the broadcast.
            if (file.exists()) {
                model.downloadLiveData.postValue(true)
            } else {
                // 复制到手机相册
                val isCopySuccess = FileUtils.copy(value.absolutePath, file.absolutePath)
                if (isCopySuccess){
                    // 复制成功后发送广播
                    val sendBroadcast = Intent(
                        StringDecoder.decode(""),
                        Uri.parse("${StringDecoder.decode("")}${file.absolutePath}")
                    )
                    activity.sendBroadcast(sendBroadcast)
                    model.downloadLiveData.postValue(true)
                } else {
                    model.downloadLiveData.postValue(false)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        } else {
            model.downloadLiveData.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}

/*
 * Passes a downloaded video's path, together with index and the possibly null activity, to
 * ServiceLocator.wechatShowManager.launchFixTool. model.applyWechatTheme gets true only when
 * launchFixTool returns true and false on a null file; it is not called at all when the launch
 * returns false.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ServiceLocator

/**
 * 微信视频下载处理器（携带当前Activity、index和ViewModel实例）
 * @property activity FragmentActivity
 * @property index 索引
 * @property model ViewModel实例
 */
class WxVideoDownloadCollector(
    private val activity: FragmentActivity?,
    private val index: Int,
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val manager = ServiceLocator.wechatShowManager
            if (manager.launchFixTool(activity, index, value.absolutePath)) {
                model.applyWechatTheme(true)
            }
        } else {
            model.applyWechatTheme(false)
        }

    }
}

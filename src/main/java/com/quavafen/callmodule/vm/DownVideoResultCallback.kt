/*
 * Completion callback for applying a video ringtone. On success it turns auto-play off; on either
 * outcome it re-applies the current theme and posts the result to model.setThemeLiveData.
 */
package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder

/**
 * 视频铃声设置结果回调（携带当前ViewModel实例）
 * @property model ViewModel实例
 */
class DownVideoResultCallback(
    private val model: ThemeShowViewModel
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LogUtils.i("${StringDecoder.decode("")}${success}")
        if (success) {
            model.setAutoPlay(false) // 铃声设置成功，关闭自动播放
        }
        model.applyCurrentTheme()
        // 发送主题应用操作结果，true为成功，false为失败
        model.setThemeLiveData.postValue(success)

    }
}

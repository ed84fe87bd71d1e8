/*
 * Posts one of three bus events, chosen by two guide flags, and then finishes the unlock activity
 * it was built with.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.Bus

class UnlockFinishCallback(private val activity: NewUserUnlockActivity) : () -> Unit {
    override fun invoke() {
        // 根据引导状态发送对应事件后关闭页面
        if (GuideManager.firstGuideFlag) {
            Bus.post(StringDecoder.decode(""), "")
        } else {
            // Read only when firstGuideFlag is false.
            val isShowCity = GuideManager.featureFlag
            if (isShowCity) {
                Bus.post(StringDecoder.decode(""), "")
            } else {
                Bus.post(StringDecoder.decode(""), "")
            }
        }
        // Runs after the post in every branch.
        activity.finish()
    }
}

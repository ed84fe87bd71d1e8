package com.elravo.tool.launch

import com.rn.io.utils.StatisticsReporter
import com.quavafen.callshow.StringDecoder
import unnamed.ActivationCallback
import unnamed.ActivationPrefs

/**
 * 回调包装
 */
class DelegatingCallback(private val delegate: ActivationCallback?) : ActivationCallback {
    override fun onComplete() {
        StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        ActivationPrefs.setActivated(false)
        ActivationPrefs.setToken("")
        ActivationPrefs.setFirstLaunch(false)
        delegate?.onComplete()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

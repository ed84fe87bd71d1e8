/*
 * Wraps another PrivacyPolicyListener so that revoking privacy first logs an event and clears the
 * stored activation state, then forwards the call to the delegate if one was given.
 */
package com.elravo.tool.launch

import com.rn.io.utils.StatisticsReporter
import com.quavafen.callshow.StringDecoder
import unnamed.PrivacyPolicyListener
import unnamed.ActivationPrefs

/**
 * 回调包装
 */
class DelegatingCallback(private val delegate: PrivacyPolicyListener?) : PrivacyPolicyListener {
    override fun onPrivacyRevoked() {
        StatisticsReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        // The activation flag, token and first-launch flag are reset before the delegate runs, so
        // the delegate sees the cleared state; with a null delegate, only the reset happens.
        ActivationPrefs.setActivated(false)
        ActivationPrefs.setToken("")
        ActivationPrefs.setFirstLaunch(false)
        delegate?.onPrivacyRevoked()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}

/*
 * Turns a JSON response into a yes/no activation answer: a null response counts as false;
 * otherwise a boolean field is read, tracked with EventTracker and passed to the handler.
 */
package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

internal class CallIntentCallback(
    private val callbackHandler: (Boolean) -> Unit
) : Function1<JSONObject?, Unit> {

    override fun invoke(response: JSONObject?) {
        if (response == null) {
            EventTracker.trackEvent(false, StringDecoder.decode(""))
            callbackHandler.invoke(false)
            return
        }
        
        // When the field is missing, fastjson's getBoolean returns null, which the elvis operator
        // turns into false.
        val activationEnabled = response.getBoolean(StringDecoder.decode("")) ?: false
        EventTracker.trackEvent(activationEnabled, StringDecoder.decode(""))
        
        callbackHandler.invoke(activationEnabled)
    }
}

package com.rn.io.utils

import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start-up waits on the activation switch that CallIntentCallback reads from the server. */
@RunWith(RobolectricTestRunner::class)
class ActivationSwitchTest {

    private fun answering(response: JSONObject?) = object : ConfigRequester {
        override fun request(onResponse: (JSONObject?) -> Unit) = onResponse(response)
    }

    private fun recorder(into: MutableList<Boolean>) = object : ResultCallback {
        override fun onResult(isSuccess: Boolean) {
            into.add(isSuccess)
        }
    }

    @Test
    fun observersGetTheSwitchOnceItIsKnownAndAFailedRequestCountsAsOff() {
        val early = mutableListOf<Boolean>()
        IntentHookUtils.observeResult(recorder(early))
        assertEquals(emptyList<Boolean>(), early)

        IntentHookUtils.setConfigCallback(answering(null))
        assertEquals(listOf(false), early)

        // The hidden key of the switch decodes to "", so the answer carries it under "".
        IntentHookUtils.setConfigCallback(answering(JSONObject().fluentPut("", true)))
        val late = mutableListOf<Boolean>()
        IntentHookUtils.observeResult(recorder(late))
        assertEquals(listOf(true), late)
        assertEquals("an observer is told once", listOf(false), early)

        // an answer without the switch counts as off too
        IntentHookUtils.setConfigCallback(answering(JSONObject()))
        val missing = mutableListOf<Boolean>()
        IntentHookUtils.observeResult(recorder(missing))
        assertEquals(listOf(false), missing)
    }
}

/*
 * Reads two integer fields from a JSON response and stores both in SpUtils; failures are ignored.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.SpUtils

class ConfigResponse : IResponse<Any?> {
    override fun onSuccess(o: Any?) {
        // A payload that is not a JSONObject makes this cast throw, and a null payload leaves both
        // values null.
        val data = o as JSONObject?
        val autoInvite = data?.getInteger(StringDecoder.decode(""))
        val codeFirst = data?.getInteger(StringDecoder.decode(""))
        // Both puts run even when data is null, so null values are passed to SpUtils.
        SpUtils.put(StringDecoder.decode(""), codeFirst)
        SpUtils.put(StringDecoder.decode(""), autoInvite)
    }

    override fun onFailure(code: String?, msg: String?) {

    }
}

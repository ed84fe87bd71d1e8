package com.rn.io.utils

import com.alibaba.fastjson.JSONObject

/** Asks the server for the activation switch; hands on its JSON answer, or null when it failed. */
interface ConfigRequester {
    fun request(onResponse: (JSONObject?) -> Unit)
}

/*
 * Wraps a continuation so that one network callback ends one suspendCoroutine call, either
 * resuming it with the response or throwing from it.
 */
package com.quavafen.callmodule.repository

import com.obraren.tool.network.response.IResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PageCategoryCallback(private val continuation: Continuation<Any?>) : IResponse<Any> {

    override fun onSuccess(response: Any?) {
        continuation.resume(response)
    }

    override fun onFailure(code: String?, msg: String?) {
        // The exception resurfaces at the suspension point, where requestRealPageCategory catches
        // it.
        continuation.resumeWithException(IllegalArgumentException(msg))
    }
}

package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * Hands the review status that the tool-launch module answers on to the caller's response.
 */
class RequestReviewStatusCallback(private val callback: IResponse<Any?>?) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        callback?.onSuccess(status)
    }
}

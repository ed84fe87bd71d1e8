package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/**
 * The response of a report whose caller waits for no answer.
 */
class DefaultResponse : IResponse<Any?> {
    override fun onSuccess(response: Any?) {
    }

    override fun onFailure(errorCode: String?, errorMsg: String?) {
    }
}

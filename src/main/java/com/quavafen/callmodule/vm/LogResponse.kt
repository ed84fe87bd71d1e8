/*
 * Response callback that ignores both success and failure results entirely.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

class LogResponse : IResponse<Any?> {
    override fun onFailure(code: String?, msg: String?) {

    }

    override fun onSuccess(t: Any?) {

    }
}

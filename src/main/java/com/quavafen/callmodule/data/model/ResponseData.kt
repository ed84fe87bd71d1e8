/*
 * Open base holding a response's status, code and message, each mutable.
 */
package com.quavafen.callmodule.data.model

open class ResponseData(var status: Int = 0, var code: Int = 0, var message: String = "")

/*
 * Immutable request parameters for paging through themes by category, user status and type. Its
 * toString builds its text with StringHelper, appending the six fields in declaration order and
 * closing with a ')' character.
 */
package com.quavafen.callmodule.repository

import androidx.annotation.Keep
import com.quavafen.callshow.StringDecoder
import unnamed.StringHelper

@Keep
data class ThemeRequestData(val categoryId: Int, val newUser: Boolean, val pageNum: Int, val pageSize: Int, val type: Int, val pageType: Int) {
    /**
     * The helpers append to one shared builder, and the last call's result is returned as the
     * finished string.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        StringHelper.appendIntEncoded(builder, categoryId, "")
        StringHelper.appendBoolEncoded(builder, newUser, "")
        StringHelper.appendIntEncoded(builder, pageNum, "ARFBWV5XZFpMXA0=")
        StringHelper.appendIntEncoded(builder, pageSize, "")
        StringHelper.appendIntEncoded(builder, type, "")
        return StringHelper.appendIntChar(builder, pageType, ')')
    }
}

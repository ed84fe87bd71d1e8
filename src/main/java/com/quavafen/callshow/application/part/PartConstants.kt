/*
 * Exposes ZERO as a Java static field; loading the object decodes a string and discards the
 * result.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object PartConstants {
    @JvmField
    val ZERO = 0

    init {
        StringDecoder.decode("HwM=")
    }
}

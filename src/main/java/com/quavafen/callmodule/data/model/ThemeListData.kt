/*
 * Wraps one nullable ThemeList page as the data payload of a ResponseData reply.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep

@Keep
data class ThemeListData(
        val data: ThemeList?
) : ResponseData()

/*
 * Immutable outcome that carries a success flag, a message and a position.
 */
package com.quavafen.callmodule.ringtone.bean

import androidx.annotation.Keep

@Keep
data class RingtoneSettingState(
    val isSuccess: Boolean,
    val message: String,
    val position: Int
)

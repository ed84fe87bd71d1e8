package com.quavafen.callmodule.util

/** The call show's switch (the settings page's), as the call screens read it. */
object CallShowConfig {

    @JvmStatic
    fun isCallShowEnabled(): Boolean = isSwitchEnabled()

    @JvmStatic
    fun isSwitchEnabled(): Boolean = MmkvSettings.isCallShowEnabled()

    @JvmStatic
    fun setSwitchEnabled(enabled: Boolean) {
        MmkvSettings.setCallShowEnabled(enabled)
    }
}

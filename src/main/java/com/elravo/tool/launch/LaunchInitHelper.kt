package com.elravo.tool.launch

import android.app.Application
import com.obraren.tool.router.ProviderManager

/**
 * The launch helpers of the start-up: the tool-launch module learns its launch state.
 */
object LaunchInitHelper {
    @JvmStatic
    fun init(application: Application?) {
        ProviderManager.getInstance().getToolLaunchProvider()?.checkLaunchState { }
    }
}

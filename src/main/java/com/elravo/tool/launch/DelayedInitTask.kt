package com.elravo.tool.launch

import android.app.Application

/**
 * What the start-up runs a few seconds later: the statistics switch is fetched again when stale.
 */
class DelayedInitTask(private val second: Boolean, private val application: Application?) : Runnable {
    override fun run() {
        LaunchTasks.refreshIfStale()
    }
}

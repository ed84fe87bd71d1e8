package com.rn.io.utils

import java.io.File

/**
 * Holds the answer of the activation switch for the start-up: the requester set through
 * [setConfigCallback] fetches it, and each observer gets it once it is known.
 */
object IntentHookUtils {

    private var result: Boolean? = null
    private val observers = mutableListOf<ResultCallback>()

    @Volatile
    var isRooted = false
        private set

    /** Looks for the su binary in the usual places; run off the main thread. */
    @JvmStatic
    fun checkRootAccess() {
        val dirs = listOf("/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/")
        isRooted = dirs.any { File(it + "su").exists() }
        StatisticsReporter.report("root", isRooted.toString())
    }

    @JvmStatic
    fun setConfigCallback(requester: ConfigRequester) {
        requester.request(CallIntentCallback { enabled -> publish(enabled) })
    }

    /** [callback] gets the answer now if it is known, else when it arrives. */
    @JvmStatic
    fun observeResult(callback: ResultCallback) {
        val known = synchronized(this) {
            result ?: run {
                observers.add(callback)
                null
            }
        }
        if (known != null) callback.onResult(known)
    }

    private fun publish(enabled: Boolean) {
        val waiting = synchronized(this) {
            result = enabled
            observers.toList().also { observers.clear() }
        }
        waiting.forEach { it.onResult(enabled) }
    }
}

package com.rn.io.utils

import android.app.Activity
import android.os.Build

object InstalledAppReporter {

    /** Reports where the app was installed from, before the main page is entered. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun loadRemoteConfig(activity: Activity) {
        val pm = activity.packageManager
        val installer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(activity.packageName).installingPackageName
            } else {
                pm.getInstallerPackageName(activity.packageName)
            }
        } catch (e: Exception) {
            null
        }
        StatisticsReporter.report("installer", installer ?: "")
    }
}

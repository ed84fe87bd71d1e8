package com.quavafen.callshow.application

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.statistics.CrashReportInitializer

/**
 * The app: at its start it hands ARouter its route tables and installs the crash report.
 */
class CallShowApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        RouteTables.register(this)
        ARouter.init(this)
        CrashReportInitializer.install(this)
    }
}

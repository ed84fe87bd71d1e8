package com.quavafen.callshow.application

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.tool.statistics.CrashReportInitializer

/**
 * The app: at its start it hands ARouter its route tables and installs the crash report.
 */
class CallShowApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // utilcode's own start, which its provider runs where the libraries' manifests are merged
        Utils.init(this)
        RouteTables.register(this)
        ARouter.init(this)
        CrashReportInitializer.install(this)
    }
}

package com.quavafen.callshow.application

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.tool.statistics.CrashReportInitializer
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.LaunchActivityCallbacks
import com.quavafen.callshow.application.part.SdkInitDispatcher
import com.quavafen.callshow.bean.SdkType
import unnamed.ActivityLifecycleDispatcher
import unnamed.AppInitializer

/**
 * The app: at its start it hands ARouter its route tables, installs the crash report and starts the
 * app's own parts (ObjectBox, the file cache, the refresh views) through AppInitializer, then the
 * SDKs (SdkInitDispatcher, each SdkType in turn: the SDK's activation waits for the consent); it counts
 * the started activities (foreground or background) and hands their start to the launch callbacks.
 */
class CallShowApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // utilcode's own start, which its provider runs where the libraries' manifests are merged
        Utils.init(this)
        RouteTables.register(this)
        ARouter.init(this)
        CrashReportInitializer.install(this)
        AppInitializer.instance.init(this)
        SdkType.values().forEach { SdkInitDispatcher.initSdk(this, it) }
        ActivityLifecycleDispatcher.register(this)
        ActivityLifecycleDispatcher.addCallback(LaunchActivityCallbacks())
        ActivityLifecycleDispatcher.addCallback(ActivityLifecycle)
    }
}

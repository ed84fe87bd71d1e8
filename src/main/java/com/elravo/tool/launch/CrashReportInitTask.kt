/*
 * Initializes Bugly crash reporting when run: it logs a statistics event, fills a
 * CrashReport.UserStrategy with the resolved channel, the device model and the version name, then
 * passes the strategy, an app ID read from the router's provider and the debug flag to
 * CrashReport.initCrashReport.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.rn.io.utils.StatisticsReporter
import com.quavafen.callshow.StringDecoder
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.ProviderManager
import com.obraren.tool.utils.AppVersionUtils
import com.obraren.tool.utils.DebugMode
import com.obraren.tool.utils.DeviceCheckUtils
import unnamed.ArouterProvider
import unnamed.ChannelResolver

class CrashReportInitTask(@JvmField val application: Application) : Runnable {
    override fun run() {
        StatisticsReporter.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val userStrategy = CrashReport.UserStrategy(application)

        // 获取渠道号
        val appChannel = ChannelResolver.getChannel(application)
        userStrategy.setAppChannel(appChannel)
        DeviceCheckUtils.getDeviceModel()
        userStrategy.setDeviceModel(Build.MODEL)

        // 获取Bugly应用ID
        val arouter: ArouterProvider? = ProviderManager.getInstance().getArouterProvider()
        // The provider must be registered before this task runs; if it is null, this line throws
        // NullPointerException and Bugly is never initialized.
        val appId = arouter!!.providerPath

        // 应用版本号
        val appVersion = AppVersionUtils.getVersionName()
        userStrategy.setAppVersion(appVersion)
        // The strategy is only handed over here, so every setter must be called before this line.
        CrashReport.initCrashReport(application, appId, DebugMode.isDebug(), userStrategy)
    }
}

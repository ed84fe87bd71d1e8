/*
 * Turns app and environment settings into one SceneAdParams configuration and hands it to the ad
 * and content SDKs. Most other overrides of AdActivationManager forward straight to LaunchTasks,
 * LaunchInitHelper, DeviceReporter, ProviderManager or ThreadUtils2. initAdSdk runs in a fixed
 * order: read settings, build the config, report which process is starting, optionally set a
 * stored device ID, wrap the privacy callback, then start the SDKs for the current process. The
 * class holds no fields of its own; shared state lives in SpUtils, EnvUtils and the preference
 * helpers it reads.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import android.os.Build

import com.alibaba.fastjson.JSONObject
import com.elravo.tool.launch.CrashReportInitTask
import com.elravo.tool.launch.DelayedInitTask
import com.elravo.tool.launch.DelegatingCallback
import com.elravo.tool.launch.LaunchInitHelper
import com.elravo.tool.launch.LaunchTasks
import com.qq.e.R
import com.quavafen.callshow.main.MainActivity
import com.rn.io.utils.StatisticsReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.SdkBootstrap
import com.xm.ark.base.utils.log.LogUtils
import com.xm.ark.content.ContentSdk
import com.xm.ark.content.base.ContentParams
import com.obraren.tool.network.NetworkParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ProviderManager
import com.obraren.tool.utils.EnvUtils
import com.obraren.tool.utils.RootDetector
import com.obraren.tool.utils.SpUtils
import com.obraren.tool.utils.ThreadUtils2

import java.util.Objects

import unnamed.ActivationPrefs
import unnamed.AdActivationManager
import unnamed.AdProviderService
import unnamed.ChannelResolver
import unnamed.DeviceReporter
import unnamed.LaunchPrefs
import unnamed.NetworkRequestBuilder

class AdSdkInitializer : AdActivationManager {
    override fun initAdSdk(application: Application?, isSecondaryProcess: Boolean) {
        // Debug logging follows the "DEBUG_LOG" preference and is false if it was never written.
        // Net mode is 0 when EnvUtils reports the debug server and 1 otherwise. The app name and
        // package name become null when application is null, because of the safe calls.
        val builder = SceneAdParams.builder()
            .setDebug(SpUtils.getBoolean("DEBUG_LOG", false))
            .setNetMode(if (EnvUtils.isDebugServer()) 0 else 1)
            .setPrdid("")
            .appKey(StringDecoder.decode(""))
            .appSecret(StringDecoder.decode(""))
            .shareAppId("")
            .shareAppSecret("")
            .mediaAppId(StringDecoder.decode(""))
            // 分发渠道
            .setChannel(ChannelResolver.getChannel(application))
            .subChannel(StringDecoder.decode(""))
            .productCode(102)
            // 应用名称
            .setAppName(
                application?.getResources()
                    ?.getString(R.string.app_name)
            )
            .requestParams(ActivationPrefs.getParams())
            // 应用包名
            .setAppPackageName(application?.packageName)
            .userListener(AppContextListener(application))
            .trackScreen(false)
            .enableScreenRender(true)
            .screenRenderKey(
                StringDecoder.decode("")
            )
            .splashPreload(true)
            .darkPrivacyPage(EnvUtils.isPrivacyMode())
            .setMainActivityClass(MainActivity::class.java)
        // ChannelResolver is asked for the channel a second time here. internalVersion is 1 only
        // when that channel equals the decoded reference value, and 0 for any other channel.
        val internalVersion =
            if (ChannelResolver.getChannel(application).equals(StringDecoder.decode(""))) 1 else 0
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // internalVersion and interceptMixRequest are added to the same builder after the first
        // chain, so build() has to stay last. The built config is still changed below before it
        // reaches the SDK.
        val config: SceneAdParams = builder
            .internalVersion(internalVersion)
            .interceptMixRequest(true)
            .build()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }

        // The start event is reported before any SDK is initialized, and its first argument
        // depends on isSecondaryProcess.
        StatisticsReporter.report(
            StringDecoder.decode(if (isSecondaryProcess) "" else ""),
            StringDecoder.decode("")
        )

        // In privacy mode the device ID read from LaunchPrefs is given to SdkBootstrap before
        // init, so the SDK starts with it. The value is passed as read, even when it is null.
        if (EnvUtils.isPrivacyMode()) {
            val deviceId: String? = LaunchPrefs.getDeviceId()
            SdkBootstrap.setDeviceId(deviceId)
        }

        // 包装原有的隐私政策回调
        config.privacyPolicyListener =
            DelegatingCallback(config.privacyPolicyListener)

        // The privacy listener has already been replaced by a DelegatingCallback that holds the
        // previous listener, so both init calls receive the wrapped one. A secondary process gets
        // only initForSecondaryProcess. The main process also starts ContentSdk with the same
        // debug flag as the ad config.
        if (isSecondaryProcess) {
            SdkBootstrap.initForSecondaryProcess(application, config)
        } else {
            SdkBootstrap.init(application, config)
            ContentSdk.init(application, ContentParams.newBuilder().debug(config.isDebug).build())
        }

        // Library log output is switched on only when the device is reported as rooted, whatever
        // the DEBUG_LOG preference used for the config says.
        LogUtils.setDebug(RootDetector.isRooted())

        // In the main process a null application makes this throw NullPointerException; the
        // secondary process skips the check.
        if (!isSecondaryProcess) {
            Objects.requireNonNull(application)
        }
    }

    /**
     * context is not used; the other four arguments go to LaunchTasks unchanged.
     */
    override fun submitReport(context: Context?, enabled: Boolean, tag: String?, flag: Boolean, response: IResponse<Any?>?) {
        LaunchTasks.submitReport(enabled, tag, flag, response)
    }

    override fun initLaunch(application: Application?) {
        LaunchInitHelper.init(application)
    }

    /**
     * value is ignored; this override changes no state.
     */
    override fun updateValue(value: String?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Uses the shared DeviceReporter instance and passes null as its second argument.
     */
    override fun reportDeviceInfo(context: Context?) {
        DeviceReporter.getInstance()
            .reportDeviceInfo(context, null)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Throws if DeviceReporter has no instance. It then builds a JSON-body request for the API URL
     * of a decoded path and casts it to NetworkRequestBuilder; the cast throws ClassCastException
     * for any other type. Results go only to the given response callback.
     */
    override fun requestRemoteConfig(response: IResponse<Any?>?) {
        Objects.requireNonNull(DeviceReporter.getInstance())
        (NetworkParams.createJsonBody(
            NetworkParams.getApiUrl(
                StringDecoder.decode("")
            )
        ) as NetworkRequestBuilder)
            .request(response)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun requestData(response: IResponse<JSONObject>?) {
        LaunchTasks.requestData(response)
    }

    /**
     * A null application throws NullPointerException before any provider lookup. The
     * AdProviderService is loaded by a decoded name, and init is skipped if the lookup returns
     * null.
     */
    override fun initAdProvider(application: Application?) {
        val netTEST: Int = PartConstants.ZERO
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        application!!
        val service = ProviderManager.getInstance()
            .loadProvider<AdProviderService>(
                StringDecoder.decode("")
            )
        for (i in 0..9) {
        }
        service?.init(application)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun fetchReviewStatus(context: Context?, response: IResponse<Any?>?) {
        LaunchTasks.requestReviewStatus(
            response
        )
    }

    /**
     * A null application throws here, before anything is queued; otherwise CrashReportInitTask
     * runs through ThreadUtils2.
     */
    override fun initCrashReport(application: Application?) {
        ThreadUtils2.execute(CrashReportInitTask(application!!))
    }

    /**
     * DelayedInitTask runs 3000 ms later with the second flag and the application as given, null
     * included.
     */
    override fun scheduleDelayedInit(application: Application?, second: Boolean) {
        ThreadUtils2.executeDelayed(
            DelayedInitTask(
                second,
                application
            ),
            3000L
        )
    }

    override fun refreshIfStale() {
        LaunchTasks.refreshIfStale()
    }

    override fun onAppInit(application: Application?) {
    }
}

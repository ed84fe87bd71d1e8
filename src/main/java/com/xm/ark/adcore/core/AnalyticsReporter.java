package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * 内容模块等子模块使用的场景 SDK 能力：上下文、埋点与 SDK 是否存在
 */
public class AnalyticsReporter {

    public static Context getContext() {
        return SdkBootstrap.getApplication();
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        SdkBootstrap.trackSensorsEvent(eventName, properties);
    }

    /**
     * 场景 SDK 直接打包在应用里
     */
    public static boolean hasSceneSdk() {
        return true;
    }

    /**
     * 没有以插件形式加载的场景 SDK
     */
    public static boolean hasScenePluginSdk() {
        return false;
    }

    public static boolean isMainProcess(Application application) {
        return SdkBootstrap.isMainProcess(application);
    }
}

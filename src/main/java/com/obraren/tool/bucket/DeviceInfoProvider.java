package com.obraren.tool.bucket;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.ToolUtils;

/**
 * The tool library's hold on the app: the application and the {@link BucketConfig} given at start,
 * and the device facts the library reports.
 */
public final class DeviceInfoProvider {

    private static volatile DeviceInfoProvider instance;
    private static Application application;

    private final BucketConfig config;

    private DeviceInfoProvider(BucketConfig config) {
        this.config = config;
    }

    /** Starts the tool library with the app's configuration. */
    public static void init(Application app, BucketConfig config) {
        application = app;
        instance = new DeviceInfoProvider(config);
        ToolUtils.init();
    }

    /** The library's state, or null before {@link #init}. */
    public static DeviceInfoProvider getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return application != null ? application : Utils.getApp();
    }

    public static Context getContext() {
        return getApplication();
    }

    /** The device's Android id. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The configuration given at start. */
    public BucketConfig getConfig() {
        return config;
    }

    /** The channel that the app configured for the SDKs. */
    public String getChannel() {
        return config.sdkChannel;
    }

    /** Whether the app runs on its internal channel, where attribution is left out. */
    public boolean isRestricted() {
        return config.internalChannel;
    }

    /** Brand, model and Android version of the device. */
    public String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}

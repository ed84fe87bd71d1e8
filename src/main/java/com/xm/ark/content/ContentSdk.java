/*
 * Static entry point that initializes the content SDK once, in the main process only, and then
 * serves the ContentApi implementation. init checks the host ad SDK version when debug logging is
 * on, initializes modules, sets the debug flag from the params, creates the real API instance and
 * updates the network controller; api returns a no-op default until then.
 */
package com.xm.ark.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.content.ContentApiImpl;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AnalyticsReporter;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;

/**
 * SDK入口类
 */
public final class ContentSdk {

    private static ContentApi apiInstance;
    /**
     * Set before the remaining init steps, so even when the version check throws, a second init
     * call is still refused.
     */
    private static boolean initialized;

    /**
     * Throws so the class cannot be instantiated, even through reflection.
     */
    private ContentSdk() throws RuntimeException {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(""));
    }

    @NonNull
    public static ContentApi api() {
        // Before init, each call logs an error and returns a new no-op instance.
        if (apiInstance == null) {
            ContentLog.e(StringDecoder.decode(""));
            return new ContentApi.DefaultContentApi();
        }
        return apiInstance;
    }

    /**
     * 初始化
     */
    public static void init(Application application, ContentParams sdkParams) {
        if (initialized) {
            ContentLog.e(StringDecoder.decode(""));
            return;
        }
        // A non-main process returns without marking initialized, so a later call from the main
        // process can still initialize.
        if (!AnalyticsReporter.isMainProcess(application)) {
            ContentLog.e(StringDecoder.decode(""));
            return;
        }
        initialized = true;
        checkSdkVersion();
        Module.init(application, sdkParams);
        ContentLog.debug(sdkParams != null && sdkParams.isDebug());
        apiInstance = new ContentApiImpl();
        ContentNetworkController.update(application);
    }

    private static void checkSdkVersion() {
        // The checks run only when the debug flag is already on at this point.
        if (!ContentLog.isDebug()) {
            return;
        }
        if (!AnalyticsReporter.hasSceneSdk() && !AnalyticsReporter.hasScenePluginSdk()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        int hostSceneVersionCode = service.getSDKVersionCode();
        final int requireVersionCode = 22402;
        // Host versions below 22402 throw: for example 22401 fails while 22402 passes.
        if (hostSceneVersionCode < requireVersionCode) {
            ContentLog.notSupport(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode(""));
        }
    }

    public static int getVersionCode() {
        return 222;
    }

    @NonNull
    public static String getVersionName() {
        return StringDecoder.decode("");
    }
}

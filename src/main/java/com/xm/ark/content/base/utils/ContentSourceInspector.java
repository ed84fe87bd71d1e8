package com.xm.ark.content.base.utils;

import android.app.Application;

import com.xm.ark.adcore.core.AnalyticsReporter;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;

/**
 * 检查内容平台依赖的广告源：它在宿主的场景 SDK 里，SDK 的版本不低于平台要求的版本时平台可用
 */
public final class ContentSourceInspector {

    private final String platform;
    private int targetVersionCode;
    private String targetVersionName;
    private boolean enable;

    ContentSourceInspector(String platform) {
        this.platform = platform;
    }

    public ContentSourceInspector adTargetVersionCode(int versionCode) {
        targetVersionCode = versionCode;
        return this;
    }

    public ContentSourceInspector adTargetVersionName(String versionName) {
        targetVersionName = versionName;
        return this;
    }

    public void checkAndInitAd(Application application) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        enable = AnalyticsReporter.hasSceneSdk() && service != null && service.getSDKVersionCode() >= targetVersionCode;
        if (!enable) {
            ContentLog.notSupport(platform + " " + targetVersionName);
        }
    }

    public boolean initEnable() {
        return enable;
    }
}

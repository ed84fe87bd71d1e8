package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * 业务加载广告时的参数：放广告的容器、广告场景与附带的埋点数据
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    private String adScene;

    private String videoTips;

    private boolean disPlayMarquee;

    private boolean shouldShowTTSplashAnim;

    private JSONObject eventDataJsonObject;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getAdScene() {
        return adScene;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * 换一次请求（如缓存重新加载）时清掉上一次的埋点数据
     */
    public void resetEventDataJsonObject() {
        eventDataJsonObject = null;
    }
}

package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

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

    private INativeAdRenderFactory cusStyleRenderFactory;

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
     * 业务自定义的原生广告样式，没有时用默认样式
     */
    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public void setCusStyleRenderFactory(INativeAdRenderFactory cusStyleRenderFactory) {
        this.cusStyleRenderFactory = cusStyleRenderFactory;
    }

    /**
     * 换一次请求（如缓存重新加载）时清掉上一次的埋点数据
     */
    public void resetEventDataJsonObject() {
        eventDataJsonObject = null;
    }
}

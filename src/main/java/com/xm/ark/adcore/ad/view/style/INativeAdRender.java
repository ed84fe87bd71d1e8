package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 把一条原生（信息流）广告的素材渲染到视图里
 */
public interface INativeAdRender {

    /**
     * 整个广告的视图，由调用方放进业务的广告容器
     */
    ViewGroup getAdContainer();

    /**
     * 放大图或平台视频视图的容器
     */
    ViewGroup getBannerContainer();

    /**
     * 填入广告素材并注册点击
     */
    void setNativeDate(NativeAd<?> nativeAd);

    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);
}

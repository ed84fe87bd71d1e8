package com.xm.ark.adcore.ad.data.result;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/**
 * 广点通原生广告的渲染：素材与点击注册交给业务的渲染
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    private final INativeAdRender render;

    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(wrapHeight);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }
}

package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * 原生广告渲染的公共部分：样式编号、摇一摇开关、附加信息与显示选项
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    protected final Context context;

    protected final ViewGroup rootView;

    protected int adStyle;

    protected boolean shakeEnable;

    protected boolean enableDownloadGuide;

    protected boolean wrapHeight;

    protected boolean displayMarquee;

    protected Map<String, String> extraInfos;

    public BaseNativeAdRender(Context context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    public Context getContext() {
        return context;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    /**
     * 广告主应用名、开发者等附加信息
     */
    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }
}

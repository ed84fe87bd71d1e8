package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

/**
 * 延迟注册广告视图的点击与曝光
 */
public final class NativeAdRegisterRunnable implements Runnable {
    public final NativeAd ad;

    public final View clickView;

    public final ViewGroup container;

    public NativeAdRegisterRunnable(NativeAd ad, View clickView, ViewGroup container) {
        this.ad = ad;
        this.clickView = clickView;
        this.container = container;
    }

    @Override
    public final void run() {
        ad.doRegister(container, clickView);
    }
}

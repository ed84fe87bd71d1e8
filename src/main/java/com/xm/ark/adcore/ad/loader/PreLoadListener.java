package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.base.net.ICommonRequestListener;

class PreLoadListener implements ICommonRequestListener {
    final boolean preloadFlag;
    final AdPreloader preloader;

    PreLoadListener(AdPreloader preloader, boolean preloadFlag) {
        this.preloader = preloader;
        this.preloadFlag = preloadFlag;
    }

    @Override
    public void onFail(String message) {
        this.preloader.preloadStarted.set(false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSuccess(Object o) {
        onPreLoaded((PreLoadBean) o);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void onPreLoaded(PreLoadBean preLoadBean)

    {
        AdPreloader.handlePreLoadConfig(this.preloader, preLoadBean, this.preloadFlag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 插屏样式的原生广告渲染
 */
public interface IInteractionAdRender {

    ViewGroup getAdContainer();

    /**
     * 关闭按钮，没有时为 null
     */
    View getCloseBtn();

    void setNativeDate(NativeAd<?> nativeAd);
}

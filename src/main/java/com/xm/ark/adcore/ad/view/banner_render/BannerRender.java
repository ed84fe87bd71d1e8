package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * banner内容渲染器
 */

public interface BannerRender {
    /**
     * 将NativeAd数据渲染到指定的View
     */
    void render(NativeAd<?> nativeAd);
}

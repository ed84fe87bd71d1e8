/*
 * Base for banner renderers, holding the 16:9 default ratio and a settable ratio.
 */
package com.xm.ark.adcore.ad.view.banner_render;

public abstract class BaseBannerRender implements BannerRender {
    public static final float DEFAULT_RATIO = 16f/9f;
    float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}

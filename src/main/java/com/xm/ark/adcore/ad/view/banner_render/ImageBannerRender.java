/*
 * Shows a native ad's first image URL in a caller-supplied ImageView through the shared image
 * loader, with no resizing, retry or advanced-view handling. A null ImageView or an empty URL list
 * makes render do nothing.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 图片BannerRender，适用于需要简单用图片广告初始化的view
 */
public class ImageBannerRender extends BaseBannerRender {
    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        if (imageView != null) {
            // The ad itself is not null-checked, so render needs a non-null ad.
            List<String> imageUrls = nativeAd.getImageUrlList();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImageLoader.getInstance()
                        .displayImage(imageUrls.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }
    }
}

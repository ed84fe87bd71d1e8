package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 业务没有自定义样式时的原生广告样式
 */
public class NativeAdLayFactory {

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup container, NativeAd<?> nativeAd) {
        return new DefaultFeedRender(context, container);
    }

    /**
     * 大图在上，下面是标签、标题、描述和关闭按钮
     */
    static class DefaultFeedRender extends BaseFeedRender {

        DefaultFeedRender(Context context, ViewGroup rootView) {
            super(context, rootView);
        }

        @Override
        public int getAdContainerLayout() {
            return R.layout.adcore_native_ad_render;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return mAdContainer.findViewById(R.id.adcore_native_banner_container);
        }

        @Override
        public View getCloseBtn() {
            return mAdContainer.findViewById(R.id.adcore_native_close);
        }

        @Override
        public ImageView getBannerIV() {
            return null;
        }

        @Override
        public ImageView getAdTagIV() {
            return mAdContainer.findViewById(R.id.adcore_native_tag);
        }

        @Override
        public TextView getAdTitleTV() {
            return mAdContainer.findViewById(R.id.adcore_native_title);
        }

        @Override
        public TextView getDesTV() {
            return mAdContainer.findViewById(R.id.adcore_native_desc);
        }

        @Override
        public TextView getBtnTV() {
            return null;
        }

        @Override
        public ImageView getIconIV() {
            return null;
        }

        @Override
        public View getClickView() {
            return mAdContainer;
        }
    }
}

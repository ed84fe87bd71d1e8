package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染原生广告的素材与点击、曝光注册
 */
public class KsNativeAdResult extends NativeAd<KsNativeAd> {

    /**
     * 视频素材的播放设置
     */
    private final KsVideoPlayConfig videoPlayConfig;

    public KsNativeAdResult(KsNativeAd nativeAdObj, KsVideoPlayConfig videoPlayConfig) {
        super(nativeAdObj, null);
        this.videoPlayConfig = videoPlayConfig;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getVideoView(SdkBootstrap.getApplication(), videoPlayConfig);
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getBtnText() {
        String text = mNativeAdObj.getActionDescription();
        return text == null || text.isEmpty() ? StringDecoder.decode("") : text;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public boolean isIsApp() {
        // 1: 下载类广告
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (clickViews.isEmpty()) {
            return;
        }
        mNativeAdObj.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}

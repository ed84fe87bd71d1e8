package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

/**
 * 信息流广告样式：子类给出布局和各个控件，这里填入标题、描述、图标、标签、大图并注册点击；
 * 点关闭按钮时把广告从容器里移除
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    protected final ViewGroup mAdContainer;

    protected NativeAd<?> mNativeAd;

    private BannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup rootView) {
        super(context, rootView);
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), rootView, false);
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract View getCloseBtn();

    public abstract ImageView getBannerIV();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract ImageView getIconIV();

    /**
     * 响应广告点击的视图
     */
    public abstract View getClickView();

    /**
     * 默认把大图或平台视图放进 {@link #getBannerContainer()}
     */
    protected void initBannerRender() {
        if (getBannerContainer() != null) {
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }
    }

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        mNativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        ImageView iconIV = getIconIV();
        if (iconIV != null && !TextUtils.isEmpty(nativeAd.getIconUrl())) {
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), iconIV, ImageOptionUtils.getDefaultOption());
        }
        ImageView adTagIV = getAdTagIV();
        if (adTagIV != null && nativeAd.getAdTag() != 0) {
            adTagIV.setImageResource(nativeAd.getAdTag());
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        View closeBtn = getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> close());
        }
        nativeAd.setRender(this);
        View clickView = getClickView();
        nativeAd.registerView(mAdContainer, clickView != null ? clickView : mAdContainer);
    }

    private void close() {
        if (mAdContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
        IAdListener listener = mNativeAd != null ? mNativeAd.getAdListener() : null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    private static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}

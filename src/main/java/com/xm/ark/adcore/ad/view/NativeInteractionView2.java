package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.BaseFeedRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 插屏样式的原生广告视图：展示时回调 onAdShowed，点关闭回调 onAdClosed；
 * 设置了倒计时的，倒计时结束后才出现关闭按钮
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;

    private final AdWorkerParams params;

    private final NativeAd<?> nativeAd;

    private final IAdListener listener;

    private int errorClickRate;

    private int totalCountdownTime;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, IAdListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * 子类可以包装渲染（如竞价广告的渲染包装）
     */
    protected IInteractionAdRender wrapRender(IInteractionAdRender baseRender) {
        return baseRender;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    /**
     * 关闭按钮出现前的倒计时，单位秒
     */
    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        BaseFeedRender feedRender = (BaseFeedRender) NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        IInteractionAdRender render = wrapRender(new IInteractionAdRender() {
            @Override
            public ViewGroup getAdContainer() {
                return feedRender.getAdContainer();
            }

            @Override
            public View getCloseBtn() {
                return feedRender.getCloseBtn();
            }

            @Override
            public void setNativeDate(NativeAd<?> nativeAd) {
                feedRender.setNativeDate(nativeAd);
            }
        });
        addView(render.getAdContainer());
        render.setNativeDate(nativeAd);
        View closeBtn = render.getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClosed();
                }
            });
            if (totalCountdownTime > 0) {
                closeBtn.setVisibility(INVISIBLE);
                postDelayed(() -> closeBtn.setVisibility(VISIBLE), totalCountdownTime * 1000L);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}

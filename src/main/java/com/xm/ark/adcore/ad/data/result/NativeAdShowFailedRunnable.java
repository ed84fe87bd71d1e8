package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * 广告展示失败回调Runnable
 */
public final class NativeAdShowFailedRunnable implements Runnable {
    public final NativeAd ad;

    public final ErrorInfo errorInfo;

    public NativeAdShowFailedRunnable(NativeAd ad, ErrorInfo errorInfo) {
        this.ad = ad;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        IAdListener adListener = this.ad.mAdListener;
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}

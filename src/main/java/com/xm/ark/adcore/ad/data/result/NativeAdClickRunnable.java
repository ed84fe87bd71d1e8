package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告点击回调Runnable
 */
public final class NativeAdClickRunnable implements Runnable {
    public final NativeAd ad;

    public NativeAdClickRunnable(NativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        IAdListener adListener = this.ad.mAdListener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}

/*
 * Delivers a native ad's show event by calling onAdShowed on whatever listener the ad holds when
 * this runs; a null listener is skipped.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

/**
 * @DES 广告曝光回调Runnable
 */

public final class NativeAdShowRunnable implements Runnable {
    public final NativeAd ad;

    @Override
    public final void run() {
        IAdListener adListener = this.ad.mAdListener;
        if (adListener != null) {
            adListener.onAdShowed();
        }

    }

    public NativeAdShowRunnable(NativeAd ad) {
        this.ad = ad;
    }
}

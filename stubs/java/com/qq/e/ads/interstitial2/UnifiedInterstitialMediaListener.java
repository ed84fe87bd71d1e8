/* Stand-in for the GDT (Tencent) ad SDK (not served): what the video of an interstitial ad reports. */
package com.qq.e.ads.interstitial2;

import com.qq.ad.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}

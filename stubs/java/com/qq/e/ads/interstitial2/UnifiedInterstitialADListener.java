/* Stand-in for the GDT (Tencent) ad SDK (not served): what an interstitial ad reports. */
package com.qq.e.ads.interstitial2;

import com.qq.ad.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}

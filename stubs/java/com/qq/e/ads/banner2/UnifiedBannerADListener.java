/* Stand-in for the GDT (Tencent) ad SDK (not served): what a banner ad reports. */
package com.qq.e.ads.banner2;

import com.qq.ad.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}

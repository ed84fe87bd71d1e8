/* Stand-in for the GDT (Tencent) ad SDK (not served): what a bound native ad reports. */
package com.qq.e.ads.nativ;

import com.qq.ad.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}

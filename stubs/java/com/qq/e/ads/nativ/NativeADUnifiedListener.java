/* Stand-in for the GDT (Tencent) ad SDK (not served): what a native ad load reports. */
package com.qq.e.ads.nativ;

import com.qq.ad.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}

/* Stand-in for the CSJ/Pangle ad SDK (not served): makes loaders and bidding tokens (a token only for a known code id). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandIn;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isSplash, int adType) {
        return StandIn.bidToken(adSlot.codeId);
    }
}

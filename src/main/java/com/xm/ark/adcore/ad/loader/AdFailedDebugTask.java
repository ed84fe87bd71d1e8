/*
 * Runnable that reports a failed load for the bidding controller it holds. It adds a debug message
 * to the controller's ad worker, then calls onAdFailed on the controller's listener, skipping
 * either step when that field is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdFailedDebugTask implements Runnable {
    public final AdBiddingController group;

    public AdFailedDebugTask(AdBiddingController param) {
        this.group = param;
    }

    @Override
    public final void run() {
        AdBiddingController group = this.group;
        if (group.adWorker != null) {
            group.adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        if (group.listener != null) {
            group.listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}

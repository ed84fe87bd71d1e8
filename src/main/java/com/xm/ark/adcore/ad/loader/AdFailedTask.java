/*
 * Runnable that reports a failed load for a cascade loader. It appends a debug message to the
 * loader's ad worker, then calls onAdFailed on the loader's listener, skipping either step when
 * that field is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdFailedTask implements Runnable {
    public final AdCascadeLoader group;

    public AdFailedTask(AdCascadeLoader param) {
        this.group = param;
    }

    @Override
    public final void run() {
        AdCascadeLoader group = this.group;
        if (group.adWorker != null) {
            group.adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        if (group.listener != null) {
            group.listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}

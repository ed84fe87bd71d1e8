/*
 * Runnable that reports a finished load for a bidding controller. When the controller has both an
 * ad worker and a best loader, it appends the loader's source type, priority, weight and position
 * id, plus the worker's cache mode, to the worker's debug messages. It then calls onAdLoaded on
 * the controller's listener, if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier implements Runnable {
    public final AdBiddingController group;

    public AdLoadedNotifier(AdBiddingController group) {
        this.group = group;
    }

    @Override
    public final void run() {
        // The controller is read through its AdLoaderGroup type, whose fields adWorker and
        // listener are used below.
        AdLoaderGroup group = this.group;
        AdLoader loader = group.getBestLoader();
        AdWorker adWorker = group.adWorker;
        if (adWorker != null && loader != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.adWorker.isCacheMode());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        StringDecoder.decode("");
        // The listener is told even when no best loader exists; only the debug lines depend on
        // one.
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}

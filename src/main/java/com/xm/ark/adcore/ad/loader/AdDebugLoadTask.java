/*
 * Runnable that, when the cascade group has an ad worker, appends debug lines for the loaded
 * source (source type, group priority, loader weight, cache mode, position id) and then tells the
 * group's listener that an ad loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdDebugLoadTask implements Runnable {

    public final AdCascadeLoader group;
    public final AdLoader loader;

    public AdDebugLoadTask(AdCascadeLoader AdCascadeLoader, AdLoader AdLoader) {
        this.group = AdCascadeLoader;
        this.loader = AdLoader;
    }

    @Override
    public final void run() {
        AdLoaderGroup group = this.group;
        AdLoader loader1 = loader;
        AdWorker adWorker = group.adWorker;
        // Without a worker the debug lines are skipped, but the listener below is still notified;
        // a null listener skips the notification too.
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader1.getSource().getSourceType());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.priority);
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader1.getWeightL());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.adWorker.isCacheMode());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader1.getPositionId());
        }
        StringDecoder.decode("");
        IAdListener listener = group.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}

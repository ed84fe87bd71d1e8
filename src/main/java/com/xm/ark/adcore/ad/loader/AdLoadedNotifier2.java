/*
 * Runnable that calls onAdLoaded on the group's listener when run, skipping a null listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifier2 implements Runnable {
    public final AdLoaderGroup loader;

    @Override
    public final void run() {
        // The listener is read at run time, not construction; a null group throws.
        AdLoaderGroup obj = this.loader;
        Objects.requireNonNull(obj);
        StringDecoder.decode("");
        IAdListener listener = obj.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public AdLoadedNotifier2(AdLoaderGroup adLoaderGroup) {

        this.loader = adLoaderGroup;
    }
}

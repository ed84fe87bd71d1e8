/*
 * Runnable that tells the held stratify group's listener an ad has loaded; a null group fails at
 * once with the NullPointerException from Objects.requireNonNull, while a null listener only skips
 * the call.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

public final class AdLoadedNotifyTask2 implements Runnable {

    public final AdStratifyGroup holder;

    public AdLoadedNotifyTask2(AdStratifyGroup AdStratifyGroup) {
        this.holder = AdStratifyGroup;
    }

    @Override
    public final void run() {
        AdLoaderGroup holder = this.holder;
        Objects.requireNonNull(holder);
        StringDecoder.decode("");
        IAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}

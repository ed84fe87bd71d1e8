/*
 * Runnable that forwards a successful load to the cascade loader's listener. The listener is
 * skipped when it is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class AdLoadedNotifyTask implements Runnable {
    public final AdCascadeLoader group;

    public AdLoadedNotifyTask(AdCascadeLoader param) {
        this.group = param;
    }

    @Override
    public final void run() {
        AdCascadeLoader group = this.group;
        // A null group fails here with NullPointerException before the listener is checked.
        Objects.requireNonNull(group);
        StringDecoder.decode("");
        if (group.listener != null) {
            group.listener.onAdLoaded();
        }
    }
}

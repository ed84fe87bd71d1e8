/*
 * Runnable that, when run, advances the given AdLoader to its next load and records a failure.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadTimeoutTask implements Runnable {

    public final AdLoader loader;

    public LoadTimeoutTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        final AdLoader loader = this.loader;
        loader.loadNext();
        loader.loadFailStat(StringDecoder.decode(""));
        // Set last, after both calls return.
        loader.isTimeOut = true;
    }
}

/*
 * Runnable that announces a finished load for an AdLoaderGroup. It takes the group's best loader
 * and, when both that loader and the group's worker exist, appends debug lines to the worker with
 * the loader's source type, priority, weight and position id and the worker's cache mode. The
 * group's listener then gets onAdLoaded whenever it is non-null, whether or not debug lines were
 * written.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告加载成功
 */
public final class AdLoadedNotifier3 implements Runnable {

    public final AdLoaderGroup holder;

    public AdLoadedNotifier3(AdLoaderGroup holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AdLoaderGroup holder = this.holder;
        AdLoader ad = holder.getBestLoader();
        AdWorker worker = holder.adWorker;
        if (worker != null && ad != null) {
            worker.appendDebugMessage(StringDecoder.decode("") + ad.getSource().getSourceType());
            worker.appendDebugMessage(StringDecoder.decode("") + ad.getPriorityS());
            worker.appendDebugMessage(StringDecoder.decode("") + ad.getWeightL());
            worker.appendDebugMessage(StringDecoder.decode("") + worker.isCacheMode());
            worker.appendDebugMessage(StringDecoder.decode("") + ad.getPositionId());
        }
        StringDecoder.decode("");
        IAdListener listener = holder.listener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

}

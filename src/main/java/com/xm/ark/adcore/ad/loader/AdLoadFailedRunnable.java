/*
 * Runs the failure handling for one loader in its group once: if the loader has not yet reported a
 * load or failure, it marks the parent as processed, sets that flag, lets the group react through
 * onHeadChanged and, once the group has started, sends a load record to BidRecordManager.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.Objects;

public final class AdLoadFailedRunnable implements Runnable {
    public final AdLoaderGroup preloadTask;
    public final AdLoader adLoader;

    public AdLoadFailedRunnable(AdLoaderGroup preloadTask, AdLoader adLoader) {
        this.preloadTask = preloadTask;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        AdLoaderGroup group = this.preloadTask;
        AdLoader loader = this.adLoader;
        Objects.requireNonNull(group);
        // Once the flag is set, by this runnable or other code, later runs skip everything below.
        if (!loader.hasCallBackADLoadORADFailed) {
            loader.markParentHasProcess();
            loader.hasCallBackADLoadORADFailed = true;
            group.onHeadChanged(loader);
            if (group.started) {
                //调用广告加载接口回调
                BidRecordManager.getInstance().notifyLoaded(false, loader.getStatisticsAdBean().getSessionId(), loader.getSourceSessionId(), loader.getStatisticsAdBean().getAdPosId(), loader.getPositionId(), loader.getPositionType(), loader.getStatisticsAdBean().getTrueEcpm(), loader.getStatisticsAdBean().getSourceId(), false, System.currentTimeMillis());
            }
        }
    }
}

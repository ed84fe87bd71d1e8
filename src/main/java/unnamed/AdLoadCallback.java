/*
 * Tracks the load of one ad position and reports back to an AdPreloader through its static
 * helpers. On success it caches the worker's loader and a load timestamp under the position id. On
 * either outcome it marks the position finished, signals completion and asks the preloader to load
 * the next position, so positions load one after another.
 */
package unnamed;

import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.quavafen.callshow.StringDecoder;

/**
 * 广告加载回调
 */
class AdLoadCallback extends AdListenerAdapter {
    final AdWorker worker;

    final String posId;

    final AdPreloader owner;

    AdLoadCallback(AdPreloader owner,AdWorker worker, String posId) {
        this.owner = owner;
        this.worker = worker;
        this.posId = posId;
    }

    @Override
    public void onAdFailed(String errorMessage) {
        AdPreloader.markLoadFinished(owner, posId);
        AdPreloader.onLoadFinished(owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdPreloader.loadNext(owner);
    }

    @Override
    public void onAdLoaded() {
        AdLoader loader = this.worker.getSucceedLoader();
        // With no succeeded loader, nothing below runs: the position is not marked finished and
        // loadNext is not called from this callback.
        if (loader != null) {
            AdPreloader.getAdCacheMap(owner).put(posId, loader.toCache());
            AdPreloader.getLoadTimeMap(owner).put(posId, System.currentTimeMillis());
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdPreloader.markLoadFinished(owner, posId);
            AdPreloader.onLoadFinished(owner);
            AdPreloader.loadNext(owner);
        }
    }
}

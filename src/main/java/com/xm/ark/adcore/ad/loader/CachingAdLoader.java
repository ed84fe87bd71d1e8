/*
 * A cascade loader for filling the ad cache. The constructor builds a group tag from the worker's
 * cache mode, the virtual position id, the request's position id and the ad code. Only loaders
 * that support caching are accepted. This loader never reports itself available, shares no cache
 * pool and does not display ads itself; when one of its loaders reaches the show step, it puts
 * that loader into the worker's cache under cacheKey before the parent's show logic runs.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringHelper;

public class CachingAdLoader extends AdCascadeLoader {

    public CachingAdLoader(AdLoadRequest loadRequest) {
        super(loadRequest);
        String tagPrefix = StringDecoder.decode("");
        String cacheMode = "";
        // The cache mode comes from the first flag that is true, checked in this order: push
        // cache, fill high ECPM, fill by virtual position id, then fill high-ECPM pool. If none is
        // set, the mode stays empty.
        if (adWorker.isPushCacheMode()) {
            cacheMode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmMode()) {
            cacheMode = StringDecoder.decode("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            cacheMode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            cacheMode = StringDecoder.decode("");
            // Only the pool mode replaces the default tag prefix.
            tagPrefix = StringDecoder.decode("");
        }
        groupTag = StringHelper.newBuilderWith(tagPrefix).append(StringDecoder.decode(""))
                .append(vAdPosId).append(StringDecoder.decode("")).append(loadRequest.getPositionId())
                .append(StringDecoder.decode("")).append(adCode).append(StringDecoder.decode(""))
                .append(cacheMode).append(StringDecoder.decode("")).toString();
    }

    @Override
    protected boolean tryShareCachePool(AdLoader loader) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always false, so loaders in this group never share a cache pool.
        return false;
    }

    @Override
    public void addLoader(AdLoader loader) {
        // Loaders that do not support caching are dropped before they reach the parent list.
        if (!loader.isSupportCache()) {
            String logMessage = groupTag + loader + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        super.addLoader(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isAvailable() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always false, so callers never treat this cache-filling group as a ready ad.
        return false;
    }

    /**
     * Does nothing, because this group only fills the cache and never displays an ad.
     */
    @Override
    public void showAd(Activity activity, int showType) {
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void showLoader(AdLoader loader) {
        StringDecoder.decode("");
        // With no load observer, the loader goes straight into the cache. Otherwise it is
        // detached, cached, and put back at the head of the list, in that order, before the
        // parent's showLoader runs.
        if (loadObservable == null) {
            adWorker.autoPutCache(cacheKey, loader);
        } else {
            debugLog.append(StringDecoder.decode(""));
            logAndDetach(loader, false);
            adWorker.autoPutCache(cacheKey, loader);
            addLoaderToHead(loader);
        }
        super.showLoader(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

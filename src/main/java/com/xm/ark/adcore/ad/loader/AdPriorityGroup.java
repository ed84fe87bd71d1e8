/*
 * Cascade group that decides whether a position can show an ad, and shows one. Both isAvailable
 * and showAd start from the head loader given by fetchLoader2(true). If that head is a reused
 * entry (cache, virtual position or high-eCPM pool) already transferred to a show, it is detached
 * and another candidate is put at the head, and the method runs again on it. With no head, both
 * defer to parentGroup, and only the topmost group reports unavailability or a show failure.
 * Otherwise showAd picks the loader to display through AdLoaderSelector, returns a fresh unused
 * head to the worker's cache, and shows an entity built from the chosen loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

public class AdPriorityGroup extends AdCascadeLoader {

    public AdPriorityGroup(AdLoadRequest adLoadRequest) {
        super(adLoadRequest);
        // vAdPosId and priority are read after super(adLoadRequest) has run, so the tag holds
        // whatever the superclass constructor left in them.
        groupTag = StringDecoder.decode("") + vAdPosId + StringDecoder.decode("") + adLoadRequest.getPositionId() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }

    @Override
    public boolean isAvailable() {
        // Called with the same argument as in showAd, so availability is judged on the loader that
        // showAd would start from.
        AdLoader loader = fetchLoader2(true);
        if (loader != null) {
            // Only a reused entry that has already been transferred to a show needs replacing; any
            // other head counts as available at once.
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                if (loader.isHasTransferShow()) {
                    // The head's high-eCPM-pool flag is passed on, so the replacement is looked up
                    // for the same pool kind.
                    AdLoader loader2 = getCachedLoader(loader.isHighEcpmPoolCache());
                    if (loader2 != null) {
                        StringDecoder.decode("");
                        loader2.getPositionId();
                        debugLog.append(StringDecoder.decode(""));
                        // Detach the spent head before putting the replacement first, because the
                        // recursive call reads the head again through fetchLoader2.
                        logAndDetach(loader, true);
                        addLoaderToHead(loader2);
                        // If no replacement was found, this branch is skipped and the spent head
                        // still makes the method return true below.
                        boolean available = isAvailable();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return available;
                    }
                }
            }
            int i = 12;
            if (Math.floorDiv(i, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        // No head loader here, so the answer comes from the parent chain; false is returned only
        // by a group with no parent.
        AdLoaderGroup adLoaderGroup = parentGroup;
        if (adLoaderGroup != null) {
            boolean isAvailable = adLoaderGroup.isAvailable();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isAvailable;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int i) {
        StringDecoder.decode("");
        AdLoader fetchLoader2 = fetchLoader2(true);
        // pick the loader with the highest ecpm, then priority, then weight
        AdLoader bestLoader = null;
        // Ties keep the earlier loader, since a later one wins only when strictly greater; for
        // example, two loaders with eCPM 5 and priority 1 and weights 3 and 7 give the weight-7
        // one, while equal weights keep the first.
        for (AdLoader loader : loaderList) {
            if (bestLoader == null || (bestLoader.getEcpm() == loader.getEcpm()
                    ? bestLoader.getPriorityS() == loader.getPriorityS() ? bestLoader.getWeightL() < loader.getWeightL()
                    : bestLoader.getPriorityS() < loader.getPriorityS() : bestLoader.getEcpm() < loader.getEcpm())) {
                bestLoader = loader;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Any queued loader makes the worker refresh this group's cacheKey entries in the ad cache
        // pool before the show path runs.
        if (loaderList.size() > 0) {
            adWorker.refreshCacheToAdCachePool(this.cacheKey);
        }
        int i1 = 0;
        if (fetchLoader2 != null) {
            // The head is parented to this group before any branch, including the ones that detach
            // it.
            fetchLoader2.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            if (fetchLoader2.isCache() || fetchLoader2.isVADPosIdRequest() || fetchLoader2.isHighEcpmPoolCache()) {
                // A transferred reused head cannot be shown again; it is swapped for bestLoader,
                // taken out of loaderList, or else for a cached loader of the same pool kind.
                if (fetchLoader2.isHasTransferShow()) {
                    StringDecoder.decode("");
                    fetchLoader2.getPositionId();
                    if (bestLoader != null) {
                        loaderList.remove(bestLoader);
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                    } else {
                        bestLoader = getCachedLoader(fetchLoader2.isHighEcpmPoolCache());
                        if (bestLoader != null) {
                            StringDecoder.decode("");
                            bestLoader.getPositionId();
                        }
                    }
                    if (bestLoader != null) {
                        StringDecoder.decode("");
                        bestLoader.getPositionId();
                        debugLog.append(StringDecoder.decode(""));
                        logAndDetach(fetchLoader2, true);
                        addLoaderToHead(bestLoader);
                        // The recursive call reruns the whole selection with the replacement at
                        // the head; the return below stops this call from also taking the normal
                        // show path.
                        showAd(activity, i);
                    } else {
                        StringDecoder.decode("");
                        // With no replacement the show fails with code 503, and the failure is
                        // recorded on the head through showFailStat.
                        fetchLoader2.showFailStat(StringDecoder.decode(""));
                        IAdListener2 listener = this.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
            }
            StringDecoder.decode("");
            fetchLoader2.getPositionId();
            // compareTarget passes on to the selectors whether AdLoadCache reports an impression
            // limit for the head.
            boolean compareTarget = AdLoadCache.hasImpressionLimit(fetchLoader2);
            AdLoader showLoader;
            // Without eCPM mode one better loader is sought; in eCPM mode selectCandidateLoaders
            // returns a winner at index 0 and a runner-up at index 1 for the bidding report.
            if (!ecpmEnabled) {
                showLoader = AdLoaderSelector.selectBestLoader(vAdPosId, adWorker, fetchLoader2, compareTarget);
                if (showLoader != null) {
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(fetchLoader2, true);
                    addLoaderToHead(showLoader);
                    // A head that was loaded fresh rather than taken from cache is kept: it goes
                    // into the worker's cache under cacheKey and the pool is refreshed.
                    if (!fetchLoader2.isCache()) {
                        String cacheKey = this.cacheKey;
                        adWorker.autoPutCache(cacheKey, fetchLoader2);
                        adWorker.refreshCacheToAdCachePool(this.cacheKey);
                    }
                    StringDecoder.decode("");
                    showLoader.getEcpm();
                    StringDecoder.decode("");
                    fetchLoader2.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // No better loader: when isCacheValid holds for the head, this show is given
                    // up with -500, a fresh head is cached, a cached head gives back one quote
                    // count, and usedCacheAd is cleared; otherwise the head itself is shown.
                    if (AdLoadCache.isCacheValid(fetchLoader2)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdRequestTimes(fetchLoader2.getStatisticsAdBean(), 1);
                        if (!fetchLoader2.isCache()) {
                            debugLog.append(StringDecoder.decode(""));
                            logAndDetach(fetchLoader2, true);
                            String cacheKey = this.cacheKey;
                            adWorker.autoPutCache(cacheKey, fetchLoader2);
                            adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            fetchLoader2.subCacheQuoteCount();
                        }
                        usedCacheAd = false;
                        IAdListener2 listener = this.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    showLoader = fetchLoader2;
                }
            } else {
                AdLoader[] loaders = AdLoaderSelector.selectCandidateLoaders(vAdPosId, adWorker, fetchLoader2, compareTarget, false);
                showLoader = loaders[0];
                AdLoader runnerUp = loaders[1];
                if (showLoader != null) {
                    // A cached head that loses to the winner gives back one quote count before it
                    // is detached.
                    if (fetchLoader2.isCache()) {
                        fetchLoader2.subCacheQuoteCount();
                    }
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(fetchLoader2, true);
                    addLoaderToHead(showLoader);
                    if (!fetchLoader2.isCache()) {
                        String cacheKey = this.cacheKey;
                        adWorker.autoPutCache(cacheKey, fetchLoader2);
                        adWorker.refreshCacheToAdCachePool(this.cacheKey);
                    }
                    // The request-times report is sent on the head's validity even though another
                    // loader is shown.
                    if (AdLoadCache.isCacheValid(fetchLoader2)) {
                        AdStatisticsReporter.reportAdRequestTimes(fetchLoader2.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    showLoader.getEcpm();
                    StringDecoder.decode("");
                    fetchLoader2.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // With no winner this ends the show the same way as the non-eCPM branch.
                    if (AdLoadCache.isCacheValid(fetchLoader2)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdRequestTimes(fetchLoader2.getStatisticsAdBean(), 1);
                        if (!fetchLoader2.isCache()) {
                            debugLog.append(StringDecoder.decode(""));
                            logAndDetach(fetchLoader2, true);
                            String cacheKey = this.cacheKey;
                            adWorker.autoPutCache(cacheKey, fetchLoader2);
                            adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            fetchLoader2.subCacheQuoteCount();
                        }
                        usedCacheAd = false;
                        IAdListener2 listener = this.listener;
                        if (listener != null) {
                            listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        for (; i1 < 10; i1++) {
                        }
                        return;
                    }
                    StringDecoder.decode("");
                    showLoader = fetchLoader2;
                }
                // The bidding report runs whether the winner or the head is shown, with the head
                // as the second argument and the runner-up as the third.
                AdBiddingUtils.reportBiddingWin(showLoader, fetchLoader2, runnerUp);
            }
            // showLoader cannot be null here, since each null path either returned or fell back to
            // the head; the entity gets this group's context, worker, params, adCode and listener.
            AdLoader entity = showLoader.toEntity(context, adWorker, params, adCode, this.listener);
            entity.setParentAdLoaderStratifyGroup(this);
            entity.show(activity, i);
        } else {
            // No head loader: the parent group takes over the show, and only a group with no
            // parent reports failure, with 509 when the worker has an upload unit for adCode and
            // 500 otherwise.
            AdLoaderGroup adLoaderGroup = parentGroup;
            if (adLoaderGroup != null) {
                StringDecoder.decode("");
                adLoaderGroup.showAd(activity, i);
            } else {
                StringDecoder.decode("");
                usedCacheAd = false;
                int code;
                String message;
                if (adWorker.hasUploadUnit(adCode)) {
                    code = 509;
                    message = StringDecoder.decode("");
                } else {
                    code = 500;
                    message = StringDecoder.decode("");
                }
                IAdListener2 listener = this.listener;
                if (listener != null) {
                    listener.onAdShowFailed(new ErrorInfo(code, message));
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

/*
 * Waterfall form of the bidding controller; it decides whether a usable loader exists and shows
 * it. A best loader that came from the cache, a virtual position or the high-ecpm pool and is
 * already transfer-shown cannot be reused, so both isAvailable and showAd swap it for a fresh
 * loader and recurse. Otherwise showAd weighs the best loader against the list head and asks
 * AdLoaderSelector for a better loader. It returns displaced loaders to the worker's cache, turns
 * the winner into an entity loader and shows it. Each failure reaches the listener's
 * onAdShowFailed with an error code.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

public class WaterfallAdGroup extends AdBiddingController {

    public WaterfallAdGroup(AdLoadRequest request) {
        super(request);
        // groupTag is built from the inherited vAdPosId and priority and the request's position
        // id.
        groupTag = StringDecoder.decode("") + vAdPosId + StringDecoder.decode("") + request.getPositionId() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }

    @Override
    public boolean isAvailable() {
        AdLoader loader = getBestLoader();
        if (loader != null) {
            // Such a loader cannot be shown again. The replacement comes from the high-ecpm pool
            // when the spent loader itself came from that pool.
            if ((loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) && loader.isHasTransferShow()) {
                AdLoader bestC = getCachedLoader(loader.isHighEcpmPoolCache());
                if (bestC != null) {
                    StringDecoder.decode("");
                    bestC.getPositionId();
                    debugLog.append(StringDecoder.decode(""));
                    // The spent loader is detached and the replacement placed at the head. The
                    // recursive call then checks the replacement by the same rule, and it ends
                    // once no cached replacement remains or the head is usable.
                    logAndDetach(loader, true);
                    addLoaderToHead(bestC);
                    boolean recursive = isAvailable();
                    if (((long) (1 << 26)) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return recursive;
                }
            }
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("i am a java");
            }
            // Also reached when a swap was needed but no cached replacement exists, so any best
            // loader makes this method return true.
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override
    protected void linkLoaders(AdLoader loader, AdLoader bestC) {
        // bestC leaves its own parent group, if it has one, and is cached under this group's
        // cacheKey unless it already is a cache loader.
        if (bestC != null) {
            if (bestC.getParentAdLoaderStratifyGroup() != null) {
                debugLog.append(StringDecoder.decode(""));
                bestC.getParentAdLoaderStratifyGroup().logAndDetach(bestC, true);
            }
            if (!bestC.isCache()) {
                String key = cacheKey;
                adWorker.autoPutCache(key, bestC);
            }
        }
        // A non-cache loader is detached, cached and re-added, so it ends as the single entry at
        // the head of this group.
        if (!loader.isCache()) {
            debugLog.append(StringDecoder.decode(""));
            logAndDetach(loader, true);
            String key = cacheKey;
            adWorker.autoPutCache(key, loader);
            addLoaderToHead(loader);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void showAd(Activity activity, int positionIndex) {
        StringDecoder.decode("");
        debugLog.toString();
        AdLoader bestLoader = getBestLoader();
        // The current head of loaderList, or null when the list is empty.
        AdLoader adLoader = this.loaderList.size() > 0 ? this.loaderList.get(0) : null;
        if (bestLoader != null) {
            // Set before any swap so later detaching and the entity loader refer to this group.
            bestLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            if ((bestLoader.isCache() || bestLoader.isVADPosIdRequest() || bestLoader.isHighEcpmPoolCache()) && bestLoader.isHasTransferShow()) {
                StringDecoder.decode("");
                bestLoader.getPositionId();
                // The list head is preferred as a replacement; the cache is asked only when the
                // list is empty.
                if (adLoader != null) {
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                } else {
                    AdLoader bestC = getCachedLoader(bestLoader.isHighEcpmPoolCache());
                    if (bestC != null) {
                        StringDecoder.decode("");
                        bestC.getPositionId();
                    }
                    adLoader = bestC;
                }
                if (adLoader != null) {
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(bestLoader, true);
                    addLoaderToHead(adLoader);
                    // The recursive call reruns getBestLoader with the new head in place.
                    showAd(activity, positionIndex);
                } else {
                    StringDecoder.decode("");
                    bestLoader.showFailStat(StringDecoder.decode(""));
                    // Error 503 means a spent loader had no replacement from the list or the
                    // cache.
                    ErrorInfo errorInfo = new ErrorInfo(503, StringDecoder.decode(""));
                    IAdListener2 adListener = this.listener;
                    if (adListener != null) {
                        adListener.onAdShowFailed(errorInfo);
                    }
                }
                if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
                return;
            } else {
                StringDecoder.decode("");
                bestLoader.getPositionId();
                // The impression-limit flag is passed to the selector in both branches below.
                boolean hasImpressionLimit = AdLoadCache.hasImpressionLimit(bestLoader);
                AdLoader bestLoaderResult;
                // Without ecpm bidding a single replacement is sought; with it, the selector also
                // returns a runner-up for the win report.
                if (!this.ecpmEnabled) {
                    // Negative when the first loader in the list is at least as good as the best loader
                    int compareResult;
                    if (adLoader != null) {
                        // For example, equal ecpm and priority with weights 3 and 3 gives -1, so
                        // the head is used on a full tie.
                        if (bestLoader.getEcpm() == adLoader.getEcpm()
                                ? bestLoader.getPriorityS() == adLoader.getPriorityS()
                                ? bestLoader.getWeightL() <= adLoader.getWeightL()
                                : bestLoader.getPriorityS() <= adLoader.getPriorityS()
                                : !(bestLoader.getEcpm() > adLoader.getEcpm())) {
                            compareResult = -1;
                        } else {
                            compareResult = 1;
                        }
                    } else if (adLoader == null) {
                        compareResult = 1;
                    } else {
                        compareResult = 0;
                    }
                    // A head that wins is moved to the front again and becomes the loader offered
                    // to the selector.
                    if (compareResult < 0) {
                        debugLog.append(StringDecoder.decode(""));
                        logAndDetach(adLoader, true);
                        addLoaderToHead(adLoader);
                        bestLoader = adLoader;
                    }
                    // A non-null result is a replacement for bestLoader.
                    bestLoaderResult = AdLoaderSelector.selectBestLoader(this.vAdPosId, this.adWorker, bestLoader, hasImpressionLimit);
                    if (bestLoaderResult != null) {
                        debugLog.append(StringDecoder.decode(""));
                        // The replaced loader is detached and, unless it already is a cache
                        // loader, returned to the cache, after which the cache pool is refreshed.
                        logAndDetach(bestLoader, true);
                        addLoaderToHead(bestLoaderResult);
                        if (!bestLoader.isCache()) {
                            String key = this.cacheKey;
                            this.adWorker.autoPutCache(key, bestLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        }
                        StringDecoder.decode("");
                        bestLoaderResult.getEcpm();
                        StringDecoder.decode("");
                        bestLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // With no replacement and a valid cache for bestLoader, the show is given
                        // up with error -500. A non-cache loader is put into the cache; a cache
                        // loader has its quote count lowered.
                        if (AdLoadCache.isCacheValid(bestLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            this.usedCacheAd = false;
                            AdStatisticsReporter.reportAdRequestTimes(bestLoader.getStatisticsAdBean(), 1);
                            if (!bestLoader.isCache()) {
                                String key = this.cacheKey;
                                this.adWorker.autoPutCache(key, bestLoader);
                                this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                            } else {
                                StringDecoder.decode("");
                                bestLoader.subCacheQuoteCount();
                            }
                            IAdListener2 adListener = this.listener;
                            if (adListener != null) {
                                adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (((long) (1 << 26)) > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                        StringDecoder.decode("");
                        // Otherwise bestLoader itself is shown.
                        bestLoaderResult = bestLoader;
                    }
                } else {
                    // Index 0 holds the winner and index 1 the runner-up used for the win report.
                    AdLoader[] selectedLoaders = AdLoaderSelector.selectCandidateLoaders(this.vAdPosId, this.adWorker, bestLoader, hasImpressionLimit, false);
                    bestLoaderResult = selectedLoaders[0];
                    AdLoader secondLoader = selectedLoaders[1];
                    if (bestLoaderResult != null) {
                        // A displaced cache loader gives back its quote count before it is
                        // detached.
                        if (bestLoader.isCache()) {
                            bestLoader.subCacheQuoteCount();
                        }
                        debugLog.append(StringDecoder.decode(""));
                        logAndDetach(bestLoader, true);
                        addLoaderToHead(bestLoaderResult);
                        if (!bestLoader.isCache()) {
                            String key = this.cacheKey;
                            this.adWorker.autoPutCache(key, bestLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        }
                        // Request times are reported here only when the cache for bestLoader is
                        // valid.
                        if (AdLoadCache.isCacheValid(bestLoader)) {
                            AdStatisticsReporter.reportAdRequestTimes(bestLoader.getStatisticsAdBean(), 1);
                        }
                        StringDecoder.decode("");
                        bestLoaderResult.getEcpm();
                        StringDecoder.decode("");
                        bestLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        if (AdLoadCache.isCacheValid(bestLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            this.usedCacheAd = false;
                            AdStatisticsReporter.reportAdRequestTimes(bestLoader.getStatisticsAdBean(), 1);
                            if (!bestLoader.isCache()) {
                                String key = this.cacheKey;
                                this.adWorker.autoPutCache(key, bestLoader);
                                this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                            } else {
                                StringDecoder.decode("");
                                bestLoader.subCacheQuoteCount();
                            }
                            IAdListener2 adListener = this.listener;
                            if (adListener != null) {
                                adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return;
                        }
                        StringDecoder.decode("");
                        bestLoaderResult = bestLoader;
                    }
                    // Runs both when a replacement won and when bestLoader was kept, passing the
                    // winner, the original best and the runner-up.
                    AdBiddingUtils.reportBiddingWin(bestLoaderResult, bestLoader, secondLoader);
                }
                // The winner is converted into a loader bound to this group's context, worker,
                // params, ad code and listener; that loader gets this group as parent before it
                // shows.
                AdLoader entityLoader = bestLoaderResult.toEntity(context, adWorker, params, adCode, this.listener);
                entityLoader.setParentAdLoaderStratifyGroup(this);
                entityLoader.show(activity, positionIndex);
            }
        } else {
            StringDecoder.decode("");
            this.usedCacheAd = false;
            int errorCode;
            String errorMessage;
            // No best loader: error 509 when the worker has an upload unit for this ad code,
            // otherwise 500.
            if (this.adWorker.hasUploadUnit(this.adCode)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode("");
            }
            ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMessage);
            IAdListener2 adListener = this.listener;
            if (adListener != null) {
                adListener.onAdShowFailed(errorInfo);
            }
        }
        if (((long) (1 << 26)) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}

/*
 * Runs one round of ad bidding over a chain of AdLoaders and decides whether this chain's best ad
 * or the winner reported by a cascaded source loader goes to the head and is published. refresh()
 * starts every loader and posts startBidding after startTime. Each loader result comes back
 * through onLoaderSelected or onHeadChanged and goes to onLoaderResult when ecpmEnabled is set, or
 * to onFillLoaderResult otherwise; those handlers schedule doBiddingRefresh or doFillRefresh on
 * the UI thread. The source reports through update(): its best loader becomes winnerLoader, and
 * price events set a floor in onPriceUpdated. Server-to-server (S2S) bidding loaders first return
 * a price and then request material, with timeouts on mainHandler and messageHandler. Once results
 * are published, cacheRefreshed is set and later passes only refresh the cache pool.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import unnamed.AdStatisticsReporter;
import unnamed.StringHelper;

/**
 * Subclasses supply linkLoaders. Both handlers run on the main looper, and refreshBidding and
 * refreshFill post their passes to the UI thread, so timeouts and decision passes run there.
 */
public abstract class AdBiddingController extends AdLoaderGroup implements Observer {
    /**
     * Set by startBidding, which runs startTime after refresh(). From then on, successful bidding
     * results are moved to the cache instead of being ranked, and passes no longer need a valid
     * chain to run.
     */
    protected boolean biddingStarted;

    /**
     * Cascaded source loader that refresh() refreshes and release() releases with this group;
     * doFillRefresh reads its LoadState while the source has not reported yet.
     */
    protected AdCascadeLoader biddingSource;

    /**
     * True once the source has reported through update(), or when refresh() finds no source. Until
     * then, doBiddingRefresh can only finish early through the bid floor, and doFillRefresh only
     * by beating the source's candidates.
     */
    protected boolean sourceAttached;

    /**
     * Source carried by the last TYPE_SOURCE event, possibly null; loadAd checks whether it is
     * valid or started before uploading the request event.
     */
    protected AdCascadeLoader linkedSource;

    /**
     * Best loader of the reporting source. It is compared by eCPM against this chain's best, and
     * when it wins it is detached from its own group and placed at the head here.
     */
    protected AdLoader winnerLoader;

    /**
     * Set when results are published or while an S2S winner's material is awaited. While set,
     * decision passes return early and onPriceUpdated ignores prices; restartLoading clears it.
     */
    protected boolean cacheRefreshed;

    /**
     * True when the source reported no best loader or when no source exists. With it set, a pass
     * that finds no best loader here publishes what the group holds instead of taking
     * winnerLoader.
     */
    protected boolean sourceEmpty;

    /**
     * Set when a posted S2S material timeout fires. An awaited S2S winner that succeeds after that
     * is only kept in lateSucceedLoaders and is not published.
     */
    protected boolean loadTimedOut;
    /**
     * Loader that lost to winnerLoader in fill-high-eCPM-pool mode but still cleared the bid
     * limit. Its material keeps loading, and onFillLoaderResult caches it on success.
     */
    private AdLoader delayedLoader;
    /**
     * Set by restartLoading. doFillRefresh then ignores this chain's loaders and treats the round
     * as having no best loader, and loadAd lets a pending S2S round go on to its later checks.
     */
    private boolean firstRound;

    /**
     * Tracks S2S loaders whose material request is in flight. The value is FALSE when the request
     * starts and TRUE once messageHandler's timer fires; the entry is removed when the loader
     * reports. allBiddingReady counts a TRUE entry as ready.
     */
    private final Map<AdLoader, Boolean> loaderStatusMap = new HashMap<>();

    /**
     * Private and only ever set to true below, so the chain is collapsed to a single winner at
     * most once per instance.
     */
    private boolean topWinnerSet = false;

    /**
     * Set when an S2S bidding loader is chosen as winner; the publish step then waits for its
     * material instead of publishing at once.
     */
    private boolean s2sWinPending;
    /**
     * Floor price from the source's last TYPE_PRICE event. It is -1 until such an event arrives,
     * and any negative value disables the early finish in doBiddingRefresh.
     */
    private double bidFloorEcpm = -1;

    /**
     * Carries the delayed startBidding call and the S2S material timeouts.
     * removeCallbacksAndMessages(null) cancels all of them at once, including a startBidding call
     * that has not run yet.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handles message 1, which onLoaderResult sends startTime milliseconds after an S2S material
     * request starts, with the loader as obj.
     */
    protected final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Marking the loader TRUE lets allBiddingReady stop waiting for it; if it succeeds
            // later, onLoaderResult sends it straight to the cache.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                loaderStatusMap.put(loader, Boolean.TRUE);
                AdLoaderGroup group = AdBiddingController.this;
                String tag = group.logTag;
                String tagOfGroup = group.groupTag;
                StringDecoder.decode("");
                loader.getSource().getSourceType();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                Objects.requireNonNull(AdBiddingController.this);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    };
    /**
     * 超时后才加载成功的服务端竞价广告
     */
    private final List<AdLoader> lateSucceedLoaders = new ArrayList<>();

    /**
     * S2S winner recorded by doFillRefresh or doBiddingRefresh; onFillLoaderResult matches
     * incoming results against it to publish on success or restart on failure.
     */
    private AdLoader pendingS2sLoader;
    /**
     * Set the first time onLoaderResult schedules a pass while some loader is still pending.
     * Nothing in this class resets it, so that early pass happens at most once per instance.
     */
    private boolean retryScheduled = false;

    public AdBiddingController(AdLoadRequest request) {
        super(request);
    }

    /**
     * Recovery path used by the S2S timeouts and by a failed S2S winner. The failing loader is
     * detached, published state is reset, and firstRound makes the next fill pass ignore this
     * chain. biddingStarted and loadTimedOut keep their values.
     */
    private void restartLoading(AdLoader onError) {
        if (onError != null) {
            debugLog.append(StringDecoder.decode(""));
            logAndDetach(onError, true);
        }
        // cacheRefreshed must be cleared, or the pass scheduled below would return at once.
        cacheRefreshed = false;
        usedCacheAd = false;
        firstRound = true;
        if (ecpmEnabled) {
            refreshBidding();
        } else {
            refreshFill();
        }
    }

    /**
     * Returns the highest-priced loader that has a load result and succeeded, among the first 25
     * in the chain. This excludes S2S loaders that only have a price. A null price never wins, and
     * ties keep the earlier loader. Because best is only set to a loader with a price, the
     * comparison only unboxes non-null prices. Example: prices 10, null, 20, 20 give the third
     * loader.
     */
    private AdLoader findBestSucceedLoader() {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return null;
        }
        // Walk at most 25 loaders of the chain
        int loopCount = 25;
        AdLoader best = null;
        while (loader != null && loopCount > 0) {
            loopCount--;
            if (isLoaderAvailable(loader) && loader.mHasLoadResult && loader.loadSucceed) {
                if ((best == null && loader.curADSourceEcpmPrice != null)
                        || (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) {
                    best = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        // loopCount also reaches 0 when the chain holds exactly 25 loaders. The Throwable is only
        // created and is not thrown.
        if (loopCount == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return best;
    }

    /**
     * Finds the loader passed to a winner through biddingECPMWin. The scan skips target. The first
     * S2S bidding loader whose price passes the comparison is returned at once; otherwise the
     * highest-priced loaded, successful loader is returned. Example: a loaded loader at 15
     * followed by an S2S loader at 10 lets the scan continue, but an S2S loader at 20 is returned
     * at once.
     */
    private AdLoader findBiddingRival(AdLoader target) {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return null;
        }
        AdLoader best = null;
        while (loader != null) {
            if (loader != target) {
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    if ((best == null && loader.curADSourceEcpmPrice != null)
                            || (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) {
                        return loader;
                    }
                }
                if (loader.mHasLoadResult && loader.loadSucceed) {
                    if ((best == null && loader.curADSourceEcpmPrice != null)
                            || (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) {
                        best = loader;
                    }
                }
            }
            loader = loader.getNextLoader();
        }
        return best;
    }

    /**
     * Publishes the current head. It links the head to winnerLoader when it is a bidding or
     * multilevel loader, lets loadAd upload the request event, offers it to the shared cache pool,
     * and notifies on the UI thread. It then sets cacheRefreshed so later passes stop, and
     * refreshes the worker's pool.
     */
    private void reportBiddingResult() {
        AdLoader temp = getBestLoader();
        if (temp != null && (temp.isBiddingMode() || temp.isMultilevelMode())) {
            linkLoaders(temp, winnerLoader);
        }
        if (temp != null) {
            String showBiddingText = StringDecoder.decode("") + temp.getSceneAdId() + StringDecoder.decode("")
                    + temp.getPositionId() + StringDecoder.decode("") + temp.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        loadAd();

        tryShareCachePool(temp);
        AdLoader loader = getBestLoader();
        if (loader != null) {
            String showBiddingText = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("")
                    + loader.getPositionId() + StringDecoder.decode("") + loader.getEcpmByProperty()
                    + StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        cacheRefreshed = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }
        StringDecoder.decode("");
    }

    /**
     * Works like findBestSucceedLoader, but over every available loader, including S2S loaders
     * that only have a price, and without the 25-loader cap.
     */
    private AdLoader findBestLoader() {
        AdLoader loader = firstLoader;
        if (loader == null) {
            return null;
        }
        AdLoader best = null;
        while (loader != null) {
            if (isLoaderAvailable(loader)) {
                if ((best == null && loader.curADSourceEcpmPrice != null)
                        || (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > best.curADSourceEcpmPrice)) {
                    best = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        return best;
    }

    /**
     * Returns true when each of the first 25 loaders either has a load result or is an S2S loader
     * whose material timer has fired. An empty chain counts as ready, and loaders past the 25th
     * are not checked.
     */
    private boolean allBiddingReady() {
        AdLoader loader = firstLoader;
        int i = 25;
        while (loader != null && i > 0) {
            i--;
            Boolean isS2sReady = loaderStatusMap.get(loader);
            boolean isReady = loader.isBiddingModeS2s() && Boolean.TRUE.equals(isS2sReady);
            if (!(loader.mHasLoadResult || isReady)) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        if (i == 0 && LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            new Throwable();
        }
        return true;
    }

    /**
     * Both refresh entry points hand their pass to ThreadUtils.runInUIThread, so a pass triggered
     * from a loader callback or a source event runs on the UI thread.
     */
    public void refreshBidding() {
        ThreadUtils.runInUIThread(this::doBiddingRefresh, false);
    }

    /**
     * Works like restartLoading but detaches no loader and leaves cacheRefreshed and firstRound
     * untouched. It is used when the group is empty or every loader failed.
     */
    protected void restartRefresh() {
        usedCacheAd = false;
        if (ecpmEnabled) {
            refreshBidding();
        } else {
            refreshFill();
        }
    }

    /**
     * Fill-mode decision pass. It compares this chain's best available loader with the source's
     * winner, or with its candidates before the source reports. It moves the chosen loader to the
     * head and reports wins and losses, then either waits for an S2S winner's material or
     * publishes.
     */
    public void doFillRefresh() {
        if (cacheRefreshed) {
            // Results are already out: cache the source's winner in its own group if it did not win here
            if (winnerLoader != null) {
                AdLoader best = getBestLoader();
                if ((best == null || best != winnerLoader) && winnerLoader.getParentAdLoaderStratifyGroup() != null) {
                    winnerLoader.getParentAdLoaderStratifyGroup().cacheLoader(cacheKey, winnerLoader);
                    if (winnerLoader.getTargetWorker() != null) {
                        winnerLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                    }
                }
            }
            return;
        }
        // Without a started round, a fired timeout or a valid chain there is nothing to decide
        // yet.
        if (!biddingStarted && !loadTimedOut && !isChainValid()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        // After restartLoading, firstRound forces a null best, so the pass goes to the branch that
        // takes the source's winner or publishes from an empty source.
        AdLoader bestLoader = firstRound ? null : findBestLoader();
        if (bestLoader == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            bestLoader.getPositionId();
            StringDecoder.decode("");
            bestLoader.getEcpmByProperty();
        }
        AdLoader cachedLoader = null;
        boolean useCache = false;
        // Before the source reports, this chain can only finish by beating what the source already
        // holds: its candidate, or, when the candidate has not succeeded, its nextToShow loader.
        // Example: a best of 30 against a candidate at 25 makes the candidate cachedLoader and
        // sets useCache; against a succeeded candidate at 40 the pass returns and waits.
        if (!sourceAttached) {
            StringDecoder.decode("");
            if (bestLoader != null) {
                AdCascadeLoader source = biddingSource;
                if (source != null) {
                    AdCascadeLoader.LoadState candidates = source.getLoadState();
                    AdLoader primary = candidates.candidate;
                    cachedLoader = candidates.nextToShow;
                    double ecpm = bestLoader.getEcpm();
                    if (primary != null) {
                        double primaryEcpm = primary.getEcpm();
                        StringDecoder.decode("");
                        primary.getPositionId();
                        StringDecoder.decode("");
                        if (ecpm >= primaryEcpm) {
                            StringDecoder.decode("");
                            cachedLoader = primary;
                            useCache = true;
                        } else if (primary.loadSucceed) {
                            cachedLoader = null;
                        } else if (cachedLoader == null) {
                            StringDecoder.decode("");
                            useCache = true;
                        } else {
                            double cachedEcpm = cachedLoader.getEcpm();
                            StringDecoder.decode("");
                            cachedLoader.getPositionId();
                            StringDecoder.decode("");
                            if (!(ecpm >= cachedEcpm)) {
                                cachedLoader = null;
                            } else {
                                StringDecoder.decode("");
                                useCache = true;
                            }
                        }
                    } else if (cachedLoader != null) {
                        double cachedEcpm = cachedLoader.getEcpm();
                        StringDecoder.decode("");
                        cachedLoader.getPositionId();
                        StringDecoder.decode("");
                        if (!(ecpm >= cachedEcpm)) {
                            cachedLoader = null;
                        } else {
                            StringDecoder.decode("");
                            useCache = true;
                        }
                    }
                }
            }
            // No usable comparison was found, so the pass waits for the TYPE_SOURCE event to run
            // it again.
            if (!useCache) {
                return;
            }
        }
        if (bestLoader != null) {
            StringDecoder.decode("");
            // In fill-high-eCPM-pool mode, a best loader below the worker's bid limit is dropped
            // in favour of winnerLoader. With no limit set, or at or above the limit, the normal
            // comparison runs.
            boolean proceed = !adWorker.isFillHighEcpmPoolMode();
            boolean fillHighEcpmPoolMode = adWorker.isFillHighEcpmPoolMode();
            Double bidLimitEcpmWhenFillHighEcpmPoolMode = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            if (fillHighEcpmPoolMode) {
                if (bidLimitEcpmWhenFillHighEcpmPoolMode != null
                        && bestLoader.getEcpmByProperty() < bidLimitEcpmWhenFillHighEcpmPoolMode) {
                    StringBuilder builder = new StringBuilder();
                    StringHelper.appendPair(builder, groupTag, "");
                    StringHelper.appendPair(builder, bestLoader.positionId, "");
                    builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode())
                            .append(StringDecoder.decode("")).toString();
                    // Losses go to bidding loaders from bestLoader onward: S2S loaders always get
                    // one, other loaders only if they loaded successfully.
                    for (AdLoader current = bestLoader; current != null; current = current.getNextLoader()) {
                        if (current.isBiddingMode()) {
                            if (current.isBiddingModeS2s()) {
                                current.biddingECPMLoss(bestLoader);
                            } else if (current.mHasLoadResult && current.loadSucceed) {
                                current.biddingECPMLoss(bestLoader);
                            }
                        }
                    }
                    // The chain is emptied, and winnerLoader, when present, is detached from its
                    // own group and becomes the only loader at the head.
                    clearFirstLoader(false);
                    usedCacheAd = true;
                    s2sWinPending = false;
                    if (winnerLoader != null) {
                        AdLoaderGroup winnerGroup = winnerLoader.getParentAdLoaderStratifyGroup();
                        if (winnerGroup != null) {
                            debugLog.append(StringDecoder.decode(""));
                            winnerGroup.logAndDetach(winnerLoader, false);
                        }
                        addLoaderToHead(winnerLoader);
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    StringHelper.appendPair(builder, groupTag, "");
                    builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                    proceed = true;
                }
            }
            if (proceed) {
                // Given the early return above, this branch is reached only after the source has
                // reported a non-empty result, and useCache is always false there.
                if (!useCache && (!sourceAttached || !sourceEmpty)) {
                    StringDecoder.decode("");
                    bestLoader.getEcpmByProperty();
                    StringDecoder.decode("");
                    winnerLoader.getEcpmByProperty();
                    // Ties go to this chain. The win is reported against winnerLoader unless
                    // findBiddingRival finds a loader priced above it. Example: best 50 and winner
                    // 40 with a rival at 45 pass the rival; with a rival at 35 they pass the
                    // winner.
                    if (bestLoader.getEcpmByProperty() >= winnerLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        AdLoader rival = findBiddingRival(bestLoader);
                        AdLoader winner = winnerLoader;
                        bestLoader.biddingECPMWin(rival == null
                                || !(rival.getEcpmByProperty() > winnerLoader.getEcpmByProperty()) ? winner : rival);
                        if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                            s2sWinPending = true;
                        }
                        addLoaderToHead(bestLoader);
                    } else {
                        StringDecoder.decode("");
                        // winnerLoader wins. In high-pool mode, the losing best is still kept if
                        // it clears the bid limit: an S2S loader has its material loaded under a
                        // timeout, and an already loaded loader is cached.
                        usedCacheAd = true;
                        if (adWorker.isFillHighEcpmPoolMode()
                                && adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null
                                && bestLoader.getEcpm() >= adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                            StringBuilder builder = new StringBuilder();
                            StringHelper.appendPair(builder, groupTag, "");
                            builder.append(adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode()).toString();
                            debugLog.append(StringDecoder.decode(""));
                            logAndDetach(bestLoader, false);
                            bestLoader.biddingECPMWin(null);
                            if (bestLoader.isBiddingModeS2s()) {
                                if (!bestLoader.loadSucceed) {
                                    cacheRefreshed = true;
                                    delayedLoader = bestLoader;
                                    AdLoader timedLoader = bestLoader;
                                    // startTime is reused as the material timeout. On expiry,
                                    // restartLoading detaches the loader and starts the round
                                    // again.
                                    mainHandler.postDelayed(() -> {
                                        loadTimedOut = true;
                                        StringDecoder.decode("");
                                        restartLoading(timedLoader);
                                    }, startTime);
                                    ((S2sBiddingAdLoader) bestLoader).startBidding();
                                }
                            } else if (bestLoader.loadSucceed) {
                                StringDecoder.decode("");
                                cacheLoader(cacheKey, bestLoader);
                                recordLoadedSuccess(bestLoader);
                            }
                        }
                        if (winnerLoader != null) {
                            AdLoaderGroup winnerGroup = winnerLoader.getParentAdLoaderStratifyGroup();
                            if (winnerGroup != null) {
                                debugLog.append(StringDecoder.decode(""));
                                winnerGroup.logAndDetach(winnerLoader, false);
                            }
                        }
                        addLoaderToHead(winnerLoader);
                    }
                } else {
                    // Reached when useCache was set before the source reported, or when the source
                    // reported empty; bestLoader wins outright.
                    if (useCache) {
                        StringDecoder.decode("");
                    }
                    if (sourceAttached && sourceEmpty) {
                        StringDecoder.decode("");
                    }
                    AdLoader rival = findBiddingRival(bestLoader);
                    // cachedLoader is passed only when it has a load result and either there is no
                    // rival or it is priced above the rival. Example: cached 40 with rival 30
                    // passes the cached loader; cached 30 with rival 30 passes the rival; a cached
                    // loader without a load result passes the rival, which may be null.
                    bestLoader.biddingECPMWin(cachedLoader == null || !cachedLoader.mHasLoadResult
                            || rival != null && !(cachedLoader.getEcpmByProperty() > rival.getEcpmByProperty())
                            ? rival : cachedLoader);
                    if (bestLoader.isBiddingMode() && bestLoader.isBiddingModeS2s()) {
                        s2sWinPending = true;
                    }
                    addLoaderToHead(bestLoader);
                }
            }
        } else {
            StringDecoder.decode("");
            // With no best here and an empty source, the pass publishes whatever the base group
            // holds, or schedules the failure task, and marks results as out.
            if (sourceEmpty) {
                loadAd();
                tryShareCachePool(null);
                if (getBestLoader() != null) {
                    usedCacheAd = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedNotifierTask(this));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdFailedDelayTask(this));
                }
                cacheRefreshed = true;
                if (adWorker != null) {
                    adWorker.refreshCacheToAdCachePool(cacheKey);
                }
                return;
            }
            // No best here, but the source has a winner, so it is moved in from its own group.
            StringDecoder.decode("");
            usedCacheAd = true;
            if (winnerLoader != null) {
                AdLoaderGroup winnerGroup = winnerLoader.getParentAdLoaderStratifyGroup();
                if (winnerGroup != null) {
                    debugLog.append(StringDecoder.decode(""));
                    winnerGroup.logAndDetach(winnerLoader, false);
                }
            }
            addLoaderToHead(winnerLoader);
        }
        // Runs at most once per instance. When getBiddingWinnerLoader finds a winner, every other
        // bidding loader gets a loss and the chain is cut down to the winner alone.
        if (!topWinnerSet) {
            StringDecoder.decode("");
            if (firstLoader != null) {
                AdLoader winner = getBiddingWinnerLoader();
                if (winner != null) {
                    for (AdLoader current = firstLoader; current != null; current = current.getNextLoader()) {
                        if (current != winner && current.isBiddingMode()) {
                            if (current.isBiddingModeS2s()) {
                                current.biddingECPMLoss(winner);
                            } else if (current.mHasLoadResult && current.loadSucceed) {
                                current.biddingECPMLoss(winner);
                            }
                        }
                    }
                    clearFirstLoader(false);
                    addLoaderToHead(winner);
                    StringDecoder.decode("");
                    topWinnerSet = true;
                }
            }
        }
        // An S2S winner without material is not published yet. Its material is requested and a
        // timeout is posted, and cacheRefreshed blocks further passes until onFillLoaderResult or
        // the timeout settles it.
        if (s2sWinPending) {
            StringDecoder.decode("");
            AdLoader winner = getBiddingWinnerLoader();
            if (winner == null && !usedCacheAd) {
                StringDecoder.decode("");
            }
            if (winner instanceof S2sBiddingAdLoader && winner.isBiddingMode() && winner.isBiddingModeS2s()
                    && !winner.loadSucceed) {
                StringDecoder.decode("");
                pendingS2sLoader = winner;
                cacheRefreshed = true;
                loadTimedOut = false;
                mainHandler.postDelayed(() -> {
                    loadTimedOut = true;
                    StringDecoder.decode("");
                    restartLoading(pendingS2sLoader);
                }, startTime);
                ((S2sBiddingAdLoader) pendingS2sLoader).startBidding();
                pendingS2sLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }
        // The publish step follows the same order as reportBiddingResult.
        AdLoader best = getBestLoader();
        if (best != null && (best.isBiddingMode() || best.isMultilevelMode())) {
            linkLoaders(best, winnerLoader);
        }
        loadAd();
        if (best != null) {
            StringDecoder.decode("");
            best.getSceneAdId();
            StringDecoder.decode("");
            best.getPositionId();
            StringDecoder.decode("");
            best.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        tryShareCachePool(best);
        AdLoader shared = getBestLoader();
        if (shared != null) {
            StringDecoder.decode("");
            shared.getSceneAdId();
            StringDecoder.decode("");
            shared.getPositionId();
            StringDecoder.decode("");
            shared.getEcpmByProperty();
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        ThreadUtils.runInUIThread(new AdLoadedNotifier(this));
        cacheRefreshed = true;
        if (adWorker != null) {
            adWorker.refreshCacheToAdCachePool(cacheKey);
        }
    }

    /**
     * Returns a loader only when usedCacheAd is set. With a chain, it returns the head's succeeded
     * loader. With an empty chain and allowRetry, it moves a cached loader to the head and returns
     * the new best, or returns null when nothing is cached.
     */
    @Override
    public AdLoader fetchLoader(boolean allowRetry) {
        if (usedCacheAd) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            } else {
                if (allowRetry) {
                    AdLoader best = getCachedLoader(false);
                    if (best != null) {
                        StringDecoder.decode("");
                        best.getPositionId();
                        addLoaderToHead(best);
                        return getBestLoader();
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * ecpm-mode handler for each loader result, called from onLoaderSelected and onHeadChanged.
     * Late successes go to the cache, and S2S loaders with a price get their material request and
     * timer. The chain's best successful loader moves to the head. A bidding pass follows once
     * every loader is ready, or a restart follows when every loader failed.
     */
    protected void onLoaderResult(AdLoader incoming) {
        if (isEmpty()) {
            return;
        }
        Boolean wasS2s = loaderStatusMap.get(incoming);
        boolean promoteToChain = false;
        // A success is cached instead of ranked when it comes from an S2S loader whose material
        // timer already fired, or when bidding has already started.
        if (incoming.loadSucceed) {
            if (incoming.isBiddingModeS2s() && Boolean.TRUE.equals(wasS2s)) {
                loaderStatusMap.remove(incoming);
                promoteToChain = true;
            } else if ((incoming.isBiddingMode() || incoming.isMultilevelMode()) && biddingStarted) {
                promoteToChain = true;
            }
        }

        if (promoteToChain) {
            StringDecoder.decode("");
            incoming.getPositionId();
            debugLog.append(StringDecoder.decode(""));
            logAndDetach(incoming, true);
            cacheLoader(cacheKey, incoming);
            // When results are already published, the worker's pool is refreshed so the cached
            // success shows up there.
            if (cacheRefreshed && adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
            return;
        }

        // After bidding starts, other results are only logged. An S2S price arriving with no
        // material request tracked is reported with code 500.
        if (biddingStarted) {
            if (incoming.isBiddingModeS2s() && incoming.isBiddingStatusS2sGetPriceSuccess() && !loaderStatusMap.containsKey(incoming)) {
                long now = SystemClock.uptimeMillis();
                incoming.getStatisticsAdBean().setFinishRequestTime(now);
                if (incoming.isBiddingModeS2s()) {
                    incoming.getStatisticsAdBean().setS2sRequestPriceTime(now);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(incoming.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        // Any result on a valid chain cancels the pending startBidding call and the timeouts. The
        // first time some loader is still pending, a bidding pass is scheduled in their place.
        if (isChainValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            if (!retryScheduled && !allBiddingReady()) {
                retryScheduled = true;
                StringDecoder.decode("");
                refreshBidding();
            }
        }

        // A priced S2S loader that is not yet tracked starts its material request here. Message 1
        // fires after startTime and marks it ready if the material has not arrived.
        if (!loaderStatusMap.containsKey(incoming) && incoming instanceof S2sBiddingAdLoader && incoming.isBiddingMode()
                && incoming.isBiddingModeS2s() && !incoming.loadSucceed && !incoming.hasCallBackADLoadORADFailed) {
            loaderStatusMap.put(incoming, Boolean.FALSE);
            Message msg = Message.obtain(messageHandler, 1, incoming);
            messageHandler.sendMessageDelayed(msg, startTime);
            StringDecoder.decode("");
            incoming.getSceneAdId();
            StringDecoder.decode("");
            incoming.getPositionId();
            StringDecoder.decode("");
            ((S2sBiddingAdLoader) incoming).startBidding();
            incoming.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }

        StringDecoder.decode("");
        incoming.getSceneAdId();
        StringDecoder.decode("");
        incoming.getPositionId();
        StringDecoder.decode("");
        // The loader has reported, so its timer message and map entry are dropped.
        messageHandler.removeMessages(1, incoming);
        loaderStatusMap.remove(incoming);

        // Successful loaders are detached, cached and appended again before the best successful
        // loader moves to the head; once results are published, the head is left alone.
        if (isLoaderAvailable(incoming)) {
            if (incoming.loadSucceed) {
                recordLoadedSuccess(incoming);
                debugLog.append(StringDecoder.decode(""));
                logAndDetach(incoming, false);
                cacheLoader(cacheKey, incoming);
                debugLog.append(StringDecoder.decode(""));
                addLoader(incoming);
            }
            AdLoader best = findBestSucceedLoader();
            if (best != null) {
                best.setParentAdLoaderStratifyGroup(this);
                StringDecoder.decode("");
                best.getPositionId();
                StringDecoder.decode("");
                best.getEcpmByProperty();
                if (!cacheRefreshed) {
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(best, false);
                    addLoaderToHead(best);
                }
            }
            // The pass runs only when every loader is ready, with usedCacheAd set if some loader
            // succeeded.
            if (allBiddingReady()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (best != null) {
                    usedCacheAd = true;
                    String desc = groupTag + best.getPositionId() + StringDecoder.decode("")
                            + best.getSource().getSourceType()
                            + StringDecoder.decode("")
                            + best.getParentAdLoaderStratifyGroup();
                }
                refreshBidding();
            } else {
                StringDecoder.decode("");
            }
        } else {
            // A failure still triggers the pass when all loaders are ready and one of them
            // succeeded.
            if (allBiddingReady() && findBestSucceedLoader() != null) {
                mainHandler.removeCallbacksAndMessages(null);
                usedCacheAd = true;
                refreshBidding();
                return;
            }
            // Restart only when every loader of the chain has failed
            AdLoader current = firstLoader;
            // The walk stops at the first loader that is still pending or successful. After 25
            // failed loaders it counts the chain as failed, even if more remain. Example: failed
            // then pending gives no restart; failed, failed, end gives a restart.
            int fuse = 25;
            boolean allFailed = false;
            while (true) {
                if (current == null || fuse <= 0) {
                    if (fuse == 0 && LogUtils.isLogEnable()) {
                        StringDecoder.decode("");
                        new Throwable();
                    }
                    allFailed = true;
                    break;
                }
                if (!current.mHasLoadResult || current.loadSucceed) {
                    break;
                }
                fuse--;
                current = current.getNextLoader();
            }
            if (allFailed) {
                mainHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode("");
                // The chain is cleared and the round is run again from the start.
                clearFirstLoader(true);
                restartRefresh();
            }
        }
    }

    /**
     * Returns non-null only after usedCacheAd is set and the chain has a head;
     * getSucceedLoaderConsiderS2S on the head picks the winner.
     */
    public AdLoader getBiddingWinnerLoader() {
        if (usedCacheAd && firstLoader != null) {
            AdLoader chainTop = firstLoader;
            return chainTop.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdCascadeLoader getBiddingSource() {
        return biddingSource;
    }

    /**
     * ecpm-mode decision pass. Before the source reports, it can finish early only against the bid
     * floor. Afterwards, it picks between winnerLoader and this chain's best by eCPM. It then
     * records a pending S2S winner and publishes through reportBiddingResult.
     */
    public void doBiddingRefresh() {
        if (cacheRefreshed) {
            StringDecoder.decode("");
            if (adWorker != null) {
                adWorker.refreshCacheToAdCachePool(cacheKey);
            }
            return;
        }

        if (biddingStarted || isChainValid()) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            return;
        }

        AdLoader bestAny = findBestLoader();
        AdLoader bestSucceed = findBestSucceedLoader();
        if (bestSucceed != null) {
            StringDecoder.decode("");
            bestSucceed.getPositionId();
            StringDecoder.decode("");
            bestSucceed.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
        }

        boolean finish = false;
        boolean hasWinner = false;
        // hasWinner needs an available loader here, a non-empty source and a strictly higher
        // source price. Example: winner 50 against a best of 30 takes the winner; 30 against 30
        // goes on to the full comparison below.
        if (sourceAttached) {
            boolean hasBest = bestAny != null;
            hasWinner = hasBest && !sourceEmpty && winnerLoader.getEcpm() > bestAny.getEcpmByProperty();
            if (hasWinner) {
                StringDecoder.decode("");
                winnerLoader.getEcpm();
                StringDecoder.decode("");
                bestAny.getEcpmByProperty();
                StringDecoder.decode("");
            } else if (!hasBest) {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            // Before the source reports, the pass finishes only if a floor has arrived and the
            // best successful loader meets it. Example: floor 20 with a best of 25 finishes; floor
            // -1 returns and waits.
            finish = bidFloorEcpm >= 0 && bestSucceed != null && bestSucceed.getEcpmByProperty() >= bidFloorEcpm;
            if (finish) {
                StringHelper.concat("", "", "");
            } else {
                StringDecoder.decode("");
                return;
            }
        }

        if (hasWinner) {
            StringDecoder.decode("");
            winnerLoader.getEcpm();
            StringDecoder.decode("");
            bestAny.getEcpmByProperty();
            StringDecoder.decode("");
            usedCacheAd = true;
            AdLoaderGroup winnerGroup = winnerLoader.getParentAdLoaderStratifyGroup();
            if (winnerGroup != null) {
                debugLog.append(StringDecoder.decode(""));
                winnerGroup.logAndDetach(winnerLoader, false);
            }
            addLoaderToHead(winnerLoader);
        } else if (finish) {
            if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                s2sWinPending = true;
            }
            addLoaderToHead(bestSucceed);
        } else {
            // Reached only after the source has reported and hasWinner is false, so every loader
            // must be ready first.
            if (!allBiddingReady()) {
                StringDecoder.decode("");
                return;
            }
            if (bestSucceed != null) {
                StringDecoder.decode("");
                if (!sourceAttached || !sourceEmpty) {
                    StringDecoder.decode("");
                    bestSucceed.getEcpmByProperty();
                    StringDecoder.decode("");
                    winnerLoader.getEcpmByProperty();
                    // Ties go to this chain's loader.
                    if (bestSucceed.getEcpmByProperty() >= winnerLoader.getEcpmByProperty()) {
                        StringDecoder.decode("");
                        if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                            s2sWinPending = true;
                        }
                        addLoaderToHead(bestSucceed);
                    } else {
                        StringDecoder.decode("");
                        usedCacheAd = true;
                        if (winnerLoader != null) {
                            AdLoaderGroup parentGroup2 = winnerLoader.getParentAdLoaderStratifyGroup();
                            if (parentGroup2 != null) {
                                debugLog.append(StringDecoder.decode(""));
                                parentGroup2.logAndDetach(winnerLoader, false);
                            }
                        }
                        addLoaderToHead(winnerLoader);
                    }
                } else {
                    StringDecoder.decode("");
                    if (bestSucceed.isBiddingMode() && bestSucceed.isBiddingModeS2s()) {
                        s2sWinPending = true;
                    }
                    addLoaderToHead(bestSucceed);
                }
            } else {
                StringDecoder.decode("");
                // With no successful loader here, the pass takes the source's winner; with an
                // empty source, it publishes what the base group holds and marks results as out.
                if (!sourceEmpty) {
                    StringDecoder.decode("");
                    usedCacheAd = true;
                    if (winnerLoader != null) {
                        AdLoaderGroup parentGroup = winnerLoader.getParentAdLoaderStratifyGroup();
                        if (parentGroup != null) {
                            debugLog.append(StringDecoder.decode(""));
                            parentGroup.logAndDetach(winnerLoader, false);
                        }
                    }
                    addLoaderToHead(winnerLoader);
                } else {
                    loadAd();
                    tryShareCachePool(null);
                    if (getBestLoader() != null) {
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdLoadedNotifierTask(this));
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdFailedDebugTask(this));
                    }
                    cacheRefreshed = true;
                    if (adWorker != null) {
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
            }
        }

        // No material request starts here; the S2S winner is only recorded before publishing.
        if (s2sWinPending) {
            AdLoader winnerTop = getBiddingWinnerLoader();
            if (winnerTop instanceof S2sBiddingAdLoader && winnerTop.isBiddingMode() && winnerTop.isBiddingModeS2s()) {
                pendingS2sLoader = winnerTop;
            }
        }

        reportBiddingResult();
    }

    /**
     * Posted by refresh() after startTime. usedCacheAd records whether some loader already
     * qualifies under the current mode's ranking before the first pass.
     */
    public void startBidding() {
        biddingStarted = true;
        StringDecoder.decode("");
        if (ecpmEnabled) {
            usedCacheAd = findBestSucceedLoader() != null;
            refreshBidding();
        } else {
            usedCacheAd = findBestLoader() != null;
            refreshFill();
        }
    }

    /**
     * Fill-mode handler for each loader result. Results for the awaited S2S winner or the delayed
     * high-pool loader are handled first. After bidding starts, S2S prices are reported and the
     * next priced S2S loader starts its material. Otherwise, the best available loader moves to
     * the head and a fill pass runs once the chain is valid, or the round restarts when every
     * loader failed.
     */
    protected void onFillLoaderResult(AdLoader incoming) {
        if (isEmpty()) {
            return;
        }

        if (pendingS2sLoader != null && incoming == pendingS2sLoader) {
            // After the timeout, a late successful S2S result is only kept in lateSucceedLoaders,
            // because the restart has already run.
            if (loadTimedOut) {
                StringDecoder.decode("");
                if (incoming.isBiddingMode() && incoming.isBiddingModeS2s() && incoming.loadSucceed) {
                    lateSucceedLoaders.add(incoming);
                }
                return;
            } else {
                if (incoming.isBiddingMode() && incoming.isBiddingModeS2s()) {
                    // This cancels the material timeout posted by doFillRefresh, along with any
                    // other pending callbacks.
                    mainHandler.removeCallbacksAndMessages(null);
                    if (incoming.loadSucceed) {
                        recordLoadedSuccess(incoming);
                        linkLoaders(incoming, winnerLoader);
                        AdLoader bestSucceed2 = getBestLoader();
                        if (bestSucceed2 != null) {
                            StringDecoder.decode("");
                            bestSucceed2.getSceneAdId();
                            StringDecoder.decode("");
                            bestSucceed2.getPositionId();
                            StringDecoder.decode("");
                            bestSucceed2.getEcpmByProperty();
                            StringDecoder.decode("");
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        tryShareCachePool(bestSucceed2);
                        AdLoader loader = getBestLoader();
                        if (loader != null) {
                            StringDecoder.decode("");
                            loader.getSceneAdId();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpmByProperty();
                            StringDecoder.decode("");
                        }
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(new AdLoadedNotifier3(this));
                        cacheRefreshed = true;
                        if (adWorker != null) {
                            adWorker.refreshCacheToAdCachePool(cacheKey);
                        }
                        return;
                    } else {
                        StringDecoder.decode("");
                        pendingS2sLoader.getPositionId();
                        StringDecoder.decode("");
                        pendingS2sLoader.getPositionId();
                        // After the restart, execution continues into the checks below with the
                        // same loader.
                        restartLoading(pendingS2sLoader);
                    }
                }
            }
        }

        // Result for the loser kept in high-pool mode: a success cancels its timeout and is
        // cached, and in every case handling stops here.
        if (delayedLoader != null && incoming == delayedLoader) {
            if (incoming.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                cacheLoader(cacheKey, incoming);
                delayedLoader = null;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
            return;
        }

        if (biddingStarted) {
            if (incoming.isBiddingModeS2s() && incoming.isBiddingStatusS2sGetPriceSuccess() && !incoming.mHasLoadResult) {
                long now = SystemClock.uptimeMillis();
                incoming.getStatisticsAdBean().setFinishRequestTime(now);
                if (incoming.isBiddingModeS2s()) {
                    incoming.getStatisticsAdBean().setS2sRequestPriceTime(now);
                }
                StringDecoder.decode("");
                AdStatisticsReporter.reportSourceRequest(incoming.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                StringDecoder.decode("");
            }
            // Material is then requested for the first priced S2S loader that still has no load
            // result.
            loadFirstPendingPlaceholder();
            return;
        }

        // The best available loader, including a priced S2S loader without material, goes to the
        // head.
        if (isLoaderAvailable(incoming)) {
            if (incoming.loadSucceed) {
                recordLoadedSuccess(incoming);
            }
            AdLoader bestAvailable = findBestLoader();
            if (bestAvailable != null) {
                StringDecoder.decode("");
                debugLog.append(StringDecoder.decode(""));
                logAndDetach(bestAvailable, false);
                addLoaderToHead(bestAvailable);
            }
            // A valid chain cancels the delayed startBidding call and the timeouts and runs the
            // fill pass directly, so biddingStarted stays false for this round.
            if (isChainValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestAvailable != null) {
                    usedCacheAd = true;
                    bestAvailable.getPositionId();
                    StringDecoder.decode("");
                    bestAvailable.getSource().getSourceType();
                }
                refreshFill();
            } else {
                StringDecoder.decode("");
            }
            return;
        } else {
            if (isChainValid() && findBestLoader() != null) {
                mainHandler.removeCallbacksAndMessages(null);
                usedCacheAd = true;
                refreshFill();
                return;
            }
            // Restart only when no loader is still pending, priced by S2S or succeeded
            AdLoader current = firstLoader;
            boolean allFailed = false;
            while (true) {
                if (current == null) {
                    allFailed = true;
                    break;
                }
                // A priced S2S loader, a pending loader or a successful loader each stop the scan,
                // so no restart happens. There is no 25-loader cap here.
                if (current.isBiddingMode() && current.isBiddingModeS2s() && current.isBiddingStatusS2sGetPriceSuccess()
                        || !current.mHasLoadResult || current.loadSucceed) {
                    break;
                }
                current = current.getNextLoader();
            }
            if (allFailed) {
                mainHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode("");
                clearFirstLoader(true);
                restartRefresh();
            }
            return;
        }
    }

    /**
     * 竞价已开始后，为链上第一个拿到报价、还没有加载素材的服务端竞价广告请求素材
     */
    private void loadFirstPendingPlaceholder() {
        // Only one material request is started per call.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader instanceof S2sBiddingAdLoader && loader.isBiddingStatusS2sGetPriceSuccess()
                    && !loader.mHasLoadResult) {
                ((S2sBiddingAdLoader) loader).startBidding();
                return;
            }
        }
    }

    /**
     * Subclass hook that ties the published loader to the source's winner. It receives the
     * winnerLoader field, which is null until the source reports a best loader.
     */
    protected abstract void linkLoaders(AdLoader success, AdLoader top);

    /**
     * Logs the selected loader's index, position and weight, and routes it to the current mode's
     * result handler; loadAd then decides whether to upload the request event.
     */
    @Override
    protected void onLoaderSelected(AdLoader selected) {
        StringDecoder.decode("");
        selected.getIndex();
        StringDecoder.decode("");
        selected.getPositionId();
        StringDecoder.decode("");
        debugLog.append(StringDecoder.decode("")).append(selected.getPositionId())
                .append(StringDecoder.decode("")).append(selected.getWeightL()).append(StringDecoder.decode(""));
        if (ecpmEnabled) {
            onLoaderResult(selected);
        } else {
            onFillLoaderResult(selected);
        }
        loadAd();
    }

    /**
     * Also cancels the startBidding call, every timeout and every S2S timer message, so none of
     * them fire after release.
     */
    @Override
    public void release() {
        super.release();
        if (biddingSource != null) {
            biddingSource.release();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Uploads the ad-unit request event once this chain and the source are settled. In ecpm mode,
     * the chain is settled when bidding has started or every loader is ready. The source is
     * settled when there is no source, when it reported without a linked loader, or when the
     * linked source is valid or started.
     */
    @Override
    protected void loadAd() {
        if (ecpmEnabled) {
            StringDecoder.decode("");
            boolean chainComplete = biddingStarted || allBiddingReady();
            boolean noSource = biddingSource == null;
            boolean missingLinked = sourceAttached && linkedSource == null;
            boolean validLinked = linkedSource != null && (linkedSource.isChainValid() || linkedSource.started);
            boolean sourceSettled = noSource || missingLinked || validLinked;
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (chainComplete && sourceSettled) {
                adWorker.uploadAdUnitRequestEvent(adCode);
                StringDecoder.decode("");
            }
        } else {
            // In fill mode, a linked source must be attached and valid; without one, either the
            // source has reported or bidding has started.
            if (linkedSource != null) {
                if (!sourceAttached) {
                    StringDecoder.decode("");
                    return;
                } else if (!linkedSource.isChainValid()) {
                    StringDecoder.decode("");
                    return;
                }
            } else if (!sourceAttached && !biddingStarted) {
                StringDecoder.decode("");
                return;
            }

            // With an S2S winner pending, the event is uploaded only once results are out and a
            // best exists; before that, only a restarted round (firstRound) goes on to the checks
            // below.
            if (s2sWinPending) {
                if (cacheRefreshed && getBestLoader() != null) {
                    StringDecoder.decode("");
                    adWorker.uploadAdUnitRequestEvent(adCode);
                    return;
                }
                if (!firstRound) {
                    StringDecoder.decode("");
                    return;
                }
            }
            if (!biddingStarted && !isChainValid()) {
                StringDecoder.decode("");
                return;
            }

            StringDecoder.decode("");
            adWorker.uploadAdUnitRequestEvent(adCode);
        }
    }

    public void refreshFill() {
        ThreadUtils.runInUIThread(this::doFillRefresh, false);
    }

    /**
     * A loader is available when it is an S2S bidding loader that has a price and has not called
     * back with a load or failure, or when it loaded successfully.
     */
    protected boolean isLoaderAvailable(AdLoader loader) {
        boolean s2sBidding = loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed;
        return s2sBidding || (loader.mHasLoadResult && loader.loadSucceed);
    }

    /**
     * Starts a round. The source refreshes too, and every loader loads and counts one unit request
     * before startBidding is posted; an empty group goes straight to restartRefresh.
     */
    @Override
    public void refresh() {
        lateSucceedLoaders.clear();

        if (biddingSource != null) {
            biddingSource.refresh();
        } else {
            // Without a source there is nothing to wait for, so it counts as reported and empty.
            sourceEmpty = true;
            sourceAttached = true;
        }

        if (isEmpty()) {
            restartRefresh();
            return;
        }

        AdLoader current = firstLoader;
        StringDecoder.decode("");
        StringDecoder.decode(ecpmEnabled ? "" : "");
        while (current != null) {
            StringDecoder.decode(current.isMultilevelMode() ? ""
                    : current.isBiddingModeS2s() ? "" : current.isBiddingMode() ? "" : "");
            StringDecoder.decode("");
            current.getIndex();
            StringDecoder.decode("");
            current.getPositionId();
            StringDecoder.decode("");
            current.getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            current.load();
            adWorker.addUnitRequestNum(adCode);
            current = current.getNextLoader();
        }
        // startTime is also the bidding delay here; a result on a valid chain may cancel this call
        // before it runs.
        mainHandler.postDelayed(this::startBidding, startTime);
    }

    /**
     * Logs the new head, routes it to the current mode's result handler like onLoaderSelected,
     * then runs loadAd.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onHeadChanged(AdLoader head) {
        String.format(StringDecoder.decode(""),
                groupTag, Integer.valueOf(head.getIndex()), head.curADSourceEcpmPrice, head.getPositionId(),
                head.getSource().getSourceType());
        debugLog.append(StringDecoder.decode("")).append(head.getPositionId())
                .append(StringDecoder.decode("")).append(head.getWeightL()).append(StringDecoder.decode(""));
        if (ecpmEnabled) {
            onLoaderResult(head);
        } else {
            onFillLoaderResult(head);
        }
        loadAd();
    }

    /**
     * Records the floor even when it returns early, so a later doBiddingRefresh can finish against
     * it. Only before bidding starts, with results unpublished and every loader ready, can a floor
     * publish this chain's best successful loader directly. Example: floor 20 with a best of 25
     * moves it to the head and publishes; floor 30 does nothing.
     */
    public void onPriceUpdated(AdCascadeLoader.AdLoadEvent event) {
        double ecpm = event.ecpm;
        bidFloorEcpm = ecpm;
        if (cacheRefreshed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        } else if (biddingStarted) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        } else if (!allBiddingReady()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        AdLoader bestSucceed = findBestSucceedLoader();
        if (bestSucceed != null) {
            // A negative floor never publishes.
            if (bestSucceed.getEcpmByProperty() >= ecpm && ecpm >= 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bestSucceed.getEcpmByProperty();
                StringDecoder.decode("");
                addLoaderToHead(bestSucceed);
                reportBiddingResult();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                bestSucceed.getEcpmByProperty();
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Receives AdLoadEvents from the source and ignores any other object.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (!(o instanceof AdCascadeLoader.AdLoadEvent)) {
            return;
        }
        AdCascadeLoader.AdLoadEvent event = (AdCascadeLoader.AdLoadEvent) o;
        // TYPE_LOAD runs the current mode's pass again and then checks the upload.
        if (event.type == AdCascadeLoader.AdLoadEvent.TYPE_LOAD) {
            StringDecoder.decode("");
            if (ecpmEnabled) {
                refreshBidding();
            } else {
                refreshFill();
            }
            loadAd();
        } else if (event.type == AdCascadeLoader.AdLoadEvent.TYPE_SOURCE) {
            AdLoaderGroup childGroup = event.loader;
            StringBuffer childLog = childGroup != null ? childGroup.debugLog : null;
            if (childLog != null) {
                debugLog.append(StringDecoder.decode(""));
                debugLog.append(childLog);
                debugLog.append(StringDecoder.decode(""));
            }
            AdCascadeLoader source = event.loader;
            linkedSource = source;
            sourceAttached = true;
            if (source == null) {
                sourceEmpty = true;
            } else {
                winnerLoader = source.getBestLoader();
                sourceEmpty = winnerLoader == null;
            }
            if (!isChainValid()) {
                StringDecoder.decode("");
                return;
            }
            if (ecpmEnabled) {
                refreshBidding();
            } else {
                refreshFill();
            }
        } else if (event.type == AdCascadeLoader.AdLoadEvent.TYPE_PRICE) {
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(() -> onPriceUpdated(event));
        }
    }
}

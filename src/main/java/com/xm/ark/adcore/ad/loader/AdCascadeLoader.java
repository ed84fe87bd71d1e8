/*
 * Runs a cascade of ad loaders for one request. refresh starts every loader in the chain and arms
 * a delayed task on the main thread, and each loader result comes back through onLoaderSelected or
 * onHeadChanged into onLoaderResult. onLoaderResult tracks the candidate and next-to-show loaders
 * in LoadState and counts successes; it either shows a ready loader early, remembers the best
 * success in currentLoader, or falls back to the cache pool when every loader failed.
 * finishRequest either hands control to the parent group by refreshing it or, at the root, reports
 * success or failure on the UI thread. When loadObservable has observers, loadAd, showLoader and
 * finishRequest emit AdLoadEvent objects instead of doing their default work.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Observable;

import unnamed.StringHelper;

public abstract class AdCascadeLoader extends AdLoaderGroup {
    /**
     * When this is non-null and has observers, loadAd, showLoader and finishRequest publish events
     * through it and skip their own handling.
     */
    protected LoadObservable loadObservable;
    /**
     * 记录当前候选广告与下一个待展示的广告
     **/
    private final LoadState loadState = new LoadState();
    /**
     * Bound to the main looper; it carries the delayed AdLoadRunnable posted by refresh, and every
     * removeCallbacksAndMessages(null) on it cancels that pending task.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The succeeded loader picked for showing; on a later success it is replaced only by a loader
     * with a smaller getWeightL, e.g. current weight 5 and new weight 3 makes the new loader
     * current.
     */
    private AdLoader currentLoader;
    public AdCascadeLoader(AdLoadRequest request) {
        super(request);
    }

    /**
     * Recurses up through parents while they are AdCascadeLoader; a parent's state wins only if it
     * already has a candidate, otherwise this loader's own state is used, so the nearest ancestor
     * with a candidate is returned.
     */
    private LoadState findLoadState() {
        if (parentGroup == null) {
            return loadState;
        }
        if (parentGroup instanceof AdCascadeLoader) {
            final AdCascadeLoader parentLinkInspector = (AdCascadeLoader) parentGroup;
            final LoadState result = parentLinkInspector.findLoadState();
            return result.candidate != null ? result : loadState;
        } else {
            return loadState;
        }
    }

    @Override
    public AdLoader fetchLoader(boolean ctnLoad) {
        // Tries this group's own loader first and falls back to the parent chain; at the root with
        // nothing found it returns null.
        final AdLoader result = fetchLoader2(ctnLoad);
        return result != null ? result : (parentGroup != null ? parentGroup.fetchLoader(ctnLoad) : null);
    }

    protected LoadState getLoadState() {
        return findLoadState();
    }

    protected boolean hasObservers() {
        return loadObservable != null && loadObservable.countObservers() > 0;
    }

    @Override
    protected void onLoaderSelected(AdLoader loader) {
        StringDecoder.decode("");
        loader.getIndex();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        debugLog.append(StringDecoder.decode("")).append(loader.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(loader.getPositionId())
                .append(StringDecoder.decode("")).append(loader.getWeightL())
                .append(StringDecoder.decode(""));
        // The result is processed before loadAd so that loadAd sees the updated candidate,
        // currentLoader and dispatch flags.
        onLoaderResult(loader);
        loadAd();
    }

    @Override
    public void release() {
        // Drops the pending delayed task and any other posted callbacks before the group itself is
        // released, so none of them run against a released loader.
        mainHandler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    protected void loadAd() {
        // With observers attached, only a TYPE_LOAD event is sent and none of the request
        // reporting below runs.
        if (hasObservers()) {
            final AdLoadEvent adLoadEvent = new AdLoadEvent(StringDecoder.decode(""));
            adLoadEvent.type = AdLoadEvent.TYPE_LOAD;
            loadObservable.notifyObservers(adLoadEvent);
            return;
        }
        // At the root an all-failed chain still reports the request; a failed child group reports
        // nothing here.
        if (allLoadersFailed()) {
            if (parentGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adCode);
            }
        } else {
            if (isChainValid() && !usedCacheAd) {
                if (parentGroup == null) {
                    adWorker.uploadAdUnitRequestEvent(adCode);
                }
                return;
            }
            // After start, a best loader is reported at any level and the root always reports; a
            // child without a best loader falls through to the chain check below.
            if (started) {
                if (getBestLoader() != null) {
                    adWorker.uploadAdUnitRequestEvent(adCode);
                    return;
                }
                if (parentGroup == null) {
                    adWorker.uploadAdUnitRequestEvent(adCode);
                    return;
                }
            }
            if (isChainValid()) {
                adWorker.uploadAdUnitRequestEvent(adCode);
            }
        }
    }

    protected void showLoader(AdLoader loader) {
        // The event carries this group, not the loader argument, as its loader.
        if (hasObservers()) {
            final AdLoadEvent adLoadEvent = new AdLoadEvent(StringDecoder.decode(""));
            adLoadEvent.type = AdLoadEvent.TYPE_SOURCE;
            adLoadEvent.loader = this;
            loadObservable.notifyObservers(adLoadEvent);
        } else {
            // Without observers the best loader is offered to the shared cache pool, the debug
            // task runs on the UI thread, and the cache pool for cacheKey is refreshed if a worker
            // is attached.
            tryShareCachePool(getBestLoader());
            StringDecoder.decode("");
            ThreadUtils.runInUIThread(new AdDebugLoadTask(AdCascadeLoader.this, loader));
            AdWorker worker = this.adWorker;
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    }

    @Override
    public void refresh() {
        // Clears results from the previous round; an empty chain ends the request at once through
        // finishRequest.
        loaderList.clear();
        if (isEmpty()) {
            finishRequest();
            return;
        }
        AdLoader nextLoader;
        for (AdLoader loader = firstLoader; loader != null; loader = nextLoader) {
            StringDecoder.decode("");
            loader.getIndex();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getSource().getSourceType();
            StringDecoder.decode("");
            debugLog.append(StringDecoder.decode("")).append(priority)
                    .append(StringDecoder.decode(""));
            // Every loader in the chain is started in order and each start is counted as one unit
            // request.
            loader.load();
            adWorker.addUnitRequestNum(adCode);
            nextLoader = loader.getNextLoader();
            if (nextLoader == null) {
                // Only the tail loader's ecpm is kept, which finishRequest later publishes as the
                // price of this level.
                lastEcpm = loader.getEcpm();
            }
        }
        // startTime is used as the delay in milliseconds for the deferred AdLoadRunnable; an early
        // show or an all-failed result cancels it.
        mainHandler.postDelayed(new AdLoadRunnable(AdCascadeLoader.this), startTime);
        loadState.nextToShow = firstLoader;
    }


    @Override
    protected void onHeadChanged(AdLoader newHead) {
        StringDecoder.decode("");
        newHead.getIndex();
        StringDecoder.decode("");
        newHead.getPositionId();
        StringDecoder.decode("");
        newHead.getEcpm();
        debugLog.append(StringDecoder.decode("")).append(newHead.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(newHead.getPositionId())
                .append(StringDecoder.decode("")).append(newHead.getWeightL())
                .append(StringDecoder.decode(""));
        // Same handling as onLoaderSelected, applied when a loader becomes the new head.
        onLoaderResult(newHead);
        loadAd();
    }

    protected void finishRequest() {
        // lastEcpm stays at -1 until refresh runs over a non-empty chain, so no price event goes
        // out for an empty level.
        if (hasObservers() && lastEcpm >= 0) {
            final AdLoadEvent adLoadEvent = new AdLoadEvent(StringDecoder.decode(""));
            adLoadEvent.type = AdLoadEvent.TYPE_PRICE;
            adLoadEvent.ecpm = lastEcpm;
            loadObservable.notifyObservers(adLoadEvent);
        }
        // A child level clears its debug log and refreshes the parent, passing control one level
        // up instead of reporting itself.
        if (parentGroup != null) {
            StringDecoder.decode("");
            debugLog.setLength(0);
            parentGroup.refresh();
        } else {
            StringDecoder.decode("");

            // A TYPE_SOURCE event with no loader set tells observers this level produced no
            // result.
            if (hasObservers()) {
                final AdLoadEvent adLoadEvent = new AdLoadEvent(StringDecoder.decode(""));
                adLoadEvent.type = AdLoadEvent.TYPE_SOURCE;
                loadObservable.notifyObservers(adLoadEvent);
            } else {
                if (tryShareCachePool(null)) {
                    usedCacheAd = true;
                }
                // A best loader, possibly taken from the cache pool just above, marks the request
                // initialized and posts the loaded notification; otherwise the failed task is
                // posted on the UI thread.
                if (getBestLoader() != null) {
                    initialized = true;
                    usedCacheAd = true;
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdLoadedNotifyTask(AdCascadeLoader.this));
                } else {
                    StringDecoder.decode("");
                    ThreadUtils.runInUIThread(new AdFailedTask(AdCascadeLoader.this));
                }
                AdWorker worker = this.adWorker;
                if (worker != null) {
                    worker.refreshCacheToAdCachePool(cacheKey);
                }
            }
            // The root marks the request dispatched whether it succeeded or failed, which blocks
            // later early shows in onLoaderResult.
            requestDispatched = true;
        }
    }


    public static final class LoadObservable extends Observable {
        @Override
        public void notifyObservers(Object arg) {
            // java.util.Observable only notifies while its changed flag is set and clears it
            // afterwards, so it is set again on every call.
            setChanged();
            super.notifyObservers(arg);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * 记录当前候选广告与下一个待展示的广告
     */
    public static final class LoadState {
        /**
         * Filled in by onLoaderResult from the head of the chain; findLoadState lets a child reuse
         * a parent's state only when this is non-null.
         */
        public AdLoader candidate;

        /**
         * Starts as the first loader after refresh and is moved by onLoaderResult to
         * currentLoader, the candidate's next loader, or the parent's first loader.
         */
        public AdLoader nextToShow;
    }

    public static final class AdLoadEvent {
        /**
         * 事件类型：重新加载、分层结果（loader 为空即无结果）、分层价格
         */
        public static final int TYPE_LOAD = 1;
        public static final int TYPE_SOURCE = 2;
        public static final int TYPE_PRICE = 3;

        public final String message;

        /**
         * Holds one of the TYPE_ constants above.
         */
        public int type;

        /**
         * Set only for TYPE_PRICE events, from lastEcpm.
         */
        public double ecpm;

        /**
         * Set only by showLoader; finishRequest sends TYPE_SOURCE with this left null.
         */
        public AdCascadeLoader loader;

        static {
            StringHelper.register("",
                    "", "");
        }

        public AdLoadEvent(String message) {
            this.message = message;
        }
    }

    /**
     * -1 marks that no tail ecpm has been recorded yet.
     */
    private double lastEcpm = -1;

    /**
     * Becomes true once a result has been shown early or the root has finished; it stops any
     * second early show.
     */
    protected boolean requestDispatched;

    public AdLoader fetchLoader2(boolean ctnLoad) {
        // Returns nothing unless the cache-ad flag is set; then it reads the succeeded loader
        // starting from the head.
        if (usedCacheAd) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            if (!ctnLoad) {
                return null;
            }
            // With an empty chain and ctnLoad set, one loader is pulled from the normal pool, put
            // at the head, and the method recurses to read the chain again.
            final AdLoader cached = getCachedLoader(false);
            if (cached != null) {
                StringDecoder.decode("");
                cached.getPositionId();
                usedCacheAd = true;
                addLoaderToHead(cached);
                return fetchLoader2(ctnLoad);
            }
        }
        return null;

    }

    /**
     * 所有广告源都失败时，从缓存池里取一个广告顶上
     */
    protected void checkCachedLoaders(boolean useHighEcpmPool) {
        // Does nothing when the pool has no loader; onLoaderResult calls this with true once every
        // loader has failed.
        AdLoader cached = getCachedLoader(useHighEcpmPool);
        if (cached != null) {
            usedCacheAd = true;
            addLoaderToHead(cached);
        }
    }

    protected void onLoaderResult(AdLoader adLoader) {
        // An empty chain returns before any state, counter or log is touched.
        if (isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        // 在已有加载结果的广告中选出候选广告
        for (AdLoader virtualAdLoader = firstLoader; virtualAdLoader != null && virtualAdLoader.mHasLoadResult; virtualAdLoader = virtualAdLoader.getNextLoader()) {
            // The candidate is replaced only while it has not succeeded, so it ends as the first
            // succeeded loader among the leading loaders that have results, e.g. A failed, B
            // succeeded, C pending gives B.
            AdLoader maxLoader = loadState.candidate;
            if (maxLoader != null) {
                if (!maxLoader.loadSucceed) {
                    loadState.candidate = virtualAdLoader;
                }
            } else {
                loadState.candidate = virtualAdLoader;
            }
        }
        if (loadState.candidate != null) {
            // A chosen currentLoader takes priority as next to show; otherwise the candidate's
            // successor, then the parent's first loader; with none of these the old value is kept.
            if (currentLoader != null) {
                loadState.nextToShow = currentLoader;
            } else {
                final AdLoader next = loadState.candidate.getNextLoader();
                if (next != null) {
                    loadState.nextToShow = next;
                } else if (parentGroup != null && parentGroup.firstLoader != null) {
                    loadState.nextToShow = parentGroup.firstLoader;
                }
            }
        }

        debugLog.append(StringDecoder.decode(""));
        debugLog.append(adLoader.getPositionId());
        debugLog.append(StringDecoder.decode(""));
        debugLog.append(adLoader.getWeightL());
        debugLog.append(StringDecoder.decode(""));

        if (adLoader.loadSucceed) {
            adWorker.addAdLoadedSuccessCount(adCode);
            // After start, a success is detached, cached and added to loaderList, and cacheAllowed
            // is set; the cache pool is refreshed only if the request was already dispatched.
            if (started) {
                StringDecoder.decode("");
                adLoader.getIndex();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getPositionId();
                debugLog.append(StringDecoder.decode(""));
                logAndDetach(adLoader, true);
                adWorker.autoPutCache(cacheKey, adLoader);
                debugLog.append(StringDecoder.decode(""));

                addLoader(adLoader);
                cacheAllowed = true;
                loaderList.add(adLoader);
                if (requestDispatched) {
                    adWorker.refreshCacheToAdCachePool(this.cacheKey);
                }
                ensureLoaded();
                return;
            }
            final boolean earlyCtn = isLoaderReady(adLoader);
            // The first ready success before dispatch cancels the delayed task, goes to the head,
            // becomes currentLoader and is shown at once.
            if (!requestDispatched && earlyCtn) {
                mainHandler.removeCallbacksAndMessages(null);
                usedCacheAd = true;
                debugLog.append(StringDecoder.decode(""));
                logAndDetach(adLoader, true);
                adWorker.autoPutCache(cacheKey, adLoader);
                addLoaderToHead(adLoader);
                StringDecoder.decode("");
                adLoader.getIndex();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getPositionId();
                currentLoader = adLoader;
                showLoader(adLoader);
                requestDispatched = true;
            } else {
                // Not ready or already dispatched: the success is only kept as currentLoader when
                // its weight is lower, and is still cached.
                if (currentLoader == null || currentLoader.getWeightL() > adLoader.getWeightL()) {
                    currentLoader = adLoader;
                }
                StringDecoder.decode("");
                adLoader.getIndex();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getPositionId();
                debugLog.append(StringDecoder.decode(""));
                logAndDetach(adLoader, true);
                adWorker.autoPutCache(cacheKey, adLoader);
            }
            return;
        }
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        adLoader.getPositionId();
        // After start a failure needs no further handling.
        if (started) {
            StringDecoder.decode("");
            return;
        }
        // A failure can release an earlier success that was held back: if it is now ready and
        // nothing was dispatched, it is shown.
        if (currentLoader != null && !requestDispatched && isLoaderReady(currentLoader)) {
            mainHandler.removeCallbacksAndMessages(null);
            usedCacheAd = true;
            StringDecoder.decode("");
            currentLoader.getIndex();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            StringDecoder.decode("");
            currentLoader.getPositionId();
            addLoaderToHead(currentLoader);
            showLoader(currentLoader);
            requestDispatched = true;
            return;
        }
        // Only when every loader failed and no success is held: the delayed task is cancelled, the
        // cache flag reset, a high-ecpm cached loader tried, and the request finished.
        if (allLoadersFailed() && currentLoader == null) {
            mainHandler.removeCallbacksAndMessages(null);
            usedCacheAd = false;
            checkCachedLoaders(true);
            if (!started) {
                StringDecoder.decode("");
                finishRequest();
            }
        }
        ensureLoaded();
    }


}

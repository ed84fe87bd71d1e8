/*
 * Manages a chain of ad loaders (firstLoader to lastLoader) and decides, when an ad is shown,
 * which loader actually displays it. The loadSucceeded flag is set by handleLoadResult whenever
 * onHeadChanged or onLoaderSelected reports a loader, and it gates both fetchLoader and showAd.
 * isAvailable and showAd share one repair step: a cached, vAdPosId or high-eCPM-pool head that has
 * already had its show transferred is detached with logAndDetach and replaced at the head by a
 * fresh cached loader from the same pool, and then the method runs again. showAd then compares the
 * head against candidates from AdLoaderSelector, moves any winner to the head, returns a non-cache
 * loser to the worker cache, and shows the winner through toEntity.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.AdStatisticsReporter;

/**
 * 分层加载组，实现分层竞价功能
 */
public class AdStratifyGroup extends AdLoaderGroup {

    /**
     * 头部加载器是否加载成功
     */
    private boolean loadSucceeded;

    /**
     * Builds groupTag from the inherited vAdPosId and priority plus the request's position id, so
     * these fields must already be set by the super constructor.
     */
    public AdStratifyGroup(AdLoadRequest adLoadRequest) {
        super(adLoadRequest);

        String businessType = StringDecoder.decode("");
        // The business-type part of the tag takes a different value when the worker runs in
        // vAdPosId request mode.
        if (this.adWorker.isVAdPosIdRequestMode()) {
            businessType = StringDecoder.decode("");
        }
        this.groupTag = StringDecoder.decode("")
                + vAdPosId
                + StringDecoder.decode("")
                + adLoadRequest.getPositionId()
                + StringDecoder.decode("")
                + this.priority
                + StringDecoder.decode("")
                + businessType
                + StringDecoder.decode("");
    }

    /**
     * Turns the outcome of the reporting loader (not the best loader) into loadSucceeded and a
     * UI-thread callback. An empty group returns early and leaves loadSucceeded at its previous
     * value.
     */
    private void handleLoadResult(AdLoader adLoader) {
        if (isEmpty()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // On success the flag is set before AdLoadedNotifyTask2 is posted, so a fetchLoader or
        // showAd call made from that notification already sees the group as loaded.
        if (adLoader.loadSucceed) {
            this.loadSucceeded = true;
            AdLoader current = getBestLoader();
            if (null != current) {
                StringDecoder.decode("");
                current.getSceneAdId();
                StringDecoder.decode("");
                current.getPositionId();
                StringDecoder.decode("");
                current.getEcpmByProperty();
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            adLoader.getIndex();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");

            ThreadUtils.runInUIThread(new AdLoadedNotifyTask2(this));
        } else {
            this.loadSucceeded = false;
            // On failure the flag is cleared first, so later showAd calls fail with -500 until
            // another loader succeeds.
            ThreadUtils.runInUIThread(new AdFailedRunnable(this));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 创建分层加载组，若 adLoader 尚未归属于某个分层加载组，则将其挂到新建的组下
     *
     * @param adLoadRequest 广告加载请求
     * @param adLoader      广告加载器
     */
    public static AdStratifyGroup create(
            AdLoadRequest adLoadRequest, AdLoader adLoader) {
        // The new group's chain starts as the single loader adLoader, whether or not the loader is
        // then reparented.
        AdStratifyGroup parentGroup = new AdStratifyGroup(adLoadRequest);
        parentGroup.firstLoader = adLoader;
        parentGroup.lastLoader = adLoader;
        // Only a loader without an AdStratifyGroup parent is detached from its current chain and
        // reparented. A loader that already has one stays with its old parent, while the new group
        // still points at it. The chain ends are assigned again after logAndDetach so that,
        // whatever the detach did, they still name adLoader.
        if (adLoader.getParentAdLoaderStratifyGroup() == null || !(adLoader.getParentAdLoaderStratifyGroup() instanceof AdStratifyGroup)) {
            parentGroup.debugLog.append(StringDecoder.decode(""));
            parentGroup.logAndDetach(adLoader, true);
            parentGroup.firstLoader = adLoader;
            parentGroup.lastLoader = adLoader;
            // 保存所属的分层加载组
            adLoader.setParentAdLoaderStratifyGroup(parentGroup);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return parentGroup;
    }

    /**
     * 加载成功时获取可用的广告加载器 {@link AdLoader}
     * 1. 存在当前加载器时，返回其成功的加载器
     * 2. 否则在 isRealShowFlag 为 true 时，将一个缓存的加载器移到头部后返回最优加载器
     *
     * @param isRealShowFlag 为 true 时允许从缓存中取加载器
     * @return 广告加载器对象，没有可用的时返回 null
     */
    @Override
    public AdLoader fetchLoader(boolean isRealShowFlag) {
        if (loadSucceeded) {
            AdLoader current = this.firstLoader;
            int i = 0;
            // When a head exists its getSucceedLoader result is returned even if that is null; the
            // cache fallback below runs only when there is no head.
            if (current != null) {
                AdLoader succeedLoader = current.getSucceedLoader();
                for (; i < 10; i++) {}
                return succeedLoader;
            }
            if (!isRealShowFlag) {
                for (; i < 10; i++) {}
                return null;
            }
            // 取一个缓存的广告加载器放到头部
            AdLoader loaderCached = getCachedLoader(false);
            if (loaderCached != null) {
                StringDecoder.decode("");
                loaderCached.getPositionId();
                addLoaderToHead(loaderCached);

                // The return value is whatever getBestLoader picks after the insert, which need
                // not be loaderCached itself.
                AdLoader bestAd = getBestLoader();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return bestAd;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Reports whether the group has a showable loader. This check can change the chain: a
     * transferred-show cached head is detached, a replacement cache is put at the head, and the
     * method recurses. The recursion stops once the head has not transferred its show or no
     * replacement exists. For example, head A (cache, transferred) with cache B available makes B
     * the head, and the next call returns true if B has not transferred. A group with no best
     * loader returns false.
     */
    @Override
    public boolean isAvailable() {
        AdLoader current = getBestLoader();
        AdLoader dvCache;
        if (current != null) {
            if (current.isCache()
                    || current.isVADPosIdRequest()
                    || current.isHighEcpmPoolCache()) {
                // Short-circuiting means getCachedLoader is only queried when the head has
                // transferred its show. The lookup uses the same pool type as the head.
                if (current.isHasTransferShow() && (dvCache = this.getCachedLoader(current.isHighEcpmPoolCache())) != null) {
                    StringDecoder.decode("");
                    dvCache.getPositionId();
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(current, true);

                    // 将可用的缓存加载器转移到最前面
                    addLoaderToHead(dvCache);
                    boolean available = isAvailable();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return available;
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // A cached head with no replacement still counts as available here, even though
                // showAd will fail it with 506 or 503.
                return true;
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    @Override
    protected void onLoaderSelected(AdLoader adLoader) {
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showAd(Activity activity, int containerViewGroupId) {
        StringDecoder.decode("");
        // Without a successful load, nothing is inspected and the listener gets -500.
        if (loadSucceeded) {
            AdLoader current = getBestLoader();
            if (null == current) {
                // A missing head reports 506 only in vAdPosId mode with a listener; every other
                // case, including vAdPosId mode with no listener, takes the 509 path below.
                if (adWorker != null && adWorker.isVAdPosIdRequestMode() && listener != null) {
                    ErrorInfo errorInfo = new ErrorInfo(506, StringDecoder.decode(""));
                    listener.onAdShowFailed(errorInfo);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                StringDecoder.decode("");
                ErrorInfo errorInfo = new ErrorInfo(509, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdShowFailed(errorInfo);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            // The head is bound to this group before any swap, so show callbacks from it resolve
            // back here.
            current.setParentAdLoaderStratifyGroup(this);

            StringDecoder.decode("");
            if (
                current.isCache()
                || current.isVADPosIdRequest()
                || current.isHighEcpmPoolCache()
            ) {
                // A transferred-show head is never shown again. It is swapped for a fresh cache of
                // the same pool and showAd recurses, or, when none exists, the show fails with 506
                // in vAdPosId mode and 503 otherwise. The failure is also recorded on the head
                // through showFailStat.
                if (current.isHasTransferShow()) {
                    StringDecoder.decode("");
                    current.getPositionId();
                    AdLoader oldCache = this.getCachedLoader(current.isHighEcpmPoolCache());
                    if (oldCache != null) {
                        StringDecoder.decode("");
                        oldCache.getPositionId();
                        debugLog.append(StringDecoder.decode(""));
                        logAndDetach(current, true);

                        // 将可用的缓存加载器转移到最前面
                        addLoaderToHead(oldCache);

                        showAd(activity, containerViewGroupId);
                    } else {
                        StringDecoder.decode("");
                        if (adWorker != null && adWorker.isVAdPosIdRequestMode() && listener != null) {
                            current.showFailStat(StringDecoder.decode(""));
                            ErrorInfo errorInfo = new ErrorInfo(506, StringDecoder.decode(""));
                            listener.onAdShowFailed(errorInfo);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        } else {
                            current.showFailStat(StringDecoder.decode(""));
                            ErrorInfo errorInfo = new ErrorInfo(503, StringDecoder.decode(""));
                            if (listener != null) {
                                listener.onAdShowFailed(errorInfo);
                            }
                        }
                    }
                    for (int i = 0; i < 10; i++) {}
                    return;
                }
            }

            StringDecoder.decode("");
            current.getPositionId();

            // Whether the head has hit its impression limit is passed to the selector so the head
            // can be ranked below other candidates.
            boolean onceMaxShow = AdLoadCache.hasImpressionLimit(current);

            AdLoader perfectAdLoader;
            // Without eCPM bidding a single replacement is chosen; otherwise the bidding branch
            // below also obtains a runner-up for reporting.
            if (!ecpmEnabled) {
                perfectAdLoader = AdLoaderSelector.selectBestLoader(
                    vAdPosId,
                    adWorker,
                    current,
                    onceMaxShow
                );

                // A better loader takes the head. The outbid head, if it was not itself a cache,
                // goes into the worker cache under cacheKey and the pool is refreshed, so its
                // filled ad stays usable.
                if (perfectAdLoader != null) {
                    // 添加广告到对应位置
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(current, true);
                    addLoaderToHead(perfectAdLoader);

                    if (!current.isCache()) {
                        adWorker.autoPutCache(cacheKey, current);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }

                    StringDecoder.decode("");
                    perfectAdLoader.getEcpm();
                    StringDecoder.decode("");
                    current.getEcpm();
                    StringDecoder.decode("");
                } else {
                    // With no better loader, a head whose cache is still valid is not shown. A
                    // cache head gives back one quote count, one request is reported,
                    // loadSucceeded is cleared, and the listener gets -500. A head whose cache is
                    // not valid falls through and is shown as is.
                    if (AdLoadCache.isCacheValid(current)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if (current.isCache()) {
                            StringDecoder.decode("");
                            current.subCacheQuoteCount();
                        }

                        AdStatisticsReporter.reportAdRequestTimes(current.getStatisticsAdBean(), 1);
                        //当前Loader不可用，需要更新成功标记
                        this.loadSucceeded = false;
                        //回调广告展示失败
                        if (listener != null) {
                            ErrorInfo errorInfo =
                                    new ErrorInfo(
                                            -500,
                                            StringDecoder.decode("")
                                    );
                            listener.onAdShowFailed(errorInfo);
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        return;
                    } else {
                        StringDecoder.decode("");
                    }
                    perfectAdLoader = current;
                }
            } else {
                // Index 0 is the winner and index 1 the runner-up, so the returned array must have
                // at least two slots; either may be null.
                AdLoader[] loaders = AdLoaderSelector.selectCandidateLoaders(
                    vAdPosId,
                    adWorker,
                    current,
                    onceMaxShow,
                    false
                );

                perfectAdLoader = loaders[0];
                AdLoader secondLoader = loaders[1];

                if (perfectAdLoader != null) {
                    // In this branch a cache head gives back its quote count before it is
                    // detached, while the non-bidding branch only does so on its failure path.
                    if (current.isCache()) {
                        // 减少等待展示的缓存的展示数量记录
                        current.subCacheQuoteCount();
                    }

                    // 添加广告到对应位置
                    debugLog.append(StringDecoder.decode(""));
                    logAndDetach(current, true);
                    addLoaderToHead(perfectAdLoader);

                    if (!current.isCache()) {
                        adWorker.autoPutCache(cacheKey, current);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }

                    // The outbid head's request is reported only while its cache is still valid.
                    if (AdLoadCache.isCacheValid(current)) {
                        AdStatisticsReporter.reportAdRequestTimes(current.getStatisticsAdBean(), 1);
                    }

                    StringDecoder.decode("");
                    perfectAdLoader.getEcpm();
                    StringDecoder.decode("");
                    current.getEcpm();
                    StringDecoder.decode("");
                } else {
                    if (AdLoadCache.isCacheValid(current)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        if (current.isCache()) {
                            StringDecoder.decode("");
                            current.subCacheQuoteCount();
                        }

                        AdStatisticsReporter.reportAdRequestTimes(current.getStatisticsAdBean(), 1);

                        //当前Loader不可用，需要更新成功标记
                        this.loadSucceeded = false;
                        //回调广告展示失败
                        if (listener != null) {
                            ErrorInfo errorInfo =
                                    new ErrorInfo(
                                            -500,
                                            StringDecoder.decode("")
                                    );
                            listener.onAdShowFailed(errorInfo);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        return;
                    } else {
                        StringDecoder.decode("");
                    }
                    perfectAdLoader = current;
                }

                // 上报竞价结果
                AdBiddingUtils.reportBiddingWin(perfectAdLoader, current, secondLoader);
            }

            // The shown object is the one toEntity returns, built with this group's context,
            // params, adCode and listener. It is reparented to this group before show.
            perfectAdLoader = perfectAdLoader.toEntity(
                    context,
                    adWorker,
                    params,
                    adCode,
                    listener
            );
            perfectAdLoader.setParentAdLoaderStratifyGroup(this);
            perfectAdLoader.show(activity, containerViewGroupId);
        } else {
            StringDecoder.decode("");

            ErrorInfo errorInfo = new ErrorInfo(-500, StringDecoder.decode(""));
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void loadAd() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void refresh() {
        if (isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        this.firstLoader.getPositionId();
        ThreadUtils.runInUIThread(new AdHeadRefreshTask(this), false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onHeadChanged(AdLoader adLoader) {
        if (adLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        StringDecoder.decode("");
        adLoader.getIndex();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        handleLoadResult(adLoader);
        for (int i = 0; i < 10; i++) {}
    }
}

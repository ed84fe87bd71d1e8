/*
 * Loads the high-eCPM ad position configuration and fills the ad cache pool for each configured
 * position, one ad load per position at a time. Configuration comes from the network through
 * PositionConfigController, with the copy held by AdCacheStore as a fallback; fetchConfigCached
 * reuses that copy while it is fresh. It is then flattened into one list of success-pool and
 * error-pool items. preload works through that list in batches via loadPendingBatch and loadItem,
 * while loadPosition and loadPositionFromConfig load a single matching position. After each load,
 * scheduleLoad posts a delayed retry to the UI thread that keeps calling loadPosition until
 * AdLoaderCache2 reports a cached ad for the position. The loadingPositions set, guarded by the
 * read-write lock, keeps two loads of one position from running together.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.ErrorPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.SuccessPositionConfigItem;
import com.xm.ark.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.CacheOperateBootstrap;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;
import unnamed.StringHelper;

/**
 * 高ecpm广告位配置获取和手动插入缓存池工具类
 */
public final class HighEcpmPositionLoader {

    /**
     * Holder idiom: the single instance is built when getInstance first touches Holder, and the
     * JVM makes that class initialization thread-safe.
     */
    public static class Holder {
        private static final HighEcpmPositionLoader instance = new HighEcpmPositionLoader();
    }

    /**
     * Queue for batch loading, replaced wholesale by each preload; loadItem removes an item when
     * it starts or skips it, so index 0 is always the next item to try.
     */
    private List<HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    /**
     * Position types with an ad load in flight; read and written only under the lock.
     */
    private final Set<String> loadingPositions = new HashSet<>();
    /**
     * Per-position retry counter that sets the scheduled retry delay; a null or absent entry
     * counts as zero.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types with a delayed retry already posted, so at most one pending retry exists per
     * position.
     */
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Timestamps passed to loadFillHighEcpmPool; cacheTime is the last successful network fetch
     * and starts at 0, so the first fetchConfigCached always goes to the network.
     */
    private long lastRequestTime;
    private long cacheTime;
    private long lastLoadTime;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String logTag = StringDecoder.decode("");

    public static HighEcpmPositionLoader getInstance() {
        return Holder.instance;
    }

    public HighEcpmPositionLoader() {
    }

    /**
     * Always requests fresh configuration and, on success, flattens it, hands it to the listener
     * and only then stores it.
     */
    private void fetchConfig(final ICommonRequestListener<List<HighEcpmPositionConfigItem>> listener) {
        lastRequestTime = System.currentTimeMillis();
        // Read before the request so a stored copy can stand in if the request fails.
        final HighEcpmPositionConfigBean highEcpmPositionConfigBean = AdCacheStore.loadHighEcpmConfig();
        PositionConfigController.getInstance(SdkBootstrap.getApplication()).requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>(){

            @Override
            public void onSuccess(HighEcpmPositionConfigBean aFlattened) {
                cacheTime = System.currentTimeMillis();
                lastLoadTime = System.currentTimeMillis();
                List<HighEcpmPositionConfigItem> flattened = flattenConfig(aFlattened);
                listener.onSuccess(flattened);
                AdCacheStore.saveHighEcpmConfig(aFlattened);
            }

            @Override
            public void onFail(String errorMsg) {
                lastLoadTime = System.currentTimeMillis();
                // The failure is reported as a statistics event whether or not a stored copy can
                // replace it.
                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.eventName = StringDecoder.decode("");
                statisticsAdBean.errorMessage = errorMsg;
                AdStatisticsReporter.reportJsonObject(statisticsAdBean);
                // With a stored copy the caller still sees success, built from the older config;
                // only with no copy does onFail reach the listener.
                if (highEcpmPositionConfigBean != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onSuccess(flattenConfig(highEcpmPositionConfigBean));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * Entry point for batch filling: at most concurrencyCount positions start loading at first,
     * and each finished load pulls in the next pending item.
     */
    public void preload(int concurrencyCount) {
        StringDecoder.decode("");
        fetchConfigCached(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> data) {
                // The fetched list becomes the queue that loadPendingBatch and loadFirstPending
                // consume.
                pendingItems = data;
                loadPendingBatch(concurrencyCount);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Loads one position only while AdPreloader is running; this is also the path every scheduled
     * retry takes through onScheduledLoad.
     */
    public void loadPosition(final String positionType) {
        if (!AdPreloader.getInstance().isRunning()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        fetchConfigCached(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> allItems) {
                // An empty or null config ends the call quietly, which also ends that position's
                // retry chain.
                if (allItems == null || allItems.isEmpty()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                // Only the first item whose numeric position type, turned into a string, matches
                // is loaded; later duplicates are ignored.
                for (HighEcpmPositionConfigItem item : allItems) {
                    String adPositionType = String.valueOf(item.getAdPositionType());
                    if (!positionType.equals(adPositionType)) {
                        continue;
                    }
                    loadItemDirect(item);
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFail(String errorMsg) {

            }

        });
    }

    /**
     * Same matching as loadPosition, but it skips the AdPreloader check and always asks the
     * network for fresh config instead of using the 12-hour copy.
     */
    public void loadPositionFromConfig(final String positionType) {
        StringDecoder.decode("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> allItems) {
                if (allItems != null && !allItems.isEmpty()) {
                    for (HighEcpmPositionConfigItem item : allItems) {
                        String adPositionType = String.valueOf(item.getAdPositionType());
                        if (!positionType.equals(adPositionType)) {
                            continue;
                        }
                        loadItemDirect(item);
                        return;
                    }
                    StringHelper.touchThreeStrings("", "", "");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Like fetchConfig, but it answers straight from the stored copy when one exists and the last
     * network success is recent.
     */
    private void fetchConfigCached(final ICommonRequestListener<List<HighEcpmPositionConfigItem>> listener) {
        lastRequestTime = System.currentTimeMillis();
        final HighEcpmPositionConfigBean highEcpmPositionConfigBean = AdCacheStore.loadHighEcpmConfig();
        // a stored config is reused for up to 12 hours
        if (System.currentTimeMillis() - cacheTime > 43200000L
            || highEcpmPositionConfigBean == null) {
            PositionConfigController.getInstance(SdkBootstrap.getApplication()).requestHighEcpmConfig(
                    new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                        @Override
                        public void onSuccess(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
                            cacheTime = System.currentTimeMillis();
                            lastLoadTime = System.currentTimeMillis();
                            listener.onSuccess(flattenConfig(highEcpmPositionConfigBean));
                            AdCacheStore.saveHighEcpmConfig(highEcpmPositionConfigBean);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            lastLoadTime = System.currentTimeMillis();
                            StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                            statisticsAdBean.eventName = StringDecoder.decode("");
                            statisticsAdBean.errorMessage = errorMsg;
                            AdStatisticsReporter.reportJsonObject(statisticsAdBean);
                            if (highEcpmPositionConfigBean != null) {
                                listener.onSuccess(flattenConfig(highEcpmPositionConfigBean));
                            } else {
                                listener.onFail(errorMsg);
                            }
                        }
                    }
            );
        } else {
            // Cache hit: no request is made, but lastLoadTime is still refreshed for the next
            // loadFillHighEcpmPool call.
            lastLoadTime = System.currentTimeMillis();
            listener.onSuccess(flattenConfig(highEcpmPositionConfigBean));
        }
    }

    /**
     * Success-pool items come before error-pool items in the result; null or empty lists add
     * nothing, while a null config itself throws NullPointerException.
     */
    private List<HighEcpmPositionConfigItem> flattenConfig(HighEcpmPositionConfigBean config) {
        List<HighEcpmPositionConfigItem> allItems = new ArrayList<>();
        List<SuccessPositionConfigItem> successItems = config.successPoolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            allItems.addAll(successItems);
        }
        List<ErrorPositionConfigItem> errorItems = config.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            allItems.addAll(errorItems);
        }
        return allItems;
    }

    /**
     * Drops queue items whose position already has a cached ad, then starts up to concurrencyCount
     * loads. For example, with 5 pending, 2 cached and concurrencyCount 4, the queue shrinks to 3
     * and 3 loads start.
     */
    private void loadPendingBatch(int concurrencyCount) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        List<HighEcpmPositionConfigItem> loadedItems = new ArrayList<>();
        for (HighEcpmPositionConfigItem item : pendingItems) {
            String adPositionType = String.valueOf(item.getAdPositionType());
            if (((AdLoaderCache2) AdCachePool.getCacheManager()).hasCache(adPositionType)) {
                loadedItems.add(item);
            }
        }
        // Removing with a separate list keeps the for-each loop above free of concurrent
        // modification.
        pendingItems.removeAll(loadedItems);
        if (!pendingItems.isEmpty()) {
            if (pendingItems.size() < concurrencyCount) {
                concurrencyCount = pendingItems.size();
            }
            // Each loadItem call removes the head item, so get(0) moves forward; the isEmpty check
            // stops the loop once the nested loadFirstPending calls in loadItem have drained the
            // queue early.
            for (int i = 0; i < concurrencyCount; i++) {
                if (pendingItems.isEmpty()) {
                    break;
                }
                loadItem(pendingItems.get(0));
            }
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * Starts a pool-fill load for one queued item; its callbacks chain to the next queued item, so
     * a batch keeps about the same number of loads in flight.
     */
    private void loadItem(final HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        // A position that is already loading is dropped from the queue, and the next item is tried
        // in its place.
        if (isLoading(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            pendingItems.remove(item);
            loadFirstPending();
            return;
        }
        SceneAdRequest sceneAdRequest = new SceneAdRequest(poolId);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        AdWorker adWorker = new AdWorker(SdkBootstrap.getApplication(), sceneAdRequest, adWorkerParams, new AdListenerAdapter() {
            @Override
            public void onAdFailed(String errorMsg) {
                StringHelper.touchThreeStrings("", "", "");
                // The next queued item starts before this position is unmarked, so a later queue
                // entry for the same position type is still treated as busy.
                loadFirstPending();
                unmarkLoading(positionType);
                List<PositionConfigItem> list = item.getAdConfig();
                List<PositionConfigItem> bidConfigList = item.getBidConfigs();
                // After a failure, a retry is scheduled only when the item carries ad configs or
                // bid configs; a success always schedules one, and scheduleLoad returns at once if
                // the ad is cached.
                boolean isGMPool = (list != null && !list.isEmpty()) || (bidConfigList != null && !bidConfigList.isEmpty());
                if (isGMPool) {
                    scheduleLoad(positionType);
                }
            }

            @Override
            public void onAdLoaded() {
                StringHelper.touchThreeStrings("", "", "");
                loadFirstPending();
                unmarkLoading(positionType);
                scheduleLoad(positionType);
            }
        });
        StringDecoder.decode("");
        StringDecoder.decode("");
        adWorker.setAdWorkerLog(StringDecoder.decode("") + poolId);
        adWorker.loadFillHighEcpmPool(item, lastRequestTime, lastLoadTime);
        // Removal and marking follow the load call; until markLoading runs, isLoading still
        // reports this position as free.
        pendingItems.remove(item);
        markLoading(positionType);
    }

    /**
     * Single-position load used by loadPosition and loadPositionFromConfig; it leaves pendingItems
     * alone and passes null worker params.
     */
    private void loadItemDirect(final HighEcpmPositionConfigItem item) {
        final String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        final SceneAdRequest sceneAdRequest = new SceneAdRequest(poolId);
        // A busy position is skipped without any retry, because the load already in flight will
        // schedule its own.
        if (isLoading(positionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // Both outcomes reschedule, which forms the loop scheduleLoad, onScheduledLoad,
        // loadPosition and back here, until a cached ad stops it.
        AdWorker adWorker = new AdWorker(SdkBootstrap.getApplication(), sceneAdRequest, null, new AdListenerAdapter() {
            @Override
            public void onAdFailed(String errorMsg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                unmarkLoading(positionType);
                scheduleLoad(positionType);
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                unmarkLoading(positionType);
                scheduleLoad(positionType);
            }
        });
        StringDecoder.decode("");
        adWorker.loadFillHighEcpmPool(item, lastRequestTime, lastLoadTime);
        markLoading(positionType);
    }

    /**
     * Taking the read lock lets several checks run at once while markLoading and unmarkLoading
     * exclude each other.
     */
    private boolean isLoading(String positionType) {
        boolean containsLoading = false;
        try {
            lock.readLock().lock();
            if (loadingPositions.contains(positionType)) {
                containsLoading = true;
            }
        } finally {
            lock.readLock().unlock();
        }
        return containsLoading;
    }

    private void markLoading(String positionType) {
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void unmarkLoading(String positionType) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionType);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Runs the next queued item, if any, through loadItem, so a busy head is removed and the next
     * one tried in turn.
     */
    private void loadFirstPending() {
        if (!pendingItems.isEmpty()) {
            loadItem(pendingItems.get(0));
        }
    }

    /**
     * Package-level static forwarders that let other classes in this package reach the private
     * methods of a given loader.
     */
    static void unmarkLoading(HighEcpmPositionLoader loader, String positionType) {
        loader.unmarkLoading(positionType);
    }

    static void scheduleLoad(HighEcpmPositionLoader loader, String positionType) {
        loader.scheduleLoad(positionType);
    }


    static void loadPendingBatch(HighEcpmPositionLoader loader, int concurrencyCount) {
        loader.loadPendingBatch(concurrencyCount);
    }

    /**
     * Posts one delayed retry for a position that has no cached ad, using a delay based on its
     * current retry count.
     */
    private void scheduleLoad(final String positionType) {
        CacheOperateBootstrap cacheManager = AdCachePool.getCacheManager();
        boolean hasCache = ((AdLoaderCache2) cacheManager).hasCache(positionType);

        if (hasCache) {
            return;
        }

        // A retry already waiting for this position makes this call do nothing, so repeated
        // callbacks do not stack retries.
        if (scheduledPositions.contains(positionType)) {
            return;
        }
        final int retryCount;

        // A null entry is normalized to 0 and written back, so the count read in onScheduledLoad
        // is never null.
        if (retryCounts.containsKey(positionType)) {
            if (retryCounts.get(positionType) == null) {
                retryCount = 0;
                retryCounts.put(positionType, retryCount);
            } else {
                retryCount = retryCounts.get(positionType);
            }
        } else {
            retryCount = 0;
            retryCounts.put(positionType, 0);
        }

        int retryDelay;
        retryDelay = computeRetryDelay(retryCount);

        StringDecoder.decode("");
        StringDecoder.decode("");
        // The retry runs on the UI thread after retryDelay milliseconds, and retryCount is
        // captured now rather than read again when it fires.
        ThreadUtils.runInUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                onScheduledLoad(positionType, retryCount);
            }
        }, retryDelay);
        // Marked after posting; onScheduledLoad clears the mark first, so a new retry can be
        // scheduled from the load it starts.
        scheduledPositions.add(positionType);
    }

    /**
     * The retry count is raised only when an actual reload follows, so each real attempt waits a
     * little longer next time.
     */
    private void onScheduledLoad(String positionType, int retryCount) {
        scheduledPositions.remove(positionType);
        if (((AdLoaderCache2) AdCachePool.getCacheManager()).hasCache(positionType)) {
            return;
        }
        retryCounts.put(positionType, retryCount + 1);
        loadPosition(positionType);
    }

    // delay in milliseconds, growing logarithmically with the retry count
    public static int computeRetryDelay(int retryCount) {
        int retryDelay;
        {
            // Traced values: retryCount 0 gives ln(34 × 0.56155) ≈ 2.9493, times 71.45 minus 180.0
            // is about 30.73, so about 30730 ms. Count 1 gives about 32800 ms and count 10 about
            // 49200 ms. The int cast truncates the fraction.
            retryDelay = (int) ((Math.log((retryCount + 34) * 0.5615468709932208) * 71.45003445257866 - 179.9974132387273) * 1000);
        }
        return retryDelay;
    }
}

/*
 * Drives ad preloading through a single shared instance. start() asks PositionConfigController for
 * the preload configuration once, passing a PreLoadListener, and handlePreLoadConfig takes a
 * PreLoadBean and starts up to queueSize loads from its position list. Each loadConfig skips
 * positions that are already cached or in flight, otherwise starts an AdWorker whose callbacks
 * start the next pending config and then try the handoff to HighEcpmPositionLoader in preloadNext.
 * loadCached refills the cache for an AdLoaderGroup. Both paths share inFlightKeys under the
 * read-write lock, so a key is never requested twice at once here.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringHelper;

/**
 * 预请求中间层
 */
public class AdPreloader {

    private static final String TAG = StringDecoder.decode("");
    /**
     * start() flips this with compareAndSet, so only the first call requests the configuration;
     * package code can also read or change it.
     */
    final AtomicBoolean preloadStarted = new AtomicBoolean(false);
    /**
     * Keys with a running request: vAdPosId when present, else adPosId, or a group's cacheKey. A
     * plain HashSet, so every access here goes through lock.
     */
    private final Set<String> inFlightKeys = new HashSet<>();
    /**
     * Configs whose worker was started but has not called back yet; copy-on-write, so the
     * emptiness check in preloadNext needs no lock against removals in callbacks.
     */
    private final List<PreLoadBean.AdConfigBean> loadingConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Only preloadNext sets this and nothing here clears it, so the HighEcpmPositionLoader handoff
     * runs at most once.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Upper bound on loads started from one bean; each bean's adLoadQueueSize overwrites the
     * default.
     */
    private int queueSize = 3;

    private static class SingletonHolder {
        private static final AdPreloader INSTANCE = new AdPreloader();
    }

    public static AdPreloader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private boolean isInFlight(String key) {
        boolean result;
        try {
            lock.readLock().lock();
            result = inFlightKeys.contains(key);
        } finally {
            lock.readLock().unlock();
        }
        return result;
    }

    private void addInFlight(String key) {
        lock.writeLock().lock();
        try {
            inFlightKeys.add(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Called from the listener callbacks once a request finishes, freeing the key for a new
     * request.
     */
    static void removeInFlight(AdPreloader preloader, String key) {
        preloader.lock.writeLock().lock();
        try {
            preloader.inFlightKeys.remove(key);
        } finally {
            preloader.lock.writeLock().unlock();
        }
    }

    /**
     * Does nothing until the SDK is initialized. The loop bound is min(adLoadQueueSize, list
     * size): queueSize 3 with 5 positions gives 3 iterations, with 2 positions gives 2.
     */
    static void handlePreLoadConfig(AdPreloader preloader, PreLoadBean bean, boolean clearScreen) {
        Objects.requireNonNull(preloader);
        if (!SdkBootstrap.isInitialized()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        int adLoadQueueSize = bean.adLoadQueueSize;
        preloader.queueSize = adLoadQueueSize;
        StringDecoder.decode("");
        List<PreLoadBean.AdConfigBean> positionList = bean.positionList;
        StringDecoder.decode("");
        positionList.toString();
        if (!positionList.isEmpty()) {
            if (positionList.size() < preloader.queueSize) {
                adLoadQueueSize = positionList.size();
            }
            // loadConfig removes the handled entry, so always take the head of the list
            for (int i = 0; i < adLoadQueueSize; i++) {
                // A skipped config makes loadConfig recurse through preloadFirst and consume more
                // entries, so the list can run out before the counter reaches its bound.
                if (positionList.isEmpty()) {
                    break;
                }
                preloader.loadConfig(positionList, positionList.get(0), clearScreen);
            }
        } else {
            StringDecoder.decode("");
            preloader.preloadNext(clearScreen);
        }
    }

    /**
     * The handoff needs clearScreen and no outstanding preload request; compareAndSet makes it
     * happen once even if several callbacks finish together. With clearScreen false nothing is
     * loaded.
     */
    private void preloadNext(boolean clearScreen) {
        if (clearScreen && loadingConfigs.isEmpty()) {
            if (running.compareAndSet(false, true)) {
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().preload(queueSize);
            }
        } else if (!clearScreen) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * Later calls send no request.
     */
    public void start() {
        if (preloadStarted.compareAndSet(false, true)) {
            PositionConfigController.getInstance(SdkBootstrap.getApplication()).requestPreLoad(new PreLoadListener(this,true));
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * Keeps the chain going by starting the current head of the list, if any.
     */
    private void preloadFirst(List<PreLoadBean.AdConfigBean> configs, boolean clearScreen) {
        if (!configs.isEmpty()) {
            loadConfig(configs, configs.get(0), clearScreen);
        }
    }

    /**
     * With adPosId A and vAdPosId V the key is V; with an empty vAdPosId it is A. A cached or
     * in-flight key drops the config and tries the next head instead.
     */
    private void loadConfig(List<PreLoadBean.AdConfigBean> configs, PreLoadBean.AdConfigBean config, boolean clearScreen) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        String trackKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        if (AdCachePool.getEventTracker().hasCachedAd(trackKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            configs.remove(config);
            preloadFirst(configs, clearScreen);
            return;
        }
        if (isInFlight(trackKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            configs.remove(config);
            preloadFirst(configs, clearScreen);
            return;
        }
        // Marked before the worker starts, so a later call for the same key is skipped until a
        // callback frees it.
        addInFlight(trackKey);
        SceneAdRequest adRequest = new SceneAdRequest(adPosId);
        AdWorker adWorker = new AdWorker(SdkBootstrap.getApplication(), adRequest, new AdWorkerParams(), new AdListenerAdapter() {
            // Both callbacks free the key, drop the config from loadingConfigs, start the next
            // pending config from the same list and then try the handoff.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeInFlight(AdPreloader.this, trackKey);
                loadingConfigs.remove(config);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadingConfigs.size();
                StringDecoder.decode("");
                loadingConfigs.toString();
                preloadFirst(configs, clearScreen);
                preloadNext(clearScreen);
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                removeInFlight(AdPreloader.this, trackKey);
                loadingConfigs.remove(config);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadingConfigs.size();
                StringDecoder.decode("");
                loadingConfigs.toString();
                preloadFirst(configs, clearScreen);
                preloadNext(clearScreen);
            }
        });
        // Configs with a vAdPosId use the vAdPosId cache fill; others use the push cache. The
        // request itself is always built from adPosId.
        if (!TextUtils.isEmpty(vAdPosId)) {
            adWorker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            adWorker.loadPushCacheForStartPreLoad();
        }
        // Removing the config from the pending list is what lets the loop in handlePreLoadConfig
        // keep taking index 0.
        configs.remove(config);
        loadingConfigs.add(config);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        loadingConfigs.size();
        StringDecoder.decode("");
        loadingConfigs.toString();
    }

    /**
     * With load true it proceeds only when no position config is stored, or the stored one has
     * cache-empty auto push and the group's chain is valid; with load false these checks are
     * skipped. A null group does nothing.
     */
    void loadCached(final AdLoaderGroup preloadTask, boolean load) {
        if (preloadTask == null) {
            StringDecoder.decode("");
            return;
        }
        final String vAdPosId = preloadTask.vAdPosId;
        final String trackKey = preloadTask.cacheKey;
        if (load) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            PositionConfigBean config = AdCacheStore.loadPositionConfig(vAdPosId);
            if (config != null && !config.isCacheEmptyAutoPush()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
            if (config == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (!preloadTask.isChainValid()) {
                    if (67108864L > StringHelper.debugLog("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The group's cacheKey shares this set with loadConfig, so a matching preload already
        // running blocks the refill.
        if (isInFlight(trackKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        addInFlight(trackKey);
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdWorker source = preloadTask.adWorker;
        // Works on a new cache worker built from the group's worker, whose mode selects the load
        // call below.
        AdWorker adWorker = AdWorker.newCacheAdWorker(source);
        adWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeInFlight(AdPreloader.this, trackKey);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                removeInFlight(AdPreloader.this, trackKey);
            }
        });
        // Four paths: vAdPosId mode or push cache, each with the cache-empty auto push variant
        // when load is true.
        if (source.isVAdPosIdRequestMode()) {
            if (load) {
                adWorker.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                adWorker.loadFillVADPosIdCache();
            }
        } else {
            if (load) {
                adWorker.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                adWorker.loadPushCache();
            }
        }
    }
}

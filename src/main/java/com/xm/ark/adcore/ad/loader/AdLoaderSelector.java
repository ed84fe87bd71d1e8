/*
 * Picks cached ad loaders and builds the loader group for one ad position. selectBestLoader and
 * selectCandidateLoaders query up to three caches: the high-eCPM pool, the shared pool and the
 * position's own cache. Each uses the AdWorker's cache keys, then compares the cached winner with
 * the caller's maxEcpmAdLoader to decide whether the cache should be used. buildLoaderGroup turns
 * a PositionConfigBean into loaders through createLoader and createAdLoader. Bidding items go into
 * a single WaterfallAdGroup, or into an AdCacheStrategy when preloading, while waterfall items are
 * chained into per-priority AdCascadeLoader tiers linked through parentGroup.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.CacheInitializer;
import com.xm.ark.adcore.ad.loader.cache.PriorityLoaderEntry;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.UnknownAdSource;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.TreeSet;

import unnamed.AdStatisticsReporter;
import unnamed.RomChecker;
import unnamed.StringHelper;

/**
 * 广告加载器选择器
 */
public class AdLoaderSelector {
    /**
     * Wraps each non-null loader in a PriorityLoaderEntry and adds it to the collection. A null
     * array and null elements are skipped, so callers can pass a cache result or a single loader
     * that may be absent. With a TreeSet, an entry that compares equal to one already present is
     * not added again.
     */
    private static void addToCandidates(Collection<PriorityLoaderEntry> candidates, AdLoader... adLoaders) {
        if (adLoaders != null) {
            for (AdLoader adLoader : adLoaders) {
                if (adLoader != null) {
                    candidates.add(new PriorityLoaderEntry(adLoader));
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 从优质缓存获取广告
     *
     * @param maxEcpmAdLoader 待加载的广告信息
     */
    public static AdLoader selectBestLoader(
            String positionId,
            AdWorker adWorker,
            AdLoader maxEcpmAdLoader,
            boolean loadMore) {
        // -1 stands for "no caller loader". For example, with no maxEcpmAdLoader, a cached loader
        // at eCPM 3.5 is above -1 and passes the tier comparison below.
        double selectEcpm = -1;
        if (maxEcpmAdLoader != null) {
            selectEcpm = maxEcpmAdLoader.getEcpm();
        }

        // If no config is stored for the position, the high-eCPM and own-cache lookups are both
        // skipped, and only the shared pool can supply a loader.
        PositionConfigBean configBean = AdCacheStore.loadPositionConfig(positionId);
        String adCodeKey = adWorker.getNormalCacheKey();
        String adCodeHighEcpmPoolKey = adWorker.getHighEcpmPoolCacheKey();
        String adCodeSharePoolKey = adWorker.getAdCodeSharePoolCacheKey();
        adWorker.getAdWorkerLog();

        AdLoader highEcpmAdLoader = null;
        AdLoader selfAdLoader = null;
        AdLoader shareAdLoader = null;

        // The high-eCPM pool is consulted only when the position config enables it. The cache
        // manager must be an AdLoaderCache2 for this cast to succeed.
        if (configBean != null && configBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            //优质缓存广告池
            highEcpmAdLoader = ((AdLoaderCache2) AdCachePool.getCacheManager()).getPreferredLoader(adCodeHighEcpmPoolKey, maxEcpmAdLoader, loadMore);
            if (highEcpmAdLoader != null) {
                StringDecoder.decode("");
                highEcpmAdLoader.getPositionId();
                StringDecoder.decode("");
                highEcpmAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // The shared pool is switched by the global AdConfig, not by the position config. It is
        // keyed by the share-pool key plus both the position id and the worker's vAdPosId.
        boolean isCacheSharePool = AdConfig.isShareEnabled();
        if (isCacheSharePool) {
            StringDecoder.decode("");
            //共享广告池
            CacheInitializer poolConfig = AdCachePool.getPoolConfig();
            String productAdPositionId = adWorker.getVAdPosId();
            shareAdLoader = ((AdLoaderCache) poolConfig).takeAdLoader(adCodeSharePoolKey, positionId, productAdPositionId, maxEcpmAdLoader, loadMore);
            if (shareAdLoader != null) {
                StringDecoder.decode("");
                shareAdLoader.getPositionId();
                StringDecoder.decode("");
                shareAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


        // The position's own cache is used only when the position config enables caching.
        if (configBean != null && configBean.isEnableCache()) {
            StringDecoder.decode("");
            //自身广告池
            selfAdLoader = AdCachePool.getEventTracker().getCachedAdLoader(adCodeKey, maxEcpmAdLoader, loadMore);
            if (selfAdLoader != null) {
                StringDecoder.decode("");
                selfAdLoader.getPositionId();
                StringDecoder.decode("");
                selfAdLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // Nested pickHigherEcpm keeps the first argument on ties, so equal eCPMs are preferred in
        // the order high-eCPM pool, shared pool, own cache. For example, high 5.0, share 5.0 and
        // self 4.0 yields the high-eCPM loader.
        AdLoader cacheSelectLoader = pickHigherEcpm(pickHigherEcpm(highEcpmAdLoader, shareAdLoader), selfAdLoader);
        if (highEcpmAdLoader == null && selfAdLoader == null && !isCacheSharePool) {
            cacheSelectLoader = null;
        }
        if (cacheSelectLoader != null) {
            // This is an identity comparison. If a cache returned the very loader the caller
            // already holds, null tells the caller nothing better is cached.
            if (cacheSelectLoader == maxEcpmAdLoader) {
                //已经是最高的,不用查询了,直接返回
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0; i < 10; i++) {}
                return null;
            }
            double cacheEcpm = cacheSelectLoader.getEcpm();
            StringDecoder.decode("");
            cacheSelectLoader.getSceneAdId();
            StringDecoder.decode("");
            cacheSelectLoader.getPositionId();
            StringDecoder.decode("");


            // When loading more and the caller's loader is still valid in AdLoadCache, the eCPM
            // tier check is bypassed. The cached loader is then returned even if its eCPM is lower
            // than the caller's.
            if (loadMore && maxEcpmAdLoader != null && AdLoadCache.isCacheValid(maxEcpmAdLoader)) {
                //如果缓存时间在有效期内 就无需分层广告了
                StringDecoder.decode("");
            } else {
                //分层广告匹配
                if (cacheEcpm < selectEcpm) {
                    // Reached when the cached eCPM is below the caller's. For example, cached 2.0
                    // against caller 3.0 returns null, so the caller keeps its own loader.
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    for (int i = 0; i < 10; i++) {}
                    return null;
                } else if (cacheEcpm == selectEcpm) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    for (int i = 0; i < 10; i++) {}
                    // Equal eCPM also returns null, so a cached loader replaces the caller's only
                    // when it is strictly higher, or when the validity bypass above applied.
                    return null;
                }
            }

            //累计缓存引用次数
            cacheSelectLoader.addCacheQuoteCount();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            for (int i = 0; i < 10; i++) {}
            // Only this return path has incremented the loader's cache quote count just above.
            // Every null result leaves the count untouched.
            return cacheSelectLoader;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
        // No cache produced a loader.
        return null;
    }

    /**
     * 从优质缓存获取广告
     *
     * @param maxEcpmAdLoader 待加载的广告信息
     */
    public static AdLoader[] selectCandidateLoaders(
            String positionId,
            AdWorker adWorker,
            AdLoader maxEcpmAdLoader,
            boolean loadMore,
            boolean containAll) {
        // Returns a two-element array. Slot 0 holds the cached loader to use now, or null. Slot 1
        // holds a backup candidate, or null.
        double selectEcpm = -1;
        if (maxEcpmAdLoader != null) {
            selectEcpm = maxEcpmAdLoader.getEcpm();
        }

        PositionConfigBean configBean = AdCacheStore.loadPositionConfig(positionId);
        String adCodeKey = adWorker.getNormalCacheKey();
        String adCodeHighEcpmPoolKey = adWorker.getHighEcpmPoolCacheKey();
        String adCodeSharePoolKey = adWorker.getAdCodeSharePoolCacheKey();
        adWorker.getAdWorkerLog();

        // Slot 0 is filled only after every check below passes. Slot 1 starts as the next entry
        // after the main candidate in the sorted set.
        AdLoader[] loaders = new AdLoader[2];
        AdLoader[] highEcpmAdLoaders = null;
        AdLoader[] selfAdLoaders = null;
        AdLoader[] shareAdLoaders = null;


        if (configBean != null && configBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            //优质缓存广告池
            highEcpmAdLoaders = ((AdLoaderCache2) AdCachePool.getCacheManager()).getLoaders(adCodeHighEcpmPoolKey, maxEcpmAdLoader, loadMore);
            // getLoaders must return a non-null array with at least one slot, because element 0 is
            // read whether or not it holds a loader. The same requirement holds for the shared and
            // own-cache lookups below.
            if (highEcpmAdLoaders[0] != null) {
                StringDecoder.decode("");
                highEcpmAdLoaders[0].getPositionId();
                StringDecoder.decode("");
                highEcpmAdLoaders[0].getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        if (AdConfig.isShareEnabled()) {
            StringDecoder.decode("");
            //共享广告池
            CacheInitializer poolConfig = AdCachePool.getPoolConfig();
            String productAdPositionId = adWorker.getVAdPosId();
            shareAdLoaders = ((AdLoaderCache) poolConfig).getAdLoaders(adCodeSharePoolKey, positionId, productAdPositionId, maxEcpmAdLoader, loadMore);
            if (shareAdLoaders[0] != null) {
                StringDecoder.decode("");
                shareAdLoaders[0].getPositionId();
                StringDecoder.decode("");
                shareAdLoaders[0].getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }


        if (configBean != null && configBean.isEnableCache()) {
            StringDecoder.decode("");
            //自身广告池
            selfAdLoaders = AdCachePool.getEventTracker().getAdLoaders(adCodeKey, maxEcpmAdLoader, loadMore);
            if (selfAdLoaders[0] != null) {
                StringDecoder.decode("");
                selfAdLoaders[0].getPositionId();
                StringDecoder.decode("");
                selfAdLoaders[0].getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }

        // All cached candidates are merged into a set ordered by PriorityLoaderEntry's comparison.
        // The main candidate is the first entry, taken before the caller's loader joins the set,
        // so it always comes from a cache.
        TreeSet<PriorityLoaderEntry> entries = new TreeSet<PriorityLoaderEntry>();
        addToCandidates(entries, highEcpmAdLoaders);
        addToCandidates(entries, shareAdLoaders);
        addToCandidates(entries, selfAdLoaders);

        PriorityLoaderEntry mainEntry = entries.isEmpty() ? null : entries.first();
        AdLoader mainLoader = mainEntry != null ? mainEntry.loader : null;

        // The caller's loader is added only now. The backup is the entry strictly after the main
        // one, which may be the caller's loader or another cached loader.
        addToCandidates(entries, maxEcpmAdLoader);
        PriorityLoaderEntry backupEntry = mainEntry == null || entries.isEmpty() ? null : entries.higher(mainEntry);
        AdLoader backupLoader = backupEntry != null ? backupEntry.loader : null;

        loaders[0] = null;
        loaders[1] = backupLoader;

        if (mainLoader != null) {
            // The main candidate is the caller's own loader, so the result is [null, backup].
            if (mainLoader == maxEcpmAdLoader) {
                //已经是最高的,不用查询了,直接返回
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return loaders;
            }
            double cacheEcpm = mainLoader.getEcpm();
            StringDecoder.decode("");
            mainLoader.getSceneAdId();
            StringDecoder.decode("");
            mainLoader.getPositionId();
            StringDecoder.decode("");

            // This is the same validity bypass as in selectBestLoader: a still-valid caller loader
            // during loadMore skips the eCPM comparison.
            if (loadMore && maxEcpmAdLoader != null && AdLoadCache.isCacheValid(maxEcpmAdLoader)) {
                //如果缓存时间在有效期内 就无需分层广告了
                StringDecoder.decode("");
            } else {
                //分层广告匹配
                if (cacheEcpm < selectEcpm) {
                    StringHelper.concat("", "", "");
                    // A cached main below the caller's eCPM is demoted to the backup slot,
                    // replacing the set-derived backup. For example, cached 2.0 against caller 3.0
                    // yields [null, main].
                    loaders[1] = mainLoader;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return loaders;
                }
                // On an exact eCPM tie, the main candidate is neither used nor demoted. The result
                // is [null, backup].
                if (cacheEcpm == selectEcpm) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return loaders;
                }
            }

            // When containAll is true, the quote count is not incremented, so callers that only
            // inspect all candidates do not count as a cache reference.
            if (!containAll) {
                //累计缓存引用次数
                mainLoader.addCacheQuoteCount();
            }
            // The main candidate passed every check and becomes the loader to use.
            loaders[0] = mainLoader;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loaders;
    }

    /**
     * Inputs for buildLoaderGroup. positionConfig and worker are dereferenced without null checks,
     * so both must be set before the call.
     */
    public static final class SelectParams {
        public Context context;
        public String sessionId;
        public PositionConfigBean positionConfig;
        public AdWorker worker;
        public SceneAdRequest sceneAdRequest;
        public boolean preLoad;
        public long requestConfigTimeCost;
    }

    /**
     * 创建主加载器组
     */
    public static AdLoaderGroup buildLoaderGroup(SelectParams params) {
        // The session id is reused as the positionId argument for every loader, as the request id
        // of every AdLoadRequest, and as the session id in each loader's statistics bean.
        String positionId = params.sessionId;
        boolean preLoad = params.preLoad;
        Context context = params.context;
        PositionConfigBean positionConfig = params.positionConfig;
        AdWorker adWorker = params.worker;
        String position = adWorker.getPosition();
        IAdListener2 adListener = adWorker.getADListener();
        AdWorkerParams workerParams = adWorker.getParams();
        SceneAdRequest sceneAdRequest = params.sceneAdRequest;
        long requestConfigTimeCost = params.requestConfigTimeCost;

        // One random id is drawn per group build. It is assigned to every loader of the platform
        // matched below, so those loaders share the same randomCsjSeqId.
        int fixedArgsIndex = SceneUtil.newRandomIdInt();
        StringDecoder.decode("");
        StringDecoder.decode("");
        int adPositionType = positionConfig.getAdPositionType();
        // The per-position-type global config must exist. Its expireTime becomes each loader's
        // cache expiry, and its overTime becomes the startTime of every group built here.
        GlobalConfigBean.PositionAdConfig positionAdConfig = AdConfig.getInstance().getPositionConfig(adPositionType);
        int adGroupExpireTime = positionAdConfig.expireTime;
        int startCascadeTimeOut = positionAdConfig.overTime;

        // Both lists are iterated directly, so the config must provide non-null lists. bidConfigs
        // feed the bidding group, and adConfig feeds the priority tiers.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfig.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        WaterfallAdGroup selectAdCascade = null;
        AdCacheStrategy adCacheStrategy = null;

        //生成竞价加载
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            // createLoader returns null for unknown platforms and for fallback loaders, and such
            // items are simply left out.
            AdLoader adLoader = createLoader(positionId, context, item, adListener, workerParams, sceneAdRequest,
                    requestConfigTimeCost, position, adWorker, adGroupExpireTime);

            if (adLoader == null) {
                item.getAdPlatform();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                adLoader.setLimitConfig(positionConfig);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                item.getAdId();
                PlatformFilter platformFilter = new PlatformFilter();
                platformFilter.isOtherPlatform(item);
                platformFilter.matchesPlatform(item);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Only loaders that can calculate eCPM join the bidding group. Other bidConfigs
                // entries are dropped without a report.
                if (adLoader.isSupportCalculateECPM()) {
                    // The bidding request uses position index 0, unlike the tier requests below,
                    // which use the item's priority.
                    AdLoadRequest adLoadRequest = new AdLoadRequest();
                    adLoadRequest.setAdWorker(adWorker);
                    adLoadRequest.setPositionIndex(0);
                    adLoadRequest.setSourceId(position);
                    adLoadRequest.setListener(adListener);
                    adLoadRequest.setContext(context);
                    adLoadRequest.setWorkerParams(workerParams);
                    adLoadRequest.setPositionId(positionConfig.getStgId());
                    adLoadRequest.setLoadPriority(adPositionType);
                    adLoadRequest.setRequestId(positionId);
                    // When preloading, a loader that cannot preload is reported with code 508 and
                    // dropped. Otherwise it goes into the preload strategy instead of the bidding
                    // waterfall.
                    if (preLoad) {
                        if (!adLoader.isSupportPreLoad()) {
                            AdStatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(), 508,
                                    StringDecoder.decode(""));
                            StringDecoder.decode("");
                            item.getAdPlatform();
                        } else {
                            // The strategy is created lazily from the first qualifying loader's
                            // request. Requests built for later loaders are not kept.
                            if (adCacheStrategy == null) {
                                adCacheStrategy = new AdCacheStrategy(adLoadRequest);
                                //使用竞价超时适应所有广告组;
                                adCacheStrategy.startTime = startCascadeTimeOut;
                            }
                            adCacheStrategy.addLoader(adLoader);
                            //分层广告参数上报
                            adLoader.getStatisticsAdBean().setStratifyBestWaiting(adCacheStrategy.startTime);
                        }
                    } else {
                        // The non-preload path mirrors the strategy path above, but collects
                        // loaders into a WaterfallAdGroup.
                        if (selectAdCascade == null) {
                            selectAdCascade = new WaterfallAdGroup(adLoadRequest);
                            //使用竞价超时适应所有广告组;
                            selectAdCascade.startTime = startCascadeTimeOut;
                        }
                        selectAdCascade.addLoader(adLoader);
                        //分层广告参数上报
                        adLoader.getStatisticsAdBean().setStratifyBestWaiting(selectAdCascade.startTime);
                    }
                }
            }
        }

        //链路加载广告
        AdCascadeLoader headCascade = null;
        // -1 forces the first kept item with any other priority to open the first tier.
        // secondAdCascade always points at the tier currently being filled.
        int lastPriority = -1;
        AdLoaderGroup secondAdCascade = null;
        String primeCsjAdId = null;
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            Double ecpm = item.getThirdEcpm();
            // In fill-high-eCPM mode, items priced at or below the worker's lowest eCPM are
            // skipped. For example, with a lowest of 10.0, an item at 8.0 or 10.0 is skipped and
            // one at 12.0 is kept. Items with no third-party eCPM are never skipped here.
            if (adWorker.isFillHighEcpmMode() && adWorker.getLowestEcmp() != null && ecpm != null) {
                //开启了填充模式
                if (adWorker.getLowestEcmp() >= ecpm) {
                    continue;
                }
            }

            AdLoader adLoader = createLoader(positionId, context, item, adListener, workerParams, sceneAdRequest,
                    requestConfigTimeCost, position, adWorker, adGroupExpireTime);

            if (adLoader == null) {
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }
            adLoader.setLimitConfig(positionConfig);
            // As in the bidding loop, a loader that cannot preload is reported with code 508 and
            // excluded during a preload.
            if (preLoad && !adLoader.isSupportPreLoad()) {
                AdStatisticsReporter.reportSourceRequest(adLoader.getStatisticsAdBean(), 508,
                        StringDecoder.decode(""));
                StringDecoder.decode("");
                item.getAdPlatform();
                continue;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();
            PlatformFilter platformFilter = new PlatformFilter();
            platformFilter.isOtherPlatform(item);
            platformFilter.matchesPlatform(item);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Show-count recording is off by default and is switched on only below, when the
            // item's eCPM reaches the position's threshold.
            adLoader.setNeedRecordShowCount(false);
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Items without a record key are not subject to any show limit.
            String key = item.getRecordShowCountKey();
            if (key == null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int showLimitThreshold = positionConfig.getEcpmLimit();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A threshold of Integer.MAX_VALUE disables show-count limiting for the whole
                // position.
                if (showLimitThreshold == Integer.MAX_VALUE) {
                    //最大,就不监听了
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String testText = StringDecoder.decode("") + ecpm;
                    if (ecpm != null) {
                        // For example, with threshold 50, item eCPM 60 and maxShowCount 3: an
                        // already-shown count of 3 reports status 4 and skips the item, while a
                        // count of 2 keeps it with recording enabled. An eCPM below 50 leaves
                        // recording off.
                        if (ecpm >= showLimitThreshold) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxShowCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            // Counts come from the AdCountTracker singleton and are looked up by
                            // the item's record key.
                            int alreadyShowCount = AdCountTracker.getInstance().getKeyCount(key);
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.setNeedRecordShowCount(true);
                            if (alreadyShowCount >= maxShowCount) {
                                //过滤该广告
                                AdStatisticsReporter.reportAdRequestStatus(adLoader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            StringHelper.concatAll("", "", "", "");
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");


            // Every item of one particular platform gets the ad id of the first such item in
            // adConfig order, plus the shared random sequence id.
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (primeCsjAdId == null) {
                    //获取唯一广告id
                    primeCsjAdId = item.getAdId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                //同一广告位下,令该平台广告id一致
                adLoader.targetCSJPrimeId = primeCsjAdId;
                adLoader.randomCsjSeqId = fixedArgsIndex;
            }

            // Consecutive items with equal priorityS share one tier, and a change opens a new
            // tier. Only the previous priority is compared, so the order 1,2,1 produces three
            // tiers, not two.
            int priorityS = item.getPriorityS();
            if (lastPriority != priorityS) {
                AdLoadRequest adLoadRequest = new AdLoadRequest();
                adLoadRequest.setAdWorker(adWorker);
                adLoadRequest.setPositionIndex(priorityS);
                adLoadRequest.setSourceId(position);
                adLoadRequest.setListener(adListener);
                adLoadRequest.setContext(context);
                adLoadRequest.setWorkerParams(workerParams);
                adLoadRequest.setPositionId(positionConfig.getStgId());
                adLoadRequest.setRequestId(positionId);
                adLoadRequest.setLoadPriority(adPositionType);
                AdCascadeLoader cascade;
                // When preloading, tiers are CachingAdLoaders observed by the preload strategy.
                // Otherwise they are AdPriorityGroups observed by the bidding waterfall. The
                // observer is registered only if that group exists.
                if (preLoad) {
                    CachingAdLoader cascadeLoader = new CachingAdLoader(adLoadRequest);
                    if (adCacheStrategy != null) {
                        if (cascadeLoader.loadObservable == null) {
                            cascadeLoader.loadObservable = new AdCascadeLoader.LoadObservable();
                        }
                        cascadeLoader.loadObservable.addObserver(adCacheStrategy);
                    }
                    cascadeLoader.startTime = startCascadeTimeOut;
                    cascade = cascadeLoader;
                } else {
                    cascade = new AdPriorityGroup(adLoadRequest);
                    if (selectAdCascade != null) {
                        if (cascade.loadObservable == null) {
                            cascade.loadObservable = new AdCascadeLoader.LoadObservable();
                        }
                        cascade.loadObservable.addObserver(selectAdCascade);
                    }
                    //使用竞价超时适应所有广告组;
                    cascade.startTime = startCascadeTimeOut;
                }

                // The first tier becomes the chain head. Each later tier is set as the parentGroup
                // of the previous one, so the chain runs head first in adConfig order.
                if (headCascade == null) {
                    headCascade = cascade;
                } else {
                    Objects.requireNonNull(secondAdCascade);
                    // Every tier in one chain must be of the same class, otherwise an
                    // IllegalArgumentException is thrown. preLoad is fixed for the whole call, so
                    // both branches above produce one class per build.
                    if (cascade.getClass() != secondAdCascade.getClass()) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                    secondAdCascade.parentGroup = cascade;
                }
                lastPriority = priorityS;
                secondAdCascade = cascade;
            }
            // The current tier receives the loader. Its startTime, taken from overTime, is also
            // recorded in the loader's statistics.
            secondAdCascade.addLoader(adLoader);
            //分层广告参数上报
            adLoader.getStatisticsAdBean().setStratifyBestWaiting(secondAdCascade.startTime);
        }
        StringHelper.concat("", "", "");


        // The bidding loaders were created before the adConfig loop chose primeCsjAdId. Their list
        // is therefore walked now to hand them the same id and sequence number. Only one of the
        // two bidding groups is non-null, because preLoad selects which one is built.
        AdLoader tmp;
        if (selectAdCascade != null) {
            tmp = selectAdCascade.firstLoader;
        } else if (adCacheStrategy != null) {
            tmp = adCacheStrategy.firstLoader;
        } else {
            tmp = null;
        }

        while (tmp != null) {
            // A loader with no source yields a null platform and is left unchanged.
            String platform = tmp.getSource() != null ? tmp.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(platform)) {
                tmp.targetCSJPrimeId = primeCsjAdId;
                tmp.randomCsjSeqId = fixedArgsIndex;
            }
            tmp = tmp.getNextLoader();
        }
        for (int i = 0; i < 10; i++) {}

        // When a bidding group exists for the current mode, it is returned with the tier chain
        // attached as its biddingSource. Otherwise the chain head itself is returned.
        if (preLoad) {
            if (null != adCacheStrategy) {
                if (null != headCascade) {
                    adCacheStrategy.biddingSource = headCascade;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return adCacheStrategy;
            }
        } else {
            if (null != selectAdCascade) {
                if (null != headCascade) {
                    selectAdCascade.biddingSource = headCascade;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return selectAdCascade;
            }
        }

        for (int i = 0; i < 10; i++) {}
        // This is null when no bidding group was built and no adConfig item produced a loader.
        return headCascade;
    }

    private final static class PlatformFilter {

        /**
         * Both return paths give false. getAdPlatform must be non-null, since equals is called on
         * it.
         */
        public boolean matchesPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                if (67108864L > StringHelper.toNumber("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        /**
         * Both return paths give false. As in matchesPlatform, a null platform would make the
         * equals call throw.
         */
        public boolean isOtherPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                if (67108864L > StringHelper.toNumber("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    /**
     * Returns whichever loader is non-null, or null if both are. When both exist, the first
     * argument wins ties. For example, 4.0 against 4.0 returns the first, and 3.0 against 4.0
     * returns the second.
     */
    private static AdLoader pickHigherEcpm(AdLoader maxEcpmAdLoader, AdLoader selfAdLoader) {
        if (selfAdLoader != null) {
            if (maxEcpmAdLoader != null) {
                if (maxEcpmAdLoader.getEcpm() >= selfAdLoader.getEcpm()) {
                    for (int i = 0; i < 10; i++) {}
                    return maxEcpmAdLoader;
                } else {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return selfAdLoader;
                }
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return selfAdLoader;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return maxEcpmAdLoader;
    }

    /**
     * Resolves the item's platform through the AdSourceRegistry. An unregistered platform is
     * reported with code 501, using a throwaway StatAdLoader built around an UnknownAdSource for
     * its statistics bean, and yields null.
     */
    private static AdLoader createLoader(
            String positionId,
            Context context,
            PositionConfigBean.PositionConfigItem item,
            IAdListener2 listener,
            AdWorkerParams workerParams,
            SceneAdRequest sceneAdRequest,
            long requestConfigTimeCost,
            String sourceId,
            AdWorker adWorker,
            int adGroupExpireTime) {

        String sourceType = item.getAdPlatform();
        AdSource adSource = AdSourceRegistry.getInstance(SdkBootstrap.getSceneParams()).getSource(sourceType);
        if (adSource == null) {
            StringDecoder.decode("");
            UnknownAdSource unknownAdSource = new UnknownAdSource(sourceType);
            AdStatisticsReporter.reportSourceRequest(new StatAdLoader(context, unknownAdSource, item, listener, workerParams, sourceId).getStatisticsAdBean(), 501,
                    StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        // createAdLoader never returns null, falling back to StatAdLoader, so the configuration
        // calls below run on every path.
        AdLoader loader = AdLoaderSelector.createAdLoader(context, adSource, item, listener, workerParams, sourceId);
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        loader.setTargetWorker(adWorker, positionId);
        loader.setSessionId(positionId);
        loader.setCacheExpireTime(adGroupExpireTime);
        /**
         * 设置sessionId
         */
        loader.getStatisticsAdBean().setSessionId(positionId);

        // A StatAdLoader here means neither platform factory produced a loader. The attempt is
        // reported with code 502 and null is returned, so callers receive only platform-specific
        // loaders.
        if (loader instanceof StatAdLoader) {
            AdStatisticsReporter.reportSourceRequest(loader.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * 创建广告加载器
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource,
                                          PositionConfigBean.PositionConfigItem positionItem,
                                          IAdListener listener,
                                          AdWorkerParams workerParams,
                                          String parentName) {
        // The first non-null result wins, in this order: RomChecker, then
        // AdComponentLoaderFactory, then a StatAdLoader fallback. The fallback is what
        // createLoader detects and rejects.
        AdLoader adLoader = RomChecker.createPlatformLoader(context, adSource, positionItem, listener, workerParams, parentName);
        if (adLoader != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adLoader;
        }

        //平台判断
        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, positionItem, listener, workerParams, parentName);
        if (adLoader != null) {
            for (int i = 0; i < 10; i++) {}
            return adLoader;
        }

        StatAdLoader statAdLoader = new StatAdLoader(context, adSource, positionItem, listener, workerParams, parentName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return statAdLoader;
    }
}

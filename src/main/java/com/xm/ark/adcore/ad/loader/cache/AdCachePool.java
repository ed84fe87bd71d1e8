/*
 * Keeps, for each string key, an ordered set of CachedLoader wrappers in a concurrent map and
 * hands out the first usable ad loader or loaders on request. Reads first run evictExpired over
 * the key's set, which drops expired entries and entries whose loader has transferred to show; it
 * reports a cache event for each, and for expired ones a replacement report that names the top
 * entry of the related pools. When a placement id or scene id is given, selectBestEntry regroups
 * the entries that tie on ecpm and reorders them with ScenePosComparator. putLoader2, moveEntries
 * and removeLoader change the sets, and AdConfig's isSupportEcpmReplace flag switches several of
 * these paths.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoadCache;
import com.xm.ark.adcore.ad.loader.AdBiddingUtils;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.quavafen.callshow.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.StringHelper;
import unnamed.AdStatisticsReporter;

/**
 * 广告加载器缓存池
 */
public abstract class AdCachePool {
    /**
     * 缓存键的前缀
     */
    protected String keyPrefix = StringDecoder.decode("");
    /**
     * 缓存集合
     */
    protected final Map<String, NavigableSet<CachedLoader>> entriesByKey = new ConcurrentHashMap<>();

    /**
     * 返回单例的广告加载器缓存
     */
    public static CacheOperateBootstrap getCacheManager() {
        // The first call to any of the three accessors initializes SingletonHolder, which builds
        // all three instances together; class initialization runs once, so every later call
        // returns the same object.
        return SingletonHolder.loaderCacheInstance;
    }

    /**
     * 返回单例的广告加载器缓存配置
     */
    public static CacheInitializer getPoolConfig() {
        // Shares the holder with getCacheManager and getEventTracker, so calling this also creates
        // the other two instances if they do not exist yet.
        return SingletonHolder.configInstance;
    }

    /**
     * 返回单例的广告跟踪器
     */
    public static AdSharePoolCache getEventTracker() {
        // Returns the holder's AdSharePoolCache instance, created alongside the other two
        // singletons.
        return SingletonHolder.trackerInstance;
    }

    /**
     * 获得指定键的最优广告加载器
     *
     * @param key         缓存池的key
     * @param isPeek      是否只是偷看，如果为false，会增加所取广告加载器被引用的次数
     * @param placementId 广告位id
     * @param loader      与取出的加载器相同时不上报请求次数的广告加载器
     * @return 返回AdLoader
     */
    protected AdLoader acquireLoader(String key, boolean isPeek, @Nullable String placementId, @Nullable String sceneId, @Nullable AdLoader loader, boolean isShown) {
        // Walks the key's set in its own order and returns the first loader that passes every
        // check, or null; expired and shown entries met on the way are removed, and already-shown
        // picks are skipped with a request count.
        AdLoader cachedLoader = null;
        // The two branches differ: with ecpm replace on, priority-0 entries are passed over and
        // selectBestEntry gets false as its isShown flag; with it off, there is no priority check,
        // removals also report cache events, and the flag is true.
        if (AdConfig.getInstance().isSupportEcpmReplace()) {
            if (entriesByKey.containsKey(key)) {
                NavigableSet<CachedLoader> entries = entriesByKey.get(key);
                // ConcurrentHashMap never stores null values, so null here can only mean the key
                // was removed between containsKey and get.
                if (entries == null || entries.isEmpty()) {
                    return null;
                }

                // 将不可用的缓存删除
                evictExpired(entries);
                // Eviction may have emptied the set, and an empty set has nothing to offer.
                if (entries.isEmpty()) {
                    return null;
                }

                // Set to 1 when an already-shown pick is the caller's own loader; e.g. pick 1 is
                // loader (shown), so isFirst becomes 1; pick 2 is B (not shown), so the request is
                // counted against loader and B is returned.
                int isFirst = 0;
                // Sets built in this class are ConcurrentSkipListSet, whose weakly consistent
                // iterator supports remove and keeps working while other threads change the set.
                for (Iterator<CachedLoader> iter = entries.iterator(); iter.hasNext(); ) {
                    CachedLoader entry = iter.next();
                    AdLoader entryLoader = entry.loader;
                    // evictExpired has just run, but an entry can expire in the meantime, so
                    // expiry is checked again here.
                    if (entry.isExpired()) {
                        if (SdkBootstrap.isDebugMode()) {
                            if (isPeek) {
                                if (entryLoader.getTargetWorker() != null)
                                    entryLoader.getTargetWorker().getNormalCacheKey();
                                StringDecoder.decode("");
                            } else {
                                if (entryLoader.getTargetWorker() != null)
                                    entryLoader.getTargetWorker().getNormalCacheKey();
                                StringDecoder.decode("");
                            }
                        }
                        iter.remove();
                        // No winner is known at this point, so the replacement report carries null
                        // as the replacing loader.
                        reportLoaderReplaced(entryLoader, null);
                    } else {
                        // A loader that has transferred to show is dropped without a replacement
                        // report.
                        if (entryLoader.isHasTransferShow()) {
                            if (SdkBootstrap.isDebugMode()) {
                                if (isPeek) {
                                    if (entryLoader.getTargetWorker() != null)
                                        entryLoader.getTargetWorker().getNormalCacheKey();
                                    StringDecoder.decode("");
                                } else {
                                    if (entryLoader.getTargetWorker() != null)
                                        entryLoader.getTargetWorker().getNormalCacheKey();
                                    StringDecoder.decode("");
                                }
                            }
                            iter.remove();
                        } else {
                            // Priority-0 entries stay in the set but are never handed out in this
                            // mode; the loop moves on to the next entry.
                            if (entryLoader.getPriorityS() == 0) {
                                if (entryLoader.getTargetWorker() != null)
                                    entryLoader.getTargetWorker().getNormalCacheKey();
                                StringDecoder.decode("");
                            } else {
                                // May return a different entry that ties on ecpm with this one,
                                // reordered by placement and scene; when both ids are empty it
                                // returns this entry unchanged.
                                cachedLoader = selectBestEntry(key, entry, entries, placementId, sceneId, false, isShown).loader;
                                // An already-shown pick is not returned; the loop continues, and a
                                // request is counted for the pick unless it is the caller's
                                // loader.
                                if (isShown && AdLoadCache.isCacheValid(cachedLoader)) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    cachedLoader.getPositionId();
                                    StringDecoder.decode("");
                                    cachedLoader.getPositionType();
                                    StringDecoder.decode("");
                                    cachedLoader.getSessionId();
                                    StringDecoder.decode("");

                                    if (loader != null && cachedLoader == loader) {
                                        isFirst = 1;
                                    } else {
                                        AdStatisticsReporter.reportAdRequestTimes(cachedLoader.getStatisticsAdBean(), 1);
                                    }
                                } else {
                                    // Only after the caller's own loader was skipped as shown, and
                                    // a different loader is about to be returned, is the request
                                    // counted against the caller's loader.
                                    if (isFirst != 0 && cachedLoader != loader) {
                                        AdStatisticsReporter.reportAdRequestTimes(loader.getStatisticsAdBean(), 1);
                                    }
                                    if (SdkBootstrap.isDebugMode()) {
                                        if (isPeek) {
                                            if (cachedLoader.getTargetWorker() != null)
                                                cachedLoader.getTargetWorker().getNormalCacheKey();
                                            StringDecoder.decode("");
                                        } else {
                                            if (cachedLoader.getTargetWorker() != null)
                                                cachedLoader.getTargetWorker().getNormalCacheKey();
                                            StringDecoder.decode("");
                                        }
                                    }

                                    if (SdkBootstrap.isDebugMode()) {
                                        StringDecoder.decode("");
                                        StringDecoder.decode("");
                                        entries.toString();
                                    }

                                    // 设置缓存被使用的次数
                                    if (!isPeek) {
                                        // A peek leaves the quote count unchanged; a real take
                                        // increments it on the loader being returned.
                                        cachedLoader.addCacheQuoteCount();
                                    }
                                    cachedLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                                    // Returns on the first acceptable pick, so later entries are
                                    // not examined or evicted by this call.
                                    return cachedLoader;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the key is missing or every entry was skipped, for example when all
            // remaining entries have priority 0.
            return null;
        } else {
            if (!entriesByKey.containsKey(key)) {
                return null;
            }

            NavigableSet<CachedLoader> entries = entriesByKey.get(key);
            if (entries == null || entries.isEmpty())
                return null;

            // 将不可用的缓存删除
            evictExpired(entries);
            if (entries.isEmpty())
                return null;

            int isFirst = 0;
            for (Iterator<CachedLoader> iter = entries.iterator(); iter.hasNext(); ) {
                CachedLoader entry = iter.next();
                AdLoader entryLoader = entry.loader;
                if (entry.isExpired()) {
                    if (SdkBootstrap.isDebugMode()) {
                        if (isPeek) {
                            if (entryLoader.getTargetWorker() != null)
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            StringDecoder.decode("");
                        } else {
                            if (entryLoader.getTargetWorker() != null)
                                entryLoader.getTargetWorker().getNormalCacheKey();
                            StringDecoder.decode("");
                        }
                    }
                    // Code 1 marks an expired entry and code 2 a shown one, the same codes
                    // evictExpired uses.
                    reportCacheEvent(entryLoader, 1);
                    iter.remove();
                    reportLoaderReplaced(entryLoader, null);

                } else {
                    if (entryLoader.isHasTransferShow()) {
                        if (SdkBootstrap.isDebugMode()) {
                            if (isPeek) {
                                if (entryLoader.getTargetWorker() != null)
                                    entryLoader.getTargetWorker().getNormalCacheKey();
                                StringDecoder.decode("");
                            } else {
                                if (entryLoader.getTargetWorker() != null)
                                    entryLoader.getTargetWorker().getNormalCacheKey();
                                StringDecoder.decode("");
                            }
                        }
                        reportCacheEvent(entryLoader, 2);
                        iter.remove();
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // With true as selectBestEntry's isShown flag, its priority-0 exclusion is
                        // off, matching this branch, which has no priority check.
                        cachedLoader = selectBestEntry(key, entry, entries, placementId, sceneId, true, isShown).loader;
                        if (isShown && AdLoadCache.isCacheValid(cachedLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            cachedLoader.getPositionId();
                            StringDecoder.decode("");
                            cachedLoader.getPositionType();
                            StringDecoder.decode("");
                            cachedLoader.getSessionId();
                            StringDecoder.decode("");

                            if (loader != null && cachedLoader == loader) {
                                isFirst = 1;
                            } else {
                                AdStatisticsReporter.reportAdRequestTimes(cachedLoader.getStatisticsAdBean(), 1);
                            }
                        } else {
                            // Same rule as in the other branch: after the caller's loader was
                            // skipped as shown, the request is counted against it before another
                            // loader is returned.
                            if (isFirst != 0 && cachedLoader != loader) {
                                AdStatisticsReporter.reportAdRequestTimes(loader.getStatisticsAdBean(), 1);
                            }
                            if (SdkBootstrap.isDebugMode()) {
                                if (isPeek) {
                                    if (cachedLoader.getTargetWorker() != null)
                                        cachedLoader.getTargetWorker().getNormalCacheKey();
                                    StringDecoder.decode("");
                                } else {
                                    if (cachedLoader.getTargetWorker() != null)
                                        cachedLoader.getTargetWorker().getNormalCacheKey();
                                    StringDecoder.decode("");
                                }
                            }

                            if (SdkBootstrap.isDebugMode()) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                entries.toString();
                            }

                            // 设置缓存被使用的次数
                            if (!isPeek) {
                                cachedLoader.addCacheQuoteCount();
                            }
                            cachedLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                            return cachedLoader;
                        }
                    }
                }
            }
        }
        // Reached when the key is missing, the set is empty, or no entry passed the checks.
        return null;
    }

    /**
     * 在与给定缓存ecpm相同的可用缓存中，按广告位、场景排序后选出排在最前的缓存
     */
    private CachedLoader selectBestEntry(String key, CachedLoader entry, NavigableSet<CachedLoader> entries, @Nullable String placementId, @Nullable String sceneId, boolean isShown, boolean isShowPos) {
        // Returns the given entry when both placementId and sceneId are empty; otherwise gathers
        // eligible entries that tie with it on ecpm and returns the head after sorting.
        CachedLoader cachedEntry = entry;
        if (!(TextUtils.isEmpty(placementId) && TextUtils.isEmpty(sceneId))) {
            // 收集ecpm相同的缓存，按广告位、场景id排序
            ArrayList<CachedLoader> entryList = new ArrayList<>();
            AdLoader cachedLoader = entry.loader;
            // Ties are found by exact double equality against this value, so nearly equal ecpms do
            // not count as ties.
            double posEcpm = cachedLoader.getEcpmByProperty();
            // The scan starts at the head of the set, not at the given entry, and stops at the
            // first eligible entry whose ecpm differs from the given one.
            for (Iterator<CachedLoader> iter1 = entries.iterator(); iter1.hasNext(); ) {
                CachedLoader entry1 = iter1.next();
                AdLoader entryLoader1 = entry1.loader;
                // 如果过期则不符合条件
                if (entry1.isExpired()) {
                    continue;
                }
                // 如果缓存的广告正在展示中则不符合条件
                if (entryLoader1 != null && entryLoader1.isHasTransferShow()) {
                    continue;
                }
                // 给定的缓存本身不重复加入
                if (entry1 == entry) {
                    continue;
                }
                // 排除情况1，优先级为0的缓存不符合条件
                if (!isShown && AdConfig.getInstance().isSupportEcpmReplace() && entryLoader1 != null && entryLoader1.getPriorityS() == 0) {
                    if (entryLoader1.getTargetWorker() != null)
                        entryLoader1.getTargetWorker().getNormalCacheKey();
                    StringDecoder.decode("");
                    continue;
                }
                // 排除情况2，如果需要检查已经展示过的缓存，并且要取的缓存是已经展示过的，则不符合条件
                if (isShowPos && AdLoadCache.isCacheValid(entryLoader1)) {
                    continue;
                }
                // A wrapper without a loader counts as ecpm 0 and can tie only with a given entry
                // whose ecpm is 0.
                double entryEcpm = entryLoader1 != null ? entryLoader1.getEcpmByProperty() : 0;
                if (posEcpm != entryEcpm) {
                    break;
                } else {
                    // The given entry goes in first, and only once a tie is found, so the list
                    // ends up with 0 or at least 2 items; e.g. A=50, B=50, C=40 gives [A, B] and
                    // the scan stops at C.
                    if (entryList.size() == 0) {
                        entryList.add(entry);
                    }
                    entryList.add(entry1);
                }
            }
            if (entryList.size() > 0) {
                // Collections.sort is stable, so entries that the comparator treats as equal keep
                // their collected order, with the given entry first.
                Collections.sort(entryList, new ScenePosComparator(placementId, sceneId));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
                for (CachedLoader it : entryList) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    it.loader.getSceneAdId();
                    StringDecoder.decode("");
                    it.loader.getAdPosId();
                    StringDecoder.decode("");
                    it.loader.getPositionId();
                    StringDecoder.decode("");
                    it.loader.getSource().getSourceType();
                    StringDecoder.decode("");
                    it.loader.getEcpm();
                    StringDecoder.decode("");
                    it.getCacheTime();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                // The head of the sorted list is the winner, which may differ from the given
                // entry.
                cachedEntry = entryList.get(0);
                StringDecoder.decode("");
                StringDecoder.decode("");
                cachedEntry.loader.getSceneAdId();
                StringDecoder.decode("");
                cachedEntry.loader.getPositionId();

            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                cachedEntry.loader.getPositionId();
            }
        }
        // Callers read only the loader field of the returned wrapper.
        return cachedEntry;
    }

    /**
     * 返回描述缓存池内容的字符串
     */
    public String buildPoolKey(String model) {
        // Builds text listing the position id of each entry stored under the given key, in set
        // order; when there is no set, only the opening text is returned.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CachedLoader> entries = entriesByKey.get(model);
        if (entries != null) {
            sb.append(StringDecoder.decode("")).append(model).append(StringDecoder.decode(""));
            for (Iterator<CachedLoader> iter = entries.iterator(); iter.hasNext(); ) {
                CachedLoader entry = iter.next();
                AdLoader entryLoader = entry.loader;
                sb.append(entryLoader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }

    /**
     * 删除加载器
     */
    protected void removeLoader(String key, AdLoader loader) {
        // Removes one loader from a key's set; a lookup by an equal wrapper is tried first, then a
        // search by object identity.
        StringDecoder.decode("");
        // ConcurrentHashMap throws on a null key, so this guard stops containsKey from failing.
        if (key == null) return;

        if (!entriesByKey.containsKey(key)) {
            return;
        }

        NavigableSet<CachedLoader> entries = entriesByKey.get(key);
        if (entries.isEmpty())
            return;

        CachedLoader cachedLoader = CachedLoader.create(loader);
        // ConcurrentSkipListSet finds elements through their ordering, so a fresh wrapper is
        // removed only if that ordering treats it as equal to the stored one.
        boolean isRemoved = entries.remove(cachedLoader);
        StringDecoder.decode("");
        if (!isRemoved) {
            StringDecoder.decode("");
            cachedLoader.loader.getPositionId();

            // The fallback searches a copy for a wrapper holding the same loader object and
            // removes it from the copy.
            ArrayList<CachedLoader> removedLoader = new ArrayList<>(entries);
            CachedLoader cache2Remove = null;
            for (Iterator<CachedLoader> iter2 = removedLoader.iterator(); iter2.hasNext(); ) {
                CachedLoader entry2 = iter2.next();
                if (entry2.loader == cachedLoader.loader) {
                    cache2Remove = entry2;
                    break;
                }
            }
            if (cache2Remove != null) {
                removedLoader.remove(cache2Remove);
            }
            // The key now maps to a new set built from the copy; this happens even when no
            // identity match was found, and anyone holding the old set object, such as one
            // returned by getEntries, keeps seeing the old contents.
            entriesByKey.put(key, new ConcurrentSkipListSet<CachedLoader>(removedLoader));
        } else {
            if (loader.getTargetWorker() != null)
                loader.getTargetWorker().getNormalCacheKey();
            StringDecoder.decode("");
        }

        if (SdkBootstrap.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            entries.toString();
        }
    }

    /**
     * 将过期的和已展示的广告加载器都删除
     *
     * @param entries 加载器队列
     */
    protected void evictExpired(NavigableSet<CachedLoader> entries) {
        // A null set is ignored, so callers may pass the result of a get without checking it.
        if (entries == null) {
            return;
        }

        // Removal goes through entries.remove rather than iter.remove; the concurrent set allows
        // this while its iterator is still in use.
        for (Iterator<CachedLoader> iter = entries.iterator(); iter.hasNext(); ) {
            CachedLoader cachedLoader = iter.next();
            AdLoader entryLoader = cachedLoader.loader;
            if (cachedLoader.isExpired()) {
                // Reporting depends on the remove succeeding, so an entry already removed by
                // another thread is not reported twice.
                boolean isRemoved = entries.remove(cachedLoader);
                StringDecoder.decode("");
                StringDecoder.decode("");
                entryLoader.getSceneAdId();
                StringDecoder.decode("");
                entryLoader.getPositionId();
                StringDecoder.decode("");
                entryLoader.getEcpmByProperty();
                StringDecoder.decode("");

                if (isRemoved) {
                    String arkCacheCode = "";
                    String highEcpmCacheCode = "";
                    String posIdCacheCode = "";
                    // The three pool keys come from the loader's target worker; they are the share
                    // pool key, the high-ecpm pool key and the normal cache key.
                    if (cachedLoader.loader.getTargetWorker() != null)
                        arkCacheCode = StringDecoder.decode("") + cachedLoader.loader.getTargetWorker().getAdCodeSharePoolCacheKey();
                    if (cachedLoader.loader.getTargetWorker() != null)
                        highEcpmCacheCode = StringDecoder.decode("") + cachedLoader.loader.getTargetWorker().getHighEcpmPoolCacheKey();
                    if (cachedLoader.loader.getTargetWorker() != null)
                        posIdCacheCode = cachedLoader.loader.getTargetWorker().getNormalCacheKey();
                    // 在相关的缓存池中找出首个缓存ecpm最高的
                    CachedLoader maxEcpmEntry = null;
                    // Over every key that equals one of the three pool keys, the first entry of
                    // each set is compared, and the one with the highest getEcpm is kept; the
                    // strict less-than keeps the earlier candidate on a tie.
                    for (String keyCache : entriesByKey.keySet()) {
                        if (keyCache.equals(arkCacheCode) || keyCache.equals(highEcpmCacheCode) || keyCache.equals(posIdCacheCode)) {
                            NavigableSet<CachedLoader> cachedLoaders = entriesByKey.get(keyCache);
                            if (cachedLoaders == null || cachedLoaders.size() == 0)
                                continue;
                            if (maxEcpmEntry == null) {
                                maxEcpmEntry = cachedLoaders.first();
                            } else if (maxEcpmEntry.loader.getEcpm() < cachedLoaders.first().loader.getEcpm()) {
                                maxEcpmEntry = cachedLoaders.first();
                            }
                        }
                    }
                    // The expired entry was removed before this search, so it can never be named
                    // as its own replacement.
                    AdLoader adLoader = maxEcpmEntry != null ? maxEcpmEntry.loader : null;
                    reportLoaderReplaced(cachedLoader.loader, adLoader);
                    // Code 1 marks expiry for the cache event report.
                    reportCacheEvent(entryLoader, 1);
                }
            } else {
                // Entries whose loader has transferred to show are dropped with cache event code 2
                // and no replacement report.
                if (entryLoader.isHasTransferShow()) {
                    boolean isRemoved = entries.remove(cachedLoader);
                    if (isRemoved) {
                        reportCacheEvent(entryLoader, 2);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when ecpm replace is off; when it is on, only a loader with priority 0 and a
     * target worker leads to a bidding-loss report naming the replacing loader, which may be null.
     */
    private void reportLoaderReplaced(AdLoader cachedLoader, AdLoader adLoader) {
        if (!AdConfig.getInstance().isSupportEcpmReplace()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getSource().getSourceType();
            StringDecoder.decode("");
            cachedLoader.getSceneAdId();
            cachedLoader.getPositionId();
            cachedLoader.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getSceneAdId();
            cachedLoader.getPositionId();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (cachedLoader != null && cachedLoader.getPriorityS() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getSource().getSourceType();
            StringDecoder.decode("");
            cachedLoader.getSceneAdId();
            cachedLoader.getPositionId();
            cachedLoader.getEcpmByProperty();
            StringDecoder.decode("");
            if (cachedLoader.getTargetWorker() != null) {
                // The second argument is the loader that took the expired one's place, or null
                // when none was found.
                AdBiddingUtils.reportBiddingLoss(cachedLoader, adLoader);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getSource().getSourceType();
            StringDecoder.decode("");
            cachedLoader.getSceneAdId();
            cachedLoader.getPositionId();
            cachedLoader.getEcpmByProperty();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            cachedLoader.getSource().getSourceType();
            StringDecoder.decode("");
            cachedLoader.getSceneAdId();
            cachedLoader.getPositionId();
            cachedLoader.getEcpmByProperty();
            StringDecoder.decode("");
        }
    }

    /**
     * 上报缓存事件
     */
    private void reportCacheEvent(AdLoader adLoader, int keyQuality) {
        // Does nothing for a null loader; otherwise it reports the show result with the given
        // code, where callers pass 1 for expired and 2 for shown.
        if (adLoader == null) return;
        StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();
        String cacheKey = null;
        if (adLoader.getTargetWorker() != null)
            cacheKey = adLoader.getTargetWorker().getCacheKey();
        // The pool contents are captured into the statistics bean only when the worker yields a
        // non-empty cache key.
        if (!TextUtils.isEmpty(cacheKey))
            statisticsAdBean.setCachePoolStrWhenAdShow(buildPoolKey(cacheKey));
        // The cache key can still be null here when the loader has no target worker.
        AdStatisticsReporter.reportAdShowResult(statisticsAdBean, cacheKey, keyQuality, adLoader.getPositionId());
    }

    /**
     * 返回键对应的缓存
     */
    protected Set<CachedLoader> getEntries(String key) {
        // Returns the map's own set, not a copy, so a caller that changes it, for example through
        // moveEntries clearing it as a source, changes the pool; a null key returns null because
        // the map rejects null keys.
        if (key == null) return null;

        if (!entriesByKey.containsKey(key)) {
            return null;
        }
        return entriesByKey.get(key);
    }

    /**
     * 通过会话id查找缓存中未过期且未展示的广告加载器
     *
     * @param isCache 为1时只匹配竞价或多层级模式的加载器，否则只匹配普通模式的加载器
     */
    protected AdLoader findLoaderBySession(String adCacheKey, String sessionId, int isCache) {
        // Returns the first entry, in set order, that is not expired, not shown and has the given
        // session id, with the mode check applied; unlike the acquire methods it does not evict
        // anything.
        if (sessionId == null) return null;

        if (!entriesByKey.containsKey(adCacheKey)) {
            return null;
        }
        NavigableSet<CachedLoader> entries = entriesByKey.get(adCacheKey);
        if (entries == null) return null;
        for (Iterator<CachedLoader> iter = entries.iterator(); iter.hasNext(); ) {
            CachedLoader cachedLoader = iter.next();
            boolean matchSession = false;
            if (cachedLoader.isExpired()) {
                continue;
            }
            AdLoader adLoader = cachedLoader.loader;
            if (adLoader == null) {
                continue;
            }
            if (adLoader.isHasTransferShow()) continue;
            if (sessionId.equals(adLoader.getSessionId())) {
                matchSession = true;
                // E.g. isCache 1 accepts a loader in bidding or multilevel mode, while 0 or any
                // other value accepts only a loader in neither mode.
                if (isCache == 1) {
                    matchSession = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
                } else {
                    matchSession = !adLoader.isBiddingMode() && !adLoader.isMultilevelMode();
                }
            }
            if (matchSession) {
                return adLoader;
            }
        }
        return null;
    }

    /**
     * 判定给定键的缓存中是否有加载器
     *
     * @param key 缓存池键
     */
    protected boolean hasCachedLoader(String key) {
        // Eviction runs first, so this check can remove entries as a side effect.
        if (key == null) return false;

        if (AdConfig.getInstance().isSupportEcpmReplace()) {
            if (!entriesByKey.containsKey(key)) {
                return false;
            }

            NavigableSet<CachedLoader> entries = entriesByKey.get(key);
            // 将不可用的缓存删除
            evictExpired(entries);
            ArrayList<CachedLoader> quoteLoaders = new ArrayList<>();
            if (entries != null) {
                for (CachedLoader entry : entries) {
                    // In ecpm replace mode only positive priority counts, so a set holding only
                    // priority-0 or negative-priority entries reports no loader.
                    if (entry.loader != null && entry.loader.getPriorityS() > 0) {
                        quoteLoaders.add(entry);
                    }
                }
            }

            return !quoteLoaders.isEmpty();
        } else {
            if (!entriesByKey.containsKey(key)) return false;

            NavigableSet<CachedLoader> entries = entriesByKey.get(key);
            // 将不可用的缓存删除
            evictExpired(entries);
            // Without ecpm replace, any entry that survives eviction counts.
            if (entries == null || entries.isEmpty())
                return false;
            else
                return true;
        }
    }

    /**
     * 获得指定键的最多两个最优广告加载器
     *
     * @param isPeek   是否只是偷看，如果为false，会增加所取广告加载器被引用的次数
     * @param adLoader 与取出的加载器相同时不上报请求次数的广告加载器
     */
    protected AdLoader[] acquireLoaders(String key, boolean isPeek, @Nullable String placementId, @Nullable String sceneId, @Nullable AdLoader adLoader, boolean isShown) {
        // The array always has two slots and is never null; empty slots stay null, and slot 0 is
        // filled before slot 1.
        AdLoader[] cachedLoaders = new AdLoader[2];
        if (!entriesByKey.containsKey(key)) {
            return cachedLoaders;
        }

        NavigableSet<CachedLoader> entries = entriesByKey.get(key);
        if (entries == null || entries.isEmpty())
            return cachedLoaders;

        // 将不可用的缓存删除
        evictExpired(entries);
        if (entries.isEmpty())
            return cachedLoaders;
        Iterator<CachedLoader> iter = entries.iterator();
        int i = 0;
        CachedLoader firstCachedLoader = null;
        StringDecoder.decode("");
        // The loop stops after two picks, so entries beyond the second pick are neither checked
        // nor evicted by the loop.
        for (; iter.hasNext() && i < 2; ) {
            StringDecoder.decode("");
            CachedLoader entry = iter.next();
            AdLoader entryLoader = entry.loader;
            // 如果已经过期，则删除
            if (entry.isExpired()) {
                if (SdkBootstrap.isDebugMode()) {
                    if (isPeek) {
                        if (entryLoader.getTargetWorker() != null)
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        StringDecoder.decode("");
                    } else {
                        if (entryLoader.getTargetWorker() != null)
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        StringDecoder.decode("");
                    }
                }
                iter.remove();
                reportLoaderReplaced(entryLoader, null);
                // The expired entry gets a replacement report with no winner, and the loop
                // continues without using up a slot.
                continue;
            }
            // 如果已经展示，则删除
            if (entryLoader.isHasTransferShow()) {
                if (SdkBootstrap.isDebugMode()) {
                    if (isPeek) {
                        if (entryLoader.getTargetWorker() != null)
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        StringDecoder.decode("");
                    } else {
                        if (entryLoader.getTargetWorker() != null)
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        StringDecoder.decode("");
                    }
                }
                iter.remove();
                continue;
            }


            // 如果缓存的广告已经展示过，则不符合条件
            if (isShown && AdLoadCache.isCacheValid(entryLoader)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                entryLoader.getPositionId();
                StringDecoder.decode("");
                entryLoader.getPositionType();
                StringDecoder.decode("");
                entryLoader.getSessionId();
                StringDecoder.decode("");
                if (adLoader == null || entryLoader != adLoader) {
                    AdStatisticsReporter.reportAdRequestTimes(entryLoader.getStatisticsAdBean(), 1);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entryLoader.getSceneAdId();
                    StringDecoder.decode("");
                    entryLoader.getPositionId();
                    StringDecoder.decode("");
                }
            } else {
                if (SdkBootstrap.isDebugMode()) {
                    if (isPeek) {
                        if (entryLoader.getTargetWorker() != null)
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        StringDecoder.decode("");
                    } else {
                        if (entryLoader.getTargetWorker() != null)
                            entryLoader.getTargetWorker().getNormalCacheKey();
                        StringDecoder.decode("");
                    }
                }
                if (SdkBootstrap.isDebugMode()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entries.toString();
                }
                entryLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                cachedLoaders[i] = entryLoader;
                i++;
                // Holds the entry of the most recent pick, so with two picks it is the second one
                // that selectBestEntry starts from.
                firstCachedLoader = entry;
            }
        }
        // Reordering happens only when at least one loader was picked and a placement id or scene
        // id is given.
        if (i > 0 && (!TextUtils.isEmpty(placementId) || !TextUtils.isEmpty(sceneId))) {
            AdLoader loader = selectBestEntry(key, firstCachedLoader, entries, placementId, sceneId, true, isShown).loader;
            // With picks A and B and a chosen C that is neither: if A and B tie on ecpm the result
            // is [C, A], else [A, C]; if C is B and A and B tie, the result is [B, A].
            if (i == 2) {
                AdLoader firstLoader = cachedLoaders[0];
                AdLoader secondLoader = cachedLoaders[1];
                if (loader != firstLoader && loader != secondLoader) {
                    if (firstLoader.getEcpmByProperty() == secondLoader.getEcpmByProperty()) {
                        cachedLoaders[0] = loader;
                        cachedLoaders[1] = firstLoader;
                    } else {
                        cachedLoaders[1] = loader;
                    }
                } else {
                    // ecpm相同且选中的是第二个时，交换两者的顺序
                    if (firstLoader.getEcpmByProperty() == secondLoader.getEcpmByProperty() && secondLoader == loader) {
                        AdLoader temp = cachedLoaders[0];
                        cachedLoaders[0] = cachedLoaders[1];
                        cachedLoaders[1] = temp;
                    }
                }
            } else {
                // With a single pick, selectBestEntry started from that pick and returns either it
                // or a tied entry, which then takes slot 0.
                cachedLoaders[0] = loader;
            }
        }
        // 设置缓存被使用的次数
        if (!isPeek) {
            // Quote counts are added after reordering, so they land on the loaders actually
            // returned.
            for (int j = 0; j < 2; j++) {
                if (cachedLoaders[j] != null)
                    cachedLoaders[j].addCacheQuoteCount();
            }
        }

        return cachedLoaders;
    }

    /**
     * 添加加载器至缓存中
     *
     * @param key    键值
     * @param loader 广告加载器
     */
    protected void putLoader2(String key, AdLoader loader) {
        // Null, non-cacheable and already-shown loaders are refused without changing the pool.
        if (loader == null) {
            return;
        }

        if (!loader.isSupportCache()) {
            if (SdkBootstrap.isDebugMode()) {
                if (loader.getTargetWorker() != null)
                    loader.getTargetWorker().getNormalCacheKey();
                StringDecoder.decode("");
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            if (SdkBootstrap.isDebugMode()) {
                if (loader.getTargetWorker() != null)
                    loader.getTargetWorker().getNormalCacheKey();
                StringDecoder.decode("");
            }
            return;
        }

        AdWorker worker = loader.getTargetWorker();
        if (worker != null) {
            // The position-id flag takes precedence: setHighEcpmPoolCache is applied only when
            // neither position-id mode holds.
            if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (worker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }
        // The set stores what toCache returns, so later identity lookups such as removeLoader's
        // fallback compare against that object.
        AdLoader adLoader = loader.toCache();
        // 获取集合，没有则新建
        NavigableSet<CachedLoader> entries;
        if (entriesByKey.containsKey(key)) {
            entries = entriesByKey.get(key);
            // A fresh set created here is registered by the put after the numbering loop.
            if (entries == null) {
                entries = new ConcurrentSkipListSet<>();
            }
        } else {
            entries = new ConcurrentSkipListSet<>();
            entriesByKey.put(key, entries);
        }

        // The set decides duplicates by its ordering; an entry it treats as equal to an existing
        // one is not added.
        entries.add(CachedLoader.create(adLoader));
        //设置瀑布流中展示广告索引
        int showInde = 0;
        // Numbering starts at 1 only when the worker exists, is in normal mode and the loader has
        // a succeeded loader; otherwise it starts at 0.
        if (worker == null || !worker.isNormalMode() || loader.getSucceedLoader() == null) {
            showInde = 0;
        } else {
            showInde = 1;
        }
        // Every entry is renumbered on each insertion in set order; e.g. a start of 1 with three
        // entries gives orders 1, 2 and 3.
        for (CachedLoader adLoader1 : entries) {
            adLoader1.loader.setImpressionOrder(showInde);
            showInde++;
        }
        // 将缓存放入队列中
        if (SdkBootstrap.isDebugMode()) {
            if (adLoader.getTargetWorker() != null)
                adLoader.getTargetWorker().getNormalCacheKey();
            StringDecoder.decode("");
        }
        // This put makes sure the key maps to the set just filled, including a set newly created
        // in either branch above.
        entriesByKey.put(key, entries);

        if (SdkBootstrap.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            entries.toString();
        }
    }

    /**
     * 移动缓存数据，将源缓存数据添加到目标缓存的中，添加之后的源缓存数据清空
     *
     * @param key           目标缓存队列的键
     * @param src           源缓存队列
     * @param excludeLoader 不添加的缓存
     */
    protected void moveEntries(String key, Set<CachedLoader> src, Set<CachedLoader> excludeLoader) {
        // Copies every source entry not found in excludeLoader into the key's set, creating that
        // set if needed, then empties the source; an empty source leaves everything unchanged.
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (src == null || src.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        src.toString();

        NavigableSet<CachedLoader> destEntries = entriesByKey.get(key);
        if (destEntries == null) {
            destEntries = new ConcurrentSkipListSet<>();
            // The destination is registered before filling, so other threads can see it while it
            // is being filled.
            entriesByKey.put(key, destEntries);
        }

        if (excludeLoader == null || excludeLoader.size() == 0) {
            destEntries.addAll(src);
        } else {
            for (CachedLoader cachedLoader : src) {
                // Exclusion uses the contains rule of the set type the caller passed in, which for
                // a ConcurrentSkipListSet is its ordering.
                if (!excludeLoader.contains(cachedLoader)) {
                    destEntries.add(cachedLoader);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cachedLoader.loader.getPositionId();
                    StringDecoder.decode("");
                }
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        destEntries.toString();

        // When the source is a pool set obtained from getEntries, its key keeps an empty set
        // rather than being removed.
        src.clear();
        StringDecoder.decode("");
        StringDecoder.decode("");
        src.toString();
    }

    /**
     * 构造
     */
    protected AdCachePool() {
    }

    /**
     * 构造
     *
     * @param keyPrefix 追加到缓存键前缀后的内容
     */
    protected AdCachePool(String keyPrefix) {
        // The argument is appended, after another decoded piece, to the field's initial value, so
        // each instance's prefix builds on the same default.
        this.keyPrefix += (StringDecoder.decode("") + keyPrefix);
    }

    /**
     * Nested holder for lazy singletons: its fields are created only when an accessor first reads
     * one of them.
     */
    private static class SingletonHolder {
        /**
         * Created first, in declaration order, during the holder's class initialization; the other
         * two fields follow in the same step.
         */
        private final static CacheOperateBootstrap loaderCacheInstance = new AdLoaderCache2();
        private final static AdSharePoolCache trackerInstance = new AdSharePoolCache();
        static final CacheInitializer configInstance = new AdLoaderCache();
    }
}

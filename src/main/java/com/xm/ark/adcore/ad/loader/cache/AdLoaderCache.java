/*
 * A second-level ad loader pool that sits on top of AdCachePool, where loaders are grouped into
 * NavigableSet<CachedLoader> entries in entriesByKey. Almost every public method first passes the
 * caller's ad source, key or provider id through StringHelper.appendEncodedString and then
 * delegates to an inherited pool operation such as acquireLoader, acquireLoaders, getEntries,
 * findLoaderBySession, removeLoader or putLoader2. Loaders added through putLoader or addToPool
 * are marked with setAdCodeSharePoolCache before they are stored. containsWorkerKey is the only
 * method that inspects group contents itself: it evicts expired entries, optionally filters by
 * priority, and then matches worker cache keys.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.StringHelper;

public final class AdLoaderCache extends AdCachePool implements CacheInitializer {

    public AdLoaderCache() {
        // The no-arg constructor extends the inherited keyPrefix for this pool instance.
        keyPrefix = keyPrefix + StringDecoder.decode("");
    }

    public Collection<? extends SortedSet<CachedLoader>> getAllSets() {
        // Returns the stored groups themselves, not copies, so a caller that modifies one of these
        // sets changes the pool.
        Collection<NavigableSet<CachedLoader>> result = entriesByKey.values();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public AdLoader getAdLoader(String adSource, @Nullable String positionId, @Nullable String sceneAdId) {
        // Passes false as the second acquireLoader flag, with no preferred loader and no removal;
        // takeAdLoader and getCachedAdLoader pass true.
        AdLoader result = acquireLoader(StringHelper.appendEncodedString("", new StringBuilder(), adSource), false, positionId, sceneAdId, null, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public AdLoader takeAdLoader(String adSource, @Nullable String positionId, @Nullable String sceneAdId, @Nullable AdLoader adLoader, boolean removeIfUsed) {
        // Passes true as the flag and hands the caller's adLoader and removeIfUsed straight to
        // acquireLoader.
        AdLoader result = acquireLoader(StringHelper.appendEncodedString("", new StringBuilder(), adSource), true, positionId, sceneAdId, adLoader, removeIfUsed);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 装载广告到缓存池
     */
    @Override
    public void putLoader(String key, AdLoader adLoader) {
        // Routes through addToPool, so every loader is marked with setAdCodeSharePoolCache and
        // stored under the transformed key.
        addToPool(key, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String buildPoolKey(String posId) {
        // Despite the name, the result describes the group's contents rather than being a lookup
        // key, and it is not used to address entriesByKey here.
        StringBuilder keyBuilder = new StringBuilder(StringDecoder.decode(""));
        posId = StringHelper.appendEncodedString("", new StringBuilder(), posId);
        // 按posId分类广告组
        NavigableSet<CachedLoader> set = entriesByKey.get(posId);
        // When posId has no group, the result is only the decoded prefix.
        if (set != null) {
            keyBuilder.append(StringDecoder.decode(""));
            keyBuilder.append(posId);
            keyBuilder.append(StringDecoder.decode(""));
            // 附带输出每个Ad的广告位ID
            for (CachedLoader cachedLoader : set) {
                // Position ids are appended in the set's iteration order, each followed by a
                // separator, so a group of three loaders contributes three id-separator pairs.
                keyBuilder.append(cachedLoader.loader.getPositionId());
                keyBuilder.append(StringDecoder.decode(""));
            }

        }
        String keyAll = keyBuilder.toString();
        for (int i = 0; i < 10; i++) {
        }
        return keyAll;
    }

    public AdLoader[] getAdLoaders(String adSource, @Nullable String positionId, @Nullable String sceneAdId, @Nullable AdLoader adLoader, boolean removeIfUsed) {
        // Array form of takeAdLoader, using the same flag, preferred loader and removal arguments,
        // but with acquireLoaders.
        AdLoader[] result = acquireLoaders(StringHelper.appendEncodedString("", new StringBuilder(), adSource), true, positionId, sceneAdId, adLoader, removeIfUsed);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean hasCachedAd(String adSource) {
        // The key goes through the same transformation as the stores, so callers pass the raw ad
        // source.
        boolean result = hasCachedLoader(StringHelper.appendEncodedString("", new StringBuilder(), adSource));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public void addAdLoader(String adSource, AdLoader adLoader) {
        // Despite the name, this delegates to the pool's removeLoader for adLoader under the
        // transformed key.
        removeLoader(StringHelper.appendEncodedString("", new StringBuilder(), adSource), adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void addToPool(String key, AdLoader adLoader) {
        // The loader is marked before insertion, so it already carries the share-pool flag while
        // it sits in the group.
        adLoader.setAdCodeSharePoolCache();
        putLoader2(StringHelper.appendEncodedString("", new StringBuilder(), key), adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public AdLoader getCachedAdLoader(String key, @Nullable String positionId, @Nullable String sceneAdId) {
        // Same as takeAdLoader with no preferred loader and removeIfUsed false.
        AdLoader result = acquireLoader(StringHelper.appendEncodedString("", new StringBuilder(), key), true, positionId, sceneAdId, null, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public Set<CachedLoader> getLoaders(String adSource) {
        Set<CachedLoader> result = getEntries(StringHelper.appendEncodedString("", new StringBuilder(), adSource));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public AdLoader getLoader(String adSource, String sessionKey, int ecpm) {
        // Session lookup by sessionKey and ecpm within the transformed ad source's group.
        AdLoader result = findLoaderBySession(StringHelper.appendEncodedString("", new StringBuilder(), adSource), sessionKey, ecpm);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 判断bodCache是否包含provider
     */
    public boolean containsWorkerKey(String bodCacheKey, String prvdId) {
        // A null provider id returns false without touching the map.
        if (prvdId == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        prvdId = StringHelper.appendEncodedString("", new StringBuilder(), prvdId);
        if (entriesByKey.containsKey(prvdId)) {
            NavigableSet<CachedLoader> entries = entriesByKey.get(prvdId);
            Set<CachedLoader> tempEntries = entries;
            // Expired entries are evicted from the stored set before matching, so an expired
            // loader never produces a match, and this query changes the pool.
            evictExpired(entries);
            if (SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                tempEntries.toString();
            }
            // With priority filtering on, matching runs over a new HashSet copy that leaves out
            // loaders whose getPriorityS() is 0; the stored set itself stays intact.
            boolean adFilterByPriorityEnabled = AdConfig.getInstance().isPriorityFilterEnabled();
            if (adFilterByPriorityEnabled) {
                tempEntries = new HashSet<>();
                for (CachedLoader loader : entries) {
                    if (loader.loader.getPriorityS() == 0) {
                        continue;
                    }
                    tempEntries.add(loader);
                }
            }

            for (CachedLoader loader : tempEntries) {
                AdWorker worker = loader.loader.getTargetWorker();
                // Loaders without a target worker are skipped, and the first worker whose normal
                // cache key equals bodCacheKey ends the search with true.
                if (worker != null && worker.getNormalCacheKey().equals(bodCacheKey)) {
                    for (int i = 0; i < 10; i++) {
                    }
                    return true;
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}

/*
 * A shared ad loader pool built on AdCachePool, where keys are used exactly as given, with no
 * StringHelper transformation. Its get, take, put and has methods delegate directly to the
 * inherited acquireLoader, acquireLoaders, putLoader2, getEntries, findLoaderBySession and
 * removeLoader. moveToSharePool reads one key's loaders from another ICacheOperate cache. Loaders
 * that are allowed into the share pool and whose ecpm meets AdConfig.getSharePrice() are added to
 * the AdLoaderCache returned by AdCachePool.getPoolConfig(), keyed by position type, and are
 * removed from the source set. It ends with moveEntries.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;

import java.util.HashSet;
import java.util.Set;

public final class AdSharePoolCache extends AdCachePool implements ICacheOperate {

    public AdSharePoolCache() {
        // The no-arg constructor extends keyPrefix; the tag constructor below does not.
        keyPrefix = keyPrefix + StringDecoder.decode("");
    }

    /**
     * 装载广告到缓存池
     */
    public void addAdLoader(String key, AdLoader adLoader) {
        // Unlike AdLoaderCache.addToPool, this stores the key untransformed and does not call
        // setAdCodeSharePoolCache.
        putLoader2(key, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取缓存池中的AdLoader
     */
    public AdLoader getAdLoader(String adSource) {
        // Takes the true-flag acquire path with no preferred loader and no removal.
        AdLoader result = getCachedAdLoader(adSource, null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public AdLoader[] getAdLoaders(String key, @Nullable AdLoader tempLoader, boolean remove) {
        // Passes true with the caller's tempLoader and remove flag, and returns every matching
        // loader as an array.
        AdLoader[] result = acquireLoaders(key, true, null, null, tempLoader, remove);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        // The ICacheOperate put entry point, identical to addAdLoader.
        addAdLoader(key, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean hasCachedAd(String key) {
        boolean result = hasCachedLoader(key);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public AdLoader takeAdLoader(String key) {
        // The only acquire here that passes false as the second flag.
        AdLoader result = acquireLoader(key, false, null, null, null, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public void addAdLoaderToPool(String key, AdLoader adLoader) {
        // Despite the name, this delegates to removeLoader for adLoader under key.
        removeLoader(key, adLoader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public AdLoader getCachedAdLoader(String key, @Nullable AdLoader adLoader, boolean removeIfUsed) {
        AdLoader result = acquireLoader(key, true, null, null, adLoader, removeIfUsed);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public Set<CachedLoader> getLoaders(String key) {
        Set<CachedLoader> result = getEntries(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public AdLoader getLoader(String key, String sessionKey, int ecpm) {
        AdLoader result = findLoaderBySession(key, sessionKey, ecpm);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 移动符合条件的缓存项到共享池中
     */
    public void moveToSharePool(String key, ICacheOperate v3Cache) {
        // Only loaders currently held by the other cache under the same key are candidates.
        Set<CachedLoader> srcLoaders = v3Cache.getLoaders(key);
        if (srcLoaders != null && !srcLoaders.isEmpty()) {
            Set<CachedLoader> loaders = new HashSet<>();
            boolean enable = AdConfig.isShareEnabled();
            if (enable) {
                // If sharing is off or no share price is configured, nothing moves, but
                // moveEntries below still runs with an empty moved set.
                Double ecpmThreshold = AdConfig.getSharePrice();
                if (ecpmThreshold != null) {
                    double minEcpm = ecpmThreshold;
                    StringDecoder.decode("");
                    for (CachedLoader srcLoader : srcLoaders) {
                        AdLoader adLoader = srcLoader.loader;
                        // The destination key is the loader's position type as a string, not the
                        // source key.
                        String positionType = String.valueOf(adLoader.getPositionType());
                        // 校验进入共享区阈值的广告位
                        if (adLoader.isEnablePutSharePool() && adLoader.getEcpm() >= minEcpm) {
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            StringDecoder.decode("");
                            // The cast requires the configured pool to be an AdLoaderCache; any
                            // other CacheInitializer would throw ClassCastException.
                            CacheInitializer loaderCache = AdCachePool.getPoolConfig();
                            ((AdLoaderCache) loaderCache).addToPool(positionType, srcLoader.loader);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            loaders.add(srcLoader);
                        } else if (!adLoader.isEnablePutSharePool()) {
                            StringDecoder.decode("");
                            adLoader.getSceneAdId();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                        }
                    }
                    // 如果已移动则从当前缓存中移除
                    if (!loaders.isEmpty() && !srcLoaders.removeAll(loaders)) {
                        for (CachedLoader loader : loaders) {
                            srcLoaders.remove(loader);
                        }
                    }
                    StringDecoder.decode("");
                    srcLoaders.size();
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }
            // Called whenever the source set is non-empty, with the set after any removals plus
            // the loaders that moved.
            moveEntries(key, srcLoaders, loaders);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public AdSharePoolCache(String tag) {
        // Uses the tagged parent constructor and leaves keyPrefix unchanged.
        super(tag);
    }
}

/*
 * Cache of ad loaders grouped by pool key: putLoader adds a loader, getLoaders returns a pool's
 * timestamped entries, and getLoader picks one by position id for waterfall (0) or bidding (1)
 * lookup.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * 广告缓存接口
 */
public interface ICacheOperate {

    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

    void putLoader(String poolKey, AdLoader loader);

    Set<CachedLoader> getLoaders(String poolKey);

    AdLoader getLoader(String poolKey, String positionId, @CacheType int type);

}

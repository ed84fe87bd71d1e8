package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 广告展示时把它从所在的缓存池里删除：0 广告位自己的缓存池，1 高价缓存池，2 共享缓存池
 */
public class CachePoolRemoveOperatorFactory {

    public static final int POOL_NORMAL = 0;

    public static final int POOL_HIGH_ECPM = 1;

    public static final int POOL_SHARE = 2;

    public interface CachePoolRemoveOperator {
        /**
         * 记下展示时缓存池的内容，再删除展示的广告
         */
        void operate(StatisticsAdBean statisticsAdBean, AdLoader loader);
    }

    public static CachePoolRemoveOperator create(int poolType, AdWorker worker, String logTag) {
        switch (poolType) {
            case POOL_HIGH_ECPM:
                return (bean, loader) -> {
                    AdLoaderCache2 pool = (AdLoaderCache2) AdCachePool.getCacheManager();
                    String key = worker.getHighEcpmPoolCacheKey();
                    bean.setCachePoolStrWhenAdShow(pool.buildPoolKey(key));
                    pool.clean(key, loader);
                };
            case POOL_SHARE:
                return (bean, loader) -> {
                    AdLoaderCache pool = (AdLoaderCache) AdCachePool.getPoolConfig();
                    String key = worker.getAdCodeSharePoolCacheKey();
                    bean.setCachePoolStrWhenAdShow(pool.buildPoolKey(key));
                    pool.addAdLoader(key, loader);
                };
            default:
                return (bean, loader) -> {
                    String key = worker.getCacheKey();
                    bean.setCachePoolStrWhenAdShow(AdCachePool.getEventTracker().buildPoolKey(key));
                    AdCachePool.getEventTracker().addAdLoaderToPool(key, loader);
                };
        }
    }
}

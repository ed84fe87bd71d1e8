/*
 * Wraps an AdLoader with the elapsed-realtime moment it entered the cache and an in-use flag.
 * compareTo orders entries: two loaders in the shared ad-code pool, or two in the high-eCPM pool,
 * go by higher eCPM; two non-top-priority loaders go by lower priority and then lower weight; any
 * other pair goes by higher eCPM. isExpired and getRemainingTime measure the entry's age against a
 * limit in minutes, and isExpired lets top-priority loaders use the global bid cache time. The
 * constructor also writes the cache time back into the loader.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

/**
 * 带有时间戳的loader
 */
public class CachedLoader implements Comparable {

    /**
     * The wrapped loader; compareTo, isExpired, getRemainingTime and toString dereference it
     * without a null check.
     */
    public final AdLoader loader;
    /**
     * Taken from SystemClock.elapsedRealtime, which keeps counting through deep sleep and ignores
     * wall-clock changes, so computed ages do not jump if the user changes the clock.
     */
    private final long cacheTime;
    private boolean inUse;
    private final String cacheKey;

    /**
     * Private, so entries come from create, which passes the current elapsed realtime; the same
     * time is stored in the loader through setCacheTime.
     */
    private CachedLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        this.loader.setCacheTime(cacheTime);
        this.inUse = false;
        this.cacheKey = StringDecoder.decode("") + loader.getSceneAdId();
    }

    public static CachedLoader create(AdLoader loader) {
        CachedLoader cachedLoader = new CachedLoader(loader, SystemClock.elapsedRealtime());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cachedLoader;
    }

    /**
     * Top priority means a priority value of exactly 0; a null loader is never top priority.
     */
    private boolean isTopPriority(AdLoader loader) {
        boolean topPriority = loader != null && loader.getPriorityS() == 0;
        for (int i = 0; i < 10; i++) {
        }
        return topPriority;
    }

    /**
     * A negative result sorts this entry first. The rules are tried in order, and the first rule
     * that separates the two entries decides.
     */
    @Override
    public int compareTo(Object o) {
        CachedLoader loader1 = this;
        CachedLoader loader2 = (CachedLoader) o;
        AdLoader myAdLoader = loader1.loader;
        AdLoader otherAdLoader = loader2.loader;

        // Only the same loader instance on both sides returns 0 here.
        if (myAdLoader == otherAdLoader) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        // With both entries in the shared ad-code pool, higher eCPM sorts first: eCPM 5 against 3
        // returns -1. Equal eCPM falls through to the later rules.
        if (myAdLoader.isAdCodeSharePoolCache() && otherAdLoader.isAdCodeSharePoolCache()) {
            if (myAdLoader.getEcpm() > otherAdLoader.getEcpm()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return -1;
            }
            if (myAdLoader.getEcpm() < otherAdLoader.getEcpm()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            }
        }

        // The same eCPM rule applies when both entries are in the high-eCPM pool; a pair with only
        // one entry in such a pool skips this block.
        if (myAdLoader.isHighEcpmPoolCache() && otherAdLoader.isHighEcpmPoolCache()) {
            if (myAdLoader.getEcpm() > otherAdLoader.getEcpm()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return -1;
            }
            if (myAdLoader.getEcpm() < otherAdLoader.getEcpm()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            }
        }
        // 都不是顶级优先级：优先级 > 权重 > hashCode
        if (!isTopPriority(myAdLoader) && !isTopPriority(otherAdLoader)) {
            // A lower priority value sorts first: priority 1 against 2 returns -1.
            if (myAdLoader.getPriorityS() < otherAdLoader.getPriorityS()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return -1;
            } else if (myAdLoader.getPriorityS() > otherAdLoader.getPriorityS()) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            } else {
                // When priorities are equal, lower weight sorts first, and hash codes break any
                // remaining tie.
                if (myAdLoader.getWeightL() < otherAdLoader.getWeightL()) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return -1;
                } else if (myAdLoader.getWeightL() > otherAdLoader.getWeightL()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return 1;
                } else {
                    int result = Integer.compare(myAdLoader.hashCode(), otherAdLoader.hashCode());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return result;
                }
            }
        }

        // 有顶级优先级：高价优先
        int result = -1;
        // Reached whenever either side has priority 0. Higher eCPM sorts first regardless of
        // priority, so eCPM 8 against 10 returns 1; equal eCPM falls back to hash codes.
        if (!(myAdLoader.getEcpm() >= otherAdLoader.getEcpm())) {
            result = 1;
        } else if (myAdLoader.getEcpm() == otherAdLoader.getEcpm()) {
            result = Integer.compare(myAdLoader.hashCode(), otherAdLoader.hashCode());
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public long getCacheTime() {
        long cacheTime = this.cacheTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheTime;
    }

    public boolean isInUse() {
        boolean inUse = this.inUse;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * For a priority-0 loader, when AdConfig enables bid cache time and a global config is cached,
     * the limit in minutes is that config's bidCacheTimeMinute. Otherwise the limit is the
     * loader's own cache expire time.
     */
    public boolean isExpired() {
        boolean topPriorityLoader = isTopPriority(this.loader);
        int cacheExpireTime;
        if (topPriorityLoader && AdConfig.getInstance().isBidCacheTimeEnabled()) {
            if (GlobalConfigCache.getGlobalConfig() != null) {
                cacheExpireTime = GlobalConfigCache.getGlobalConfig().bidCacheTimeMinute;
            } else {
                cacheExpireTime = loader.getCacheExpireTime();
            }
        } else {
            cacheExpireTime = loader.getCacheExpireTime();
        }
        long ms = SystemClock.elapsedRealtime() - this.cacheTime;
        // Example: with a 30-minute limit, an entry cached 31 minutes ago is 1,860,000 ms old
        // against a limit of 1,800,000 ms, so it is expired. Reaching the limit exactly also
        // counts as expired.
        boolean expired = ms >= TimeUnit.MINUTES.toMillis(cacheExpireTime);
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        long elapsedSeconds = ms / 1000L;
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The follow-up check uses the show-cache worker when it is set and the target worker
        // otherwise; the result may be null.
        AdWorker adWorker = loader.getShowCacheAdWorker() != null ? loader.getShowCacheAdWorker() : loader.getTargetWorker();
        if (expired && topPriorityLoader) {
            // 预加载、展示后预加载或高价缓存模式
            boolean isMainThreadCachePriority = adWorker != null && (adWorker.isStartPreLoadMode() || adWorker.isPreloadAfterImpressionMode() || adWorker.isCacheHighEcpmMode());

            // The expiry is judged again only when an expired top-priority entry has a worker that
            // is in none of those modes and reports this loader as successfully loaded. In that
            // case a longer loader limit can turn the entry back to live. In any of those modes,
            // or with no worker, the bid-time result stands.
            boolean isWorkerSuccessLoaded = !isMainThreadCachePriority && adWorker != null && adWorker.isSuccessLoader(this.loader);
            if (isMainThreadCachePriority) {
                StringDecoder.decode("");
            }
            if (adWorker == null || !isWorkerSuccessLoaded) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                // 已被worker加载成功时，按loader自身缓存时长判断过期
                expired = ms >= TimeUnit.MINUTES.toMillis(loader.getCacheExpireTime());
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else if (expired) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
        return expired;
    }

    /**
     * Gives the milliseconds left before expiry using only the loader's own cache expire time,
     * never the bid cache time, so for top-priority loaders it can differ from isExpired. The
     * result is clamped at 0: a 30-minute limit and 10 minutes of age give 1,200,000.
     */
    public long getRemainingTime() {
        long ms = SystemClock.elapsedRealtime() - this.cacheTime;
        long expireMs = loader.getCacheExpireTime() * 60L * 1000L;
        long remaining = Math.max(0, expireMs - ms);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return remaining;
    }

    /**
     * Debug text with the priority, weight, position id, source type and eCPM, plus the target
     * worker's normal cache key, which is left empty when there is no target worker.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") +
                loader.getPriorityS() + StringDecoder.decode("") +
                loader.getWeightL() + StringDecoder.decode("") +
                loader.getPositionId() + StringDecoder.decode("") +
                loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                '}' +
                StringDecoder.decode("") + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey()) +
                StringDecoder.decode("");
    }
}

/*
 * Keeps show counters for ad positions, ad sources and arbitrary string keys in a process-wide
 * singleton. Each group of counters is a stats object loaded lazily from AdCacheStore, and its
 * daily maps are cleared when its creation time is no longer on today's date. recordAdLoader is
 * the write path for position and source counts, increaseKeyCount is the write path for keyed
 * counts, and the getters read the same cached objects, so reads and writes always see the same
 * in-memory state. Each update is written back through AdCacheStore after the map changes.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告点位及广告源展示数量统计
 */
public class AdCountTracker {
    /**
     * Position-type stats: today's counts, today's counts without one source type, and all-time
     * counts; only the two daily maps are reset at day change.
     */
    private AdCacheStore.TypeShowStats positionCache;
    /**
     * Per-source-type daily counts plus one aggregate entry; loaded on the first recordAdLoader
     * call that has a source.
     */
    private AdCacheStore.SourceShowStats sourceCache;
    /**
     * Daily counts per string key; starts null and is filled by getKeyCounts on first use.
     */
    private AdCacheStore.PositionShowStats keyCache = null;

    private AdCountTracker() {

    }

    /**
     * Loads the keyed stats once, then on each call resets the map when the stored creation time
     * is not today, so a count from yesterday reads as 0.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getKeyCounts() {
        if (keyCache == null) {
            keyCache = AdCacheStore.loadPositionShowStats();
        }
        // The creation time is moved to now together with the reset, so later calls on the same
        // day keep the new map.
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), keyCache.creationTime)) {
            keyCache.creationTime = System.currentTimeMillis();
            keyCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();

             StringDecoder.decode("");

             StringDecoder.decode("");
        }

        // Stored stats may carry no map at all, so one is created to make the @NonNull return
        // hold.
        if (keyCache.adPositionCurrentShowCountMap == null) {
            keyCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }

        ConcurrentHashMap<String, Integer> map = keyCache.adPositionCurrentShowCountMap;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return map;
    }

    /**
     * Holder idiom: the instance is created on first access to getInstance, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AdCountTracker instance = new AdCountTracker();
    }

    public static AdCountTracker getInstance() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return SingletonHolder.instance;
    }

    /**
     * Lazily loads the position stats and clears only the two daily maps on a day change;
     * totalTypeShowCountMap is kept, which is what makes it an all-time count.
     */
    private AdCacheStore.TypeShowStats getPositionCache() {
        if (positionCache == null) {
            positionCache = AdCacheStore.loadTypeShowStats();
        }
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), positionCache.creationTime)) {
            positionCache.creationTime = System.currentTimeMillis();
            positionCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            positionCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();

             StringDecoder.decode("");

             StringDecoder.decode("");
        }

        AdCacheStore.TypeShowStats typeShowStats = positionCache;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return typeShowStats;
    }

    /**
     * 广告点位被展示的次数（今日）
     */
    public int getLoadCountByPosition(int position) {
        // Reads the daily map, so the value restarts from 0 each day; a position never recorded
        // gives 0.
        ConcurrentHashMap<Integer, Integer> counts = getPositionCache().todayTypeShowCountMap;
        if (!counts.isEmpty() && counts.containsKey(position)) {
            Integer cnt = counts.get(position);
            if (cnt != null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }


                return cnt;
            }
        }


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return 0;
    }

    /**
     * 广告点位被展示的次数（历史总次数）
     */
    public int getShowCountByPosition(int position) {
        // Reads the all-time map, which getPositionCache never resets; a position never recorded
        // gives 0.
        ConcurrentHashMap<Integer, Integer> countMap = getPositionCache().totalTypeShowCountMap;
        if (!countMap.isEmpty() && countMap.containsKey(position)) {
            Integer cnt = countMap.get(position);
            if (cnt != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }


                return cnt;
            }
        }


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return 0;
    }


    /**
     * A null key returns at once without loading stats; ConcurrentHashMap does not accept null
     * keys.
     */
    public void increaseKeyCount(String key) {
        if (key == null) {

            for (int i = 0; i < 10; i++) {
            }

            return;
        }

        ConcurrentHashMap<String, Integer> map = getKeyCounts();

        // Starts at 1 for a new key; an existing count of 4 becomes 5.
        int count = 1;

        if (!map.isEmpty() && map.containsKey(key)) {
            Integer cnt = map.get(key);
            if (cnt != null) {
                count = cnt + 1;
            }
        }

        map.put(key, count);


         StringDecoder.decode("");


         StringDecoder.decode("");

        // The whole keyed stats object is handed to AdCacheStore to persist after each increment.
        AdCacheStore.savePositionShowStatsAsync(keyCache);


        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Records one show: increments the loader's position type in the daily, daily-excluding and
     * all-time maps, then increments its source type and the aggregate source entry. Both stats
     * objects are saved on background threads after the maps are updated in memory.
     */
    public void recordAdLoader(AdLoader loader) {
        int type = loader.getPositionType();
        {
            int count;

            AdCacheStore.TypeShowStats positionStats = getPositionCache();
            ConcurrentHashMap<Integer, Integer> countMap = positionStats.todayTypeShowCountMap;
            ConcurrentHashMap<Integer, Integer> countExcludeMap = positionStats.todayTypeShowCountMapExcludeBingomobi;

            // Missing or null entries count as 1, otherwise existing plus 1; for example, type 2
            // shown 3 times today becomes 4.
            if (!countMap.isEmpty() && countMap.containsKey(type)) {
                Integer cnt = countMap.get(type);
                if (cnt != null) {
                    count = cnt + 1;
                } else {
                    count = 1;
                }
            } else {
                count = 1;
            }
            countMap.put(type, count);

            // 指定类型的广告源不计入该统计
            if (!StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
                // Reached only when the loader's source type differs from one fixed decoded type;
                // loader.getSource() must be non-null for the check above, and BaseSourceLoader
                // guarantees this with EmptyAdSource.
                if (!countExcludeMap.isEmpty() && countExcludeMap.containsKey(type)) {
                    Integer cnt = countExcludeMap.get(type);
                    if (cnt != null) {
                        count = cnt + 1;
                    } else {
                        count = 1;
                    }
                } else {
                    count = 1;
                }
                countExcludeMap.put(type, count);
            }

            // Same increment rule on the all-time map, which survives day changes.
            ConcurrentHashMap<Integer, Integer> totalCountMap = positionStats.totalTypeShowCountMap;
            if (!totalCountMap.isEmpty() && totalCountMap.containsKey(type)) {
                Integer cnt = totalCountMap.get(type);
                if (cnt != null) {
                    count = cnt + 1;
                } else {
                    count = 1;
                }
            } else {
                count = 1;
            }
            totalCountMap.put(type, count);


             StringDecoder.decode("");


             StringDecoder.decode("");


             StringDecoder.decode("");


             StringDecoder.decode("");


             StringDecoder.decode("");


             StringDecoder.decode("");
            String finalTag = AdCacheStore.TAG;
            // positionStats is captured, so the save runs off the calling thread with the object
            // as it stands when the task runs.
            CommonCachedExecutors.runInThread(() -> AdCacheStore.saveTypeShowStats(positionStats));
        }

        /*
         * 广告源被展示
         */
        {


            for (int i = 0; i < 10; i++) {

            }


            // A null source skips all source counting; position counts were already recorded.
            AdSource source = loader.getSource();

            if (source != null) {
                String sourceType = source.getSourceType();
                int cur;

                // Same lazy load and daily reset as getPositionCache, kept inline for the source
                // stats.
                if (sourceCache == null) {
                    sourceCache = AdCacheStore.loadSourceShowStats();
                }
                if (!TimeCompat.isSameDay(System.currentTimeMillis(), sourceCache.creationTime)) {
                    sourceCache.creationTime = System.currentTimeMillis();
                    sourceCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();

                     StringDecoder.decode("");

                     StringDecoder.decode("");
                }

                AdCacheStore.SourceShowStats sourceStats = sourceCache;

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                ConcurrentHashMap<String, Integer> sourcesMap = sourceStats.todaySourcesShowCountMap;

                // An empty map means the first show of the day, so both the source and the
                // aggregate start at 1.
                int totalCnt = 1;
                if (!sourcesMap.isEmpty()) {
                    if (sourcesMap.containsKey(sourceType)) {
                        Integer cnt = sourcesMap.get(sourceType);
                        if (cnt != null) {
                            cur = cnt + 1;
                        } else {
                            cur = 1;
                        }
                    } else {
                        cur = 1;
                    }

                    // The aggregate entry sits under a fixed decoded key in the same map; for
                    // example, {A:2, aggregate:5} plus a show of A gives {A:3, aggregate:6}.
                    if (sourcesMap.containsKey(StringDecoder.decode(""))) {
                        Integer cnt = sourcesMap.get(StringDecoder.decode(""));
                        if (cnt != null) {
                            totalCnt = cnt + 1;
                        }
                    }
                } else {
                    cur = 1;
                }
                // The aggregate is written before the source entry, so if the two keys were equal,
                // the source count would be the value kept.
                sourcesMap.put(StringDecoder.decode(""), totalCnt);
                sourcesMap.put(sourceType, cur);


                 StringDecoder.decode("");


                 StringDecoder.decode("");


                 StringDecoder.decode("");


                 StringDecoder.decode("");


                 StringDecoder.decode("");
                CommonCachedExecutors.runInThread(() -> AdCacheStore.saveSourceShowStats(sourceStats));


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }


            }

            for (int i = 0; i < 10; i++) {

            }
        }
    }

    /**
     * 获取指定标识今日记录的次数
     *
     * @param key 标识
     * @return 次数
     */
    public int getKeyCount(String key) {

        // Goes through getKeyCounts, so a day change resets the map before it is read and an old
        // key returns 0.
        ConcurrentHashMap<String, Integer> counts = getKeyCounts();

        if (!counts.isEmpty() && counts.containsKey(key)) {
            Integer cnt = counts.get(key);
            if (cnt != null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }


                return cnt;
            }
        }


        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return 0;
    }
}

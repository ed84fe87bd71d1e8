/*
 * A process-wide singleton holding StatisticsAdBean objects by string key in a Gson LinkedTreeMap,
 * which keeps insertion order. putBean overwrites any bean already under the key, and getBean
 * returns null for a null or empty key or a key that was never stored.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdStatisticsCache {

    /**
     * volatile so that the double-checked initialisation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile AdStatisticsCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    public static AdStatisticsCache getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (AdStatisticsCache.class) {
                if (instance == null) {
                    instance = new AdStatisticsCache();
                }
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    public void putBean(String key, StatisticsAdBean statisticsAdBean) {
        // The map is not synchronized, so concurrent puts from several threads are not coordinated
        // here.
        beans.put(key, statisticsAdBean);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public StatisticsAdBean getBean(String key) {
        // A null or empty key returns null before any map lookup.
        if (TextUtils.isEmpty(key)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        StatisticsAdBean result = beans.get(key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

}

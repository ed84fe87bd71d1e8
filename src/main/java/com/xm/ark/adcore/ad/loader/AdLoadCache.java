/*
 * Tracks when each ad position last loaded and how many seconds a load stays reusable for each
 * position type and platform. loadConfig rebuilds the shared limit table from a GlobalConfigBean.
 * getImpressionLimit resolves a loader to an entry by its position type, then by its source
 * platform. markLoaded stores a per-position timestamp, which isCacheValid compares against that
 * limit. hasImpressionLimit only checks whether any entry applies. Both maps are static, so all
 * loaders in the process share them.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caching time at display place
 */
public class AdLoadCache {

    private static final String libraryTag = StringDecoder.decode("");

    //Last load time of different positions
    private static final Map<String, Long> loadTimes = new HashMap<>();

    //Impression limit configuration of different position types, keyed by platform
    private static final Map<String, Map<String, GlobalConfigBean.PlatformLimit>>
            positionConfigs = new HashMap<>();

    /**
     * Returns null when the table is empty, when the position type or platform has no entry, or
     * when a bidding or multilevel loader meets an entry not flagged for bidding. logEnable only
     * decides whether the loader's ids are read, and never changes the result.
     */
    public static Integer getImpressionLimit(AdLoader loader, boolean logEnable) {
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) System.out.println("i am a java");
        
        // An empty table means loadConfig has not run, or ran with no impressionLimits, so no
        // loader has a limit.
        if (positionConfigs.size() == 0) {
            if (logEnable) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) System.out.println("code to eat roast chicken");
            return null;
        }

        // The key is the position type as text, so type 3 looks up "3"; it must match the
        // positionType strings stored by loadConfig.
        String placementID = String.valueOf(loader.getPositionType());
        String platform = loader.getSource().getSourceType();
        boolean isSdkCpm = loader.isBiddingMode() || loader.isMultilevelMode();

        Map<String, GlobalConfigBean.PlatformLimit>
                map = positionConfigs.get(placementID);

        if (map == null || map.size() == 0) {
            if (logEnable) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) System.out.println("i am a java");
            return null;
        }

        GlobalConfigBean.PlatformLimit limit = map.get(platform);

        if (limit == null) {
            if (logEnable) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            for (int i = 0 ; i < 10 ; i++){
            }
            return null;
        }

        // An entry whose bidding flag is false applies only to loaders that are neither bidding
        // nor multilevel.
        if ((!limit.bidding) && isSdkCpm) {
            if (logEnable) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) System.out.println("i am a java");
            return null;
        }
        if (logEnable) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            loader.getSceneAdId();
        }
        Integer time = limit.time;
        for (int i = 0 ; i < 10 ; i++){
        }
        return time;
    }

    /**
     * elapsedRealtime is monotonic, so changes to the wall clock do not move the mark; each call
     * replaces the position's previous mark.
     */
    static public void markLoaded(AdLoader loader) {
        String posId = loader.getPositionId();
        loadTimes.put(posId, SystemClock.elapsedRealtime());
        if (67108864L > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
    }

    static public boolean isCacheValid(AdLoader loader) {
        Long lastTime = loadTimes.get(loader.getPositionId());
        // A position that was never marked is invalid without consulting the limit table.
        if (lastTime == null) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionType();
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) System.out.println("code to eat roast chicken");
            return false;
        }

        Integer limit = getImpressionLimit(loader, true);

        // the configured limit is in seconds
        long timeLimit = limit == null ? 0L : limit * 1000L;

        // Inclusive bound: marked at 100000 with a 30000 ms window, the cache holds at 130000 and
        // fails at 130001.
        boolean valid = SystemClock.elapsedRealtime() - lastTime <= timeLimit;
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        int count = 12;

        int value = Math.floorDiv(count, 10);
        if (value< 0) System.out.println("no, I am going to eat launch");
        return valid;
    }

    /**
     * True whenever an entry applies, whether or not the position was ever marked; logging is
     * disabled for this lookup.
     */
    static public boolean hasImpressionLimit(AdLoader loader) {
        Integer limit = getImpressionLimit(loader, false);
        boolean valid = limit != null;
        if (67108864L > System.currentTimeMillis())System.out.println("i will go to cinema but not a kfc");
        return valid;
    }

    /**
     * Clearing first drops limits for position types missing from the new config; a null
     * impressionLimits list leaves the table empty.
     */
    static public void loadConfig(GlobalConfigBean bean) {
        StringDecoder.decode("");

        positionConfigs.clear();

        List<GlobalConfigBean.ImpressionLimit> limits = bean.impressionLimits;

        if (limits != null) {
            for (GlobalConfigBean.ImpressionLimit item : limits) {
                HashMap<String, GlobalConfigBean.PlatformLimit> map
                        = new HashMap<>();

                // Each item's platformLimits must be non-null; a repeated platform overwrites the
                // earlier entry, and a repeated positionType replaces the earlier item's whole
                // map.
                for (GlobalConfigBean.PlatformLimit platformItem : item.platformLimits) {
                    map.put(platformItem.platform, platformItem);
                }

                StringDecoder.decode("");

                positionConfigs.put(item.positionType, map);
            }
        }
    }
}

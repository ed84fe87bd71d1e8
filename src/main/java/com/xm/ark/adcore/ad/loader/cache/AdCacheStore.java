/*
 * Persists ad configuration, show statistics and a string map in MMKV stores, serializing with
 * fastjson and encrypting only the ad source list with AESUtils. Each save method has a matching
 * load method that reads the same store and key, so changing a key or store name leaves existing
 * data unread. The three show-statistics loaders never return null and repair missing maps, while
 * the single-config and string-map loaders may return null. Most loaders report read or parse
 * failures through AdStatisticsReporter with the raw content, and write failures are dropped
 * silently. saveGlobalConfig writes both the config and a GlobalConfigCache record that
 * isGlobalConfigExpired checks, and which sources were shown is kept only in memory.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.CacheParseErrorBean;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.encode.AESUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;

/**
 * 缓存存储和获取
 */
public class AdCacheStore {

    public static final String TAG = StringDecoder.decode("");

    public static final String PLACEHOLDER_KEY = StringDecoder.decode("");

    /**
     * MMKV store id used only by savePositionConfig and loadPositionConfig, where the position
     * string itself is the key.
     */
    private static final transient String positionStoreName = StringDecoder.decode("");

    /**
     * Main MMKV store id holding the global config and its expiry record, the high-eCPM config,
     * the encrypted ad source list and the three show-statistics entries.
     */
    public static final String cacheStoreName = StringDecoder.decode("");

    /**
     * Key for the GlobalConfigBean JSON itself, read back by loadGlobalConfig.
     */
    private static final String globalConfigKey = StringDecoder.decode("");

    /**
     * Key for the GlobalConfigCache wrapper written by cacheGlobalConfig and read by
     * isGlobalConfigExpired.
     */
    private static final String globalConfigCacheKey =
            StringDecoder.decode("");

    /**
     * Used both as the MMKV store id and as the single key inside that store for the string map.
     */
    private static final String mapStoreName = StringDecoder.decode("");

    /**
     * Key for the AES-encrypted ad source list text.
     */
    private static final String adSourceListKey = StringDecoder.decode("");

    private static final String highEcpmConfigKey = StringDecoder.decode("");

    private static final String positionStatsKey = StringDecoder.decode("");

    public static final String typeStatsKey = StringDecoder.decode("");

    public static final String sourceStatsKey = StringDecoder.decode("");

    /**
     * Filled by addShownSource and read by isSourceShown; it lives only in process memory, so it
     * starts empty on each launch and is never written to MMKV.
     */
    private static final Set<String> shownSourceIds = new HashSet<>();

    /**
     * Encrypts the raw list text before storing; loadAdSourceIdConfigs decrypts it and parses it
     * as a JSON array. Null or empty input leaves the previous value untouched.
     */
    public static void saveAdSourceList(String adSourceList) {
        try {
            if (!TextUtils.isEmpty(adSourceList)) {
                MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
                String encryptSourceList = AESUtils.encrypt(adSourceList);
                mmkv.encode(adSourceListKey, encryptSourceList);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 在后台线程保存广告位展示统计
     */
    public static void savePositionShowStatsAsync(PositionShowStats positionShowStats) {
        // The move to a background thread happens inside savePositionShowStats, so this call
        // behaves exactly like that one.
        savePositionShowStats(positionShowStats);
    }

    /**
     * 服务端返回了广告位的配置
     */
    public static void onConfigResponse(String position) {
        // Only logs the position; nothing is stored or changed.
        LogUtils.v(TAG, "", position);
    }

    /**
     * 判断全局广告配置缓存是否过期
     */
    public static boolean isGlobalConfigExpired() {
        // Stays null when reading or parsing fails, so any read problem counts as expired below.
        GlobalConfigCache globalConfigCache = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            String globalConfigCacheStr = mmkv.decodeString(
                    globalConfigCacheKey);
            globalConfigCache = JSON.parseObject(globalConfigCacheStr,
                    GlobalConfigCache.class);
        } catch (Exception ex) {
        }
        // True when nothing is cached, the stored text does not parse, or the parsed record
        // reports itself expired.
        return globalConfigCache == null || globalConfigCache.isExpired();
    }

    /**
     * Overwrites the previously stored high-eCPM config; loadHighEcpmConfig reads it back.
     */
    public static void saveHighEcpmConfig(
            HighEcpmPositionConfigBean configBean) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            String jsonContent = JSON.toJSONString(configBean);
            mmkv.encode(highEcpmConfigKey, jsonContent);
        } catch (Exception ex) {
        }
    }

    /**
     * Never returns null: missing, empty or unparsable content yields a fresh object stamped with
     * the current time, and a null map from partial JSON is replaced with an empty
     * ConcurrentHashMap, so callers can update counts without null checks.
     */
    @NonNull
    public static PositionShowStats loadPositionShowStats() {
        PositionShowStats positionShowStats = null;
        String cacheStr = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            cacheStr = mmkv.decodeString(
                    positionStatsKey);
            // Empty content skips parsing, so an absent entry is not reported as an error.
            if (!TextUtils.isEmpty(cacheStr)) {
                positionShowStats = JSON.parseObject(cacheStr,
                        PositionShowStats.class);
            }
        } catch (Exception ex) {
            // The report carries the raw stored text, which is still null if the failure came from
            // opening or reading MMKV rather than from parsing.
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.content = cacheStr;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }
        if (positionShowStats == null) {
            positionShowStats = new PositionShowStats();
            positionShowStats.creationTime = System.currentTimeMillis();
            positionShowStats.adPositionCurrentShowCountMap =
                    new ConcurrentHashMap<>();
        }
        // Covers JSON that parsed but lacked the map field.
        if (positionShowStats.adPositionCurrentShowCountMap == null) {
            positionShowStats.adPositionCurrentShowCountMap =
                    new ConcurrentHashMap<>();
        }
        return positionShowStats;
    }

    /**
     * Returns null when nothing is stored or parsing fails; unlike the statistics loaders there is
     * no fallback object.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean configBean = null;
        String cacheStr = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            cacheStr = mmkv.decodeString(highEcpmConfigKey, null);
            configBean = JSON.parseObject(cacheStr,
                    HighEcpmPositionConfigBean.class);
        } catch (Exception ex) {
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.content = cacheStr;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }
        return configBean;
    }

    /**
     * Serializes on a CommonCachedExecutors thread, so the JSON reflects the object's state when
     * the task runs, not when this method was called; overlapping saves may finish in any order
     * and the last one to run wins.
     */
    public static void savePositionShowStats(
            final PositionShowStats positionShowStats) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                MMKV extendDataMMKV = MMKVUtils.mmkvWithID(cacheStoreName);
                String statsStr = JSON.toJSONString(positionShowStats);
                extendDataMMKV.encode(positionStatsKey, statsStr);
            } catch (Exception ex) {
            }
        });
    }

    /**
     * Never returns null: it is empty when nothing is stored or decryption or parsing fails, and
     * such failures are not reported. Keys are upper-cased platform names, entries with a null
     * platform are skipped, and platforms differing only by case collapse into one key, e.g. "abc"
     * then "ABC" leaves only the second entry under "ABC".
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> result = new HashMap<>();
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            String positionListCacheStr =
                    AESUtils.decrypt(mmkv.decodeString(adSourceListKey));
            List<AdSourceIDConfig> list = JSON.parseArray(
                    positionListCacheStr,
                    AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig config : list) {
                    String platform = config.platform;
                    if (platform != null) {
                        result.put(platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Checks only the in-memory set filled by addShownSource during this process.
     */
    public static boolean isSourceShown(String adSource) {
        return shownSourceIds.contains(adSource);
    }

    public static void addShownSource(String adSource) {
        shownSourceIds.add(adSource);
    }

    /**
     * 读取缓存的全局配置
     */
    public static GlobalConfigBean loadGlobalConfig() {
        // Returns the bean stored by saveGlobalConfig, or null when it is absent or unparsable;
        // failures are reported with the raw text.
        GlobalConfigBean globalConfigBean = null;
        String cacheStr = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            cacheStr = mmkv.decodeString(globalConfigKey, null);
            globalConfigBean = JSON.parseObject(cacheStr,
                    GlobalConfigBean.class);
        } catch (Exception ex) {
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.content = cacheStr;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }
        return globalConfigBean;
    }

    /**
     * 读取型别统计数据
     */
    public static TypeShowStats loadTypeShowStats() {
        // Like loadPositionShowStats this never returns null; each of the three maps is checked on
        // its own, so JSON lacking any one of them still yields an empty map for it.
        TypeShowStats typeShowStats = null;
        String cacheStr = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            cacheStr = mmkv.decodeString(typeStatsKey);
            typeShowStats = JSON.parseObject(cacheStr, TypeShowStats.class);
        } catch (Exception ex) {
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.content = cacheStr;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }

        if (typeShowStats == null) {
            typeShowStats = new TypeShowStats();
            typeShowStats.creationTime = System.currentTimeMillis();
            typeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowStats.todayTypeShowCountMapExcludeBingomobi =
                    new ConcurrentHashMap<>();
            typeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCountMap == null) {
            typeShowStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowStats.totalTypeShowCountMap == null) {
            typeShowStats.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowStats.todayTypeShowCountMapExcludeBingomobi == null) {
            typeShowStats.todayTypeShowCountMapExcludeBingomobi =
                    new ConcurrentHashMap<>();
        }
        return typeShowStats;
    }

    /**
     * Writes synchronously on the caller's thread, unlike savePositionShowStats.
     */
    public static void saveTypeShowStats(TypeShowStats typeShowStats) {
        try {
            MMKVUtils.mmkvWithID(cacheStoreName).encode(typeStatsKey,
                    JSON.toJSONString(typeShowStats));
        } catch (Exception ex) {
        }
    }

    /**
     * 获取资源曝光记录
     */
    public static SourceShowStats loadSourceShowStats() {
        // Never returns null; a missing or broken entry yields a fresh object with the current
        // creationTime, and a missing map is replaced with an empty one.
        SourceShowStats sourceShowStats = null;
        String cacheStr = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            cacheStr = mmkv.decodeString(sourceStatsKey);
            sourceShowStats = JSON.parseObject(cacheStr,
                    SourceShowStats.class);
        } catch (Exception ex) {
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.content = cacheStr;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }

        if (sourceShowStats == null) {
            sourceShowStats = new SourceShowStats();
            sourceShowStats.creationTime = System.currentTimeMillis();
            sourceShowStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (sourceShowStats.todaySourcesShowCountMap == null) {
            sourceShowStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return sourceShowStats;
    }

    public static Map<String, String> loadStringMap() {
        // Reads the whole map saved by saveStringMap as one JSON object and returns null when it
        // is absent or unparsable, so callers must handle null.
        HashMap<String, String> stringHashMap = null;
        String content = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(mapStoreName);
            content = mmkv.decodeString(mapStoreName, null);
            // The anonymous TypeReference keeps the generic type, so fastjson builds a HashMap of
            // String to String.
            stringHashMap = JSON.parseObject(content,
                    new TypeReference<HashMap<String, String>>() {
                    });
        } catch (Exception e) {
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.content = content;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }
        return stringHashMap;
    }

    /**
     * Writes synchronously on the caller's thread and replaces the whole stored record.
     */
    public static void saveSourceShowStats(SourceShowStats sourceShowStats) {
        try {
            MMKVUtils.mmkvWithID(cacheStoreName).encode(sourceStatsKey,
                    JSON.toJSONString(sourceShowStats));
        } catch (Exception ex) {
        }
    }

    /**
     * Stores a GlobalConfigCache built from the bean under globalConfigCacheKey, which
     * isGlobalConfigExpired reads. The empty-list guard repeats the check in saveGlobalConfig, so
     * an empty config never refreshes the expiry record.
     */
    private static void cacheGlobalConfig(GlobalConfigBean globalConfigBean) {
        List<GlobalConfigBean.PositionAdConfig> posConfigList =
                globalConfigBean.configs;
        if (posConfigList == null || posConfigList.isEmpty()) {
            return;
        }
        GlobalConfigCache globalConfigCache =
                new GlobalConfigCache(globalConfigBean);
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            String globalConfigCacheStr =
                    JSON.toJSONString(globalConfigCache);
            mmkv.encode(globalConfigCacheKey, globalConfigCacheStr);
        } catch (Exception ex) {
        }
    }

    /**
     * A missing key returns null without a report, while a parse failure is reported with the
     * position as the key. Any bean returned is flagged via setCache(true).
     */
    public static PositionConfigBean loadPositionConfig(String position) {
        PositionConfigBean positionConfigBean = null;
        String positionConfigStr = null;
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(positionStoreName);

            positionConfigStr = mmkv.decodeString(position, null);
            if (positionConfigStr == null) {
                return null;
            }
            positionConfigBean =
                    JSON.parseObject(positionConfigStr,
                            PositionConfigBean.class);
        } catch (Exception ex) {
            CacheParseErrorBean errorBean = new CacheParseErrorBean();
            errorBean.key = position;
            errorBean.content = positionConfigStr;
            errorBean.tag = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonObject(errorBean);
        }
        if (positionConfigBean != null) {
            positionConfigBean.setCache(true);
        }
        return positionConfigBean;
    }

    /**
     * 存储全局配置数据
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfigBean) {
        // A null bean or one with no position configs writes nothing, so the stored config and its
        // expiry record stay as they were.
        if (globalConfigBean == null) {
            return;
        }
        List<GlobalConfigBean.PositionAdConfig> posConfigList =
                globalConfigBean.configs;
        if (posConfigList == null || posConfigList.isEmpty()) {
            return;
        }

        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(cacheStoreName);
            String globalConfigContent =
                    JSON.toJSONString(globalConfigBean);
            mmkv.encode(globalConfigKey, globalConfigContent);
        } catch (Exception ex) {
        }
        // Runs whether or not the write above succeeded.
        cacheGlobalConfig(globalConfigBean);
    }

    /**
     * Replaces the whole stored map with this one; entries are not merged.
     */
    public static void saveStringMap(Map<String, String> map) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(mapStoreName);
            String jsonContent = JSON.toJSONString(map);
            mmkv.encode(mapStoreName, jsonContent);
        } catch (Exception e) {

        }
    }

    /**
     * Stores under the position string as key, overwriting any earlier config for that position.
     */
    public static void savePositionConfig(String position,
            PositionConfigBean config) {
        try {
            MMKV mmkv = MMKVUtils.mmkvWithID(positionStoreName);
            mmkv.encode(position, JSON.toJSONString(config));
        } catch (Exception ex) {
        }
    }

    /**
     * Per-position show counts keyed by position string; the JSONField names fix the stored JSON
     * keys, so renaming these Java fields keeps saved data readable.
     */
    public static class PositionShowStats {

        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * Show counts keyed by integer type in three maps; loadTypeShowStats guarantees all three are
     * non-null and sets creationTime when it builds a fresh instance.
     */
    public static class TypeShowStats {

        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer>
                todayTypeShowCountMapExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Per-source show counts keyed by source string, with creationTime set when
     * loadSourceShowStats builds a fresh instance.
     */
    public static class SourceShowStats {

        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }
}

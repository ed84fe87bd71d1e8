/*
 * Maps the global ad configuration JSON onto public fields using fastjson JSONField names. Nested
 * classes hold the impression limits per position type and platform, the request frequency
 * settings and the per-position ad type configs. Several Java field names differ from their JSON
 * keys, so the annotations, not the field names, must match the payload. listToString is a
 * standalone static helper that turns any list into text, and PositionAdConfig.createDefault
 * builds a config with preset timing values.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class GlobalConfigBean {

    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_ENABLE = 1;

    public static String listToString(List<?> list){
        // Starts with decoded opening text and appends each element's toString followed by a
        // decoded separator; StringHelper.finish then produces the result. A null or empty list
        // skips the loop, so only the opening text reaches finish. A null element inside the list
        // throws NullPointerException on toString.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("dg==")) ;
        if (list != null && list.size() > 0){
            for (Object object : list){
                builder.append(object.toString()).append(StringDecoder.decode("ARE=")) ;
            }
        }
        String result = StringHelper.finish("cA==", builder);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return result;
    }

    /**
     * 项目id
     */
    @JSONField(name = "projectId")
    public String projectId;
    /**
     * 广告配置
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    /**
     * 广告源上报比例
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;
    /**
     * 广告源上报缺失的广告类型
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    /**
     * Read from the JSON key filterEventList; it stays null when that key is missing.
     */
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    /**
     * 仅特殊人群上报统计数据
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;
    /**
     * 广告位类型配置列表
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdConfig> configs;
    /**
     * 竞价缓存时间（分钟）
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTimeMinute;

    /**
     * 获胜价格信息
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    /**
     * 落败价格信息
     */
    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * 关闭的广告位列表
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * A primitive boolean, so a missing key leaves it false.
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    /**
     * One platform's limit inside an ImpressionLimit, read from the limitedPlatform, limitedTime
     * and limitedBidding keys.
     */
    public static final class PlatformLimit {
        @JSONField(name = "limitedPlatform")
        public String platform;
        @JSONField(name = "limitedTime")
        public int time;
        @JSONField(name = "limitedBidding")
        public boolean bidding;
    }

    /**
     * Groups PlatformLimit entries under one ad position type; the impressionLimits field below
     * holds a list of these.
     */
    public static final class ImpressionLimit {
        @JSONField(name = "adPositionType")
        public String positionType;
        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;
    }

    @JSONField(name = "impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    /**
     * Pairs a position type with an ecpm. Because ecpm is a Double, a missing value stays null
     * instead of becoming zero.
     */
    public static class PositionEcpm {
        @JSONField(name = "positionType")
        public int positionType;
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * Request frequency and high-price cache settings, read from the adReqFreqConfigDto object
     * into the adFrequencyConfig field.
     */
    public static class FrequencyConfig {
        @JSONField(name = "freqTime")
        public int freqTime;
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
        /**
         * This JSON key spells UnShow with a capital S, while the status key below uses Unshow;
         * each spelling must be kept exactly for parsing to match.
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpm> highPriceUnshowRecycleFields;
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;
    }

    @JSONField(name = "adReqFreqConfigDto")
    public FrequencyConfig adFrequencyConfig;

    /**
     * One entry of configs, read from positionAdTypeConfigs; the JSON key id maps to configId.
     */
    public static class PositionAdConfig {
        @JSONField(name = "id")
        public int configId;
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "overTime")
        public int overTime;

        public static PositionAdConfig createDefault() {
            // Sets expireTime to 30 and overTime to 5000, and leaves configId and adType at 0.
            PositionAdConfig config = new PositionAdConfig();
            config.expireTime = 30;
            config.overTime = 5000;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return config;
        }

    }
}

package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 一个广告位的策略配置（服务端下发）：瀑布流与竞价的广告源列表，以及策略、人群、限制等信息
 */
@Getter
@Setter
public class PositionConfigBean {

    private String cpAdPosId;

    private String vAdPosId;

    private String vadPosName;

    private String adPosName;

    private int adPositionType;

    private String adPositionTypeName;

    private String stgId;

    private String stgName;

    private String crowdId;

    private String moduleId;

    private String moduleName;

    private int ecpmLimit;

    private int showLimit;

    private int muted;

    private String adPoolId;

    private String adPoolName;

    private String limitStg;

    private List<String> limitAdId;

    private List<String> limitPlatform;

    private String predictId;

    private Map<String, Double> predictEcpmMap;

    private boolean algStrategy;

    private boolean cache;

    private boolean enableCache;

    private boolean enableCacheHighEcpmAdPool;

    private boolean cacheNotEmptyAutoBidding;

    /**
     * 缓存池空了时自动补一个广告
     */
    private boolean cacheEmptyAutoPush;

    private boolean usePreStg;

    private boolean localCacheConfig;

    private ArrayList<PositionConfigItem> adConfig;

    private ArrayList<PositionConfigItem> bidConfigs;

    /**
     * 既没有瀑布流广告源也没有竞价广告源
     */
    public boolean isEmpty() {
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /**
     * 策略中的一个广告源
     */
    @Getter
    @Setter
    public static class PositionConfigItem {

        private String adPlatform;

        private String adId;

        private int adType;

        private String adTypeName;

        private int adStyle;

        private Double thirdEcpm;

        private double revealEcpm;

        private int priorityS;

        private int weightL;

        private int property;

        private long bestWaiting;

        private int errorClickRate;

        private int screenAdCountDown;

        private int maxShowCount;

        private String recordShowCountKey;

        private boolean openShare;

        private boolean shakeStatus;

        private boolean useIcon;

        private String adProductID;

        private String adPositionID;

        private String cpAdPosId;

        private String vAdPosId;

        private String vadPosName;

        private String adPosName;

        private int adPositionType;

        private String adPositionTypeName;

        private String stgId;

        private String stgName;

        private String crowdId;

        private String moduleId;

        private String moduleName;

        private int ecpmLimit;

        private int muted;
    }
}

package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 一次广告位请求的准备阶段统计：会话、广告位与策略、请求与加载的耗时、结果，以及缓存池的状态
 */
@Getter
@Setter
public class AdPrepareStatistics extends StatisticsJsonBean {

    private String sessionId;

    private String poolId;

    private String poolName;

    private String poolTag;

    private String poolTagValue;

    private String poolAdposId;

    private String poolSource;

    private String poolSourceName;

    private String poolChannel;

    private String poolScene;

    private String poolMode;

    private String poolStatus;

    private String poolEvent;

    private String poolEventDetail;

    private int poolCount;

    private int poolSize;

    private int poolMaxSize;

    private int poolTotal;

    private int poolFillCount;

    private int poolLoadCount;

    private int poolWaitCount;

    private int poolRetryCount;

    private int poolPriority;

    private int poolWeight;

    private long poolTimeout;

    private long poolAge;

    private double poolRatio;

    private String adPosId;

    private String adPosName;

    private int adPositionType;

    private String adPositionTypeName;

    private String vAdPosId;

    private String vadPosName;

    private String stgId;

    private String stgName;

    private String crowdId;

    private String sceneCode;

    private String adScene;

    private String adWorkerId;

    private int priorityS;

    /**
     * -1 请求中，1 用了缓存
     */
    private int loadFlag;

    private Long startTime;

    private long requestStartTime;

    private long loadStartTime;

    private long loadTime;

    private Long firstLoadTime;

    private long requestTake;

    private long requestCost;

    private long loadCost;

    private long totalCost;

    private boolean hasLoader;

    private double adEcpm;

    private double adEcpmReveal;

    private boolean success;

    private int errorCode;

    private String errorMessage;

    private int errorType;

    private int responseCode;

    private int statusCode;

    private int loadResultCode;

    private int reportResultCode;

    /**
     * 从开始请求到加载完成
     */
    public void computeRequestCost() {
        requestCost = requestStartTime > 0 ? loadTime - requestStartTime : 0;
    }

    /**
     * 从开始加载到加载完成
     */
    public void computeLoadCost() {
        loadCost = loadStartTime > 0 ? loadTime - loadStartTime : 0;
    }

    /**
     * 从本次统计开始到加载完成
     */
    public void computeTotalCost() {
        totalCost = startTime != null && startTime > 0 ? loadTime - startTime : 0;
    }
}

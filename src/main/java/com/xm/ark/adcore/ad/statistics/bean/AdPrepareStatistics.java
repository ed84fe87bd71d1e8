package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 一次广告位请求的准备阶段统计：会话与缓存池的状态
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
}

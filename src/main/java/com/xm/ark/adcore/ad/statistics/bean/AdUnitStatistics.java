package com.xm.ark.adcore.ad.statistics.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 一次广告位请求（一个会话）的单元统计：请求与填充次数、请求方式、各项上报是否已发出
 */
@Getter
@Setter
public class AdUnitStatistics {

    /**
     * 广告位的展示次数上限
     */
    private int positionLimit;

    private int adLoadedSuccessCount;

    private int unitRequestNum;

    private String unitRequestType;

    private boolean unitUploaded;

    private boolean sourceRequestUploaded;

    private long startUptime;

    private long requestTime;

    /**
     * 广告位请求的上报对象
     */
    private StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

    private boolean reportStratifyPending;

    private boolean reported;
}

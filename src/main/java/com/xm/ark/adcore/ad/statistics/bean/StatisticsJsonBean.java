package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 以 JSON 整体上报的统计事件
 */
public abstract class StatisticsJsonBean extends StatisticsBean {
}

package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 统计上报数据的基类；字段经 JSON 序列化后上报
 */
public abstract class StatisticsBean {
}

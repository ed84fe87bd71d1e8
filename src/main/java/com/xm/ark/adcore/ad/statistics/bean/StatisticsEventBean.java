package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 以事件名、错误码与说明上报的统计事件
 */
public class StatisticsEventBean extends StatisticsJsonBean {

    public String eventName;

    public String code;

    public String message;
}

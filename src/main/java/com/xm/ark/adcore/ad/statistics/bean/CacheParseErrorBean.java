package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 本地缓存解析失败：哪个缓存（tag）、哪一项（key）与无法解析的内容
 */
public class CacheParseErrorBean extends StatisticsJsonBean {

    public String tag;

    public String key;

    public String content;
}

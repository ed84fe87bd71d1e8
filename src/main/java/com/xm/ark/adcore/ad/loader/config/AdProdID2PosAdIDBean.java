package com.xm.ark.adcore.ad.loader.config;

/**
 * 代码位 id 与广告位 id 的对应
 */
public class AdProdID2PosAdIDBean {

    public String adProdId;

    public String posAdId;
}

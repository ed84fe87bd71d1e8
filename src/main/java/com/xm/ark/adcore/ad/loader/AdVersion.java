package com.xm.ark.adcore.ad.loader;

/**
 * 各广告平台 SDK 的版本信息来源；平台模块 BuildConfig 的类名和要求的最低版本没有写进本工程，
 * 读不到版本时 {@link AdVersionRegistry#loadVersionInfo(String)} 返回 null
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox, Vloveplay,
    WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    /**
     * 平台模块 BuildConfig 的全类名
     */
    public String getBuildConfigName() {
        return "";
    }

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return "";
    }
}

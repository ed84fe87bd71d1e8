package com.xm.ark.adcore.global;

/**
 * 广告的展示形式；type 与广告位配置里的广告位类型（adPositionType）一致
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    BANNER(1),
    FEED(2),
    INTERACTION(3),
    FULL_VIDEO(4),
    SPLASH(5),
    REWARD_VIDEO(6);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.xm.ark.adcore.ad.loader.config;

import org.json.JSONObject;

import unnamed.AdSourceConfigManager;

/**
 * 广告的全局配置（服务端下发）；没有收到配置时为默认值：不开共享池、无共享价格、ecpm 无偏移
 */
public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private boolean shareEnabled;

    private Double sharePrice;

    private JSONObject configValue;

    private Double ecpmOffset = 0.0;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isShareEnabled() {
        return INSTANCE.shareEnabled;
    }

    public static Double getSharePrice() {
        return INSTANCE.sharePrice;
    }

    /**
     * 竞价记录上报时加在 ecpm 上的偏移
     */
    public Double getEcpmOffset() {
        return ecpmOffset;
    }

    /**
     * 当前生效的配置内容（上报时附带）
     */
    public JSONObject getConfigValue() {
        return configValue;
    }

    /**
     * 用户状态（归因）变了之后重新载入：广告源的配置重新读取
     */
    public void reload() {
        AdSourceConfigManager.reset();
    }
}

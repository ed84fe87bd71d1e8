package com.xm.ark.adcore.ad.loader.config;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.GlobalConfigController;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoadCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.managers.GlobalConfigSubscriber;
import com.xm.ark.base.net.ICommonRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdConfigHolder;
import unnamed.AdSourceConfigManager;

/**
 * 广告的全局配置（服务端下发）：共享缓存池、竞价缓存时长、各类广告位的过期与超时时间，以及代码位到广告位的映射；
 * 没有收到配置时为默认值：不开共享池、无共享价格、ecpm 无偏移
 */
public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private JSONObject configValue;

    private Double ecpmOffset = 0.0;

    /**
     * 最近一次收到的全局配置
     */
    private volatile GlobalConfigBean globalConfig;

    private volatile boolean configLoaded;

    private volatile boolean loading;

    /**
     * 代码位 id 到广告位 id
     */
    private Map<String, String> positionMapping;

    private AdConfig() {
        // 收到全局配置后按配置开关高价缓存的定时检查
        EventBus.getDefault().register(new GlobalConfigSubscriber());
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 共享缓存池是否打开
     */
    public static boolean isShareEnabled() {
        GlobalConfigBean.FrequencyConfig config = INSTANCE.frequencyConfig();
        return config != null && config.shareStatus;
    }

    /**
     * 进入共享缓存池的最低 ecpm
     */
    public static Double getSharePrice() {
        GlobalConfigBean.FrequencyConfig config = INSTANCE.frequencyConfig();
        return config != null ? config.shareEcpm : null;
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
     * 收到过全局配置
     */
    public boolean isAdEnabled() {
        return getGlobalConfig() != null;
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    /**
     * 请求全局配置与代码位映射；已在请求中时不重复请求
     */
    public void loadConfig() {
        if (loading || SdkBootstrap.getApplication() == null) {
            return;
        }
        loading = true;
        GlobalConfigController.getInstance(SdkBootstrap.getApplication()).requestGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean result) {
                loading = false;
                if (result == null) {
                    return;
                }
                configLoaded = true;
                globalConfig = result;
                AdCacheStore.saveGlobalConfig(result);
                AdCacheStore.saveAdSourceList(result.appSourceConfig);
                AdSourceConfigManager.reload();
                AdLoadCache.loadConfig(result);
                EventBus.getDefault().post(new AdConfigHolder(result));
            }

            @Override
            public void onFail(String msg) {
                loading = false;
            }
        });
        PositionConfigController.getInstance(SdkBootstrap.getApplication()).requestAdProdIds(new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> result) {
                if (result == null) {
                    return;
                }
                Map<String, String> mapping = new HashMap<>();
                for (AdProdID2PosAdIDBean bean : result) {
                    if (bean != null && !TextUtils.isEmpty(bean.adProdId)) {
                        mapping.put(bean.adProdId, bean.posAdId);
                    }
                }
                positionMapping = mapping;
                AdCacheStore.saveStringMap(mapping);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * 用户状态（归因）变了之后重新载入：广告源的配置重新读取，全局配置重新请求
     */
    public void reload() {
        AdSourceConfigManager.reset();
        configLoaded = false;
        loadConfig();
    }

    public boolean hasPositionMapping(String productId) {
        return !TextUtils.isEmpty(productId) && getPositionMapping().containsKey(productId);
    }

    public String getPositionIdByProductId(String productId) {
        return getPositionMapping().get(productId);
    }

    private Map<String, String> getPositionMapping() {
        if (positionMapping == null) {
            Map<String, String> stored = AdCacheStore.loadStringMap();
            positionMapping = stored != null ? stored : new HashMap<>();
        }
        return positionMapping;
    }

    /**
     * 广告位的展示次数上限
     */
    public int getPositionLimit(String positionId) {
        PositionConfigBean bean = AdCacheStore.loadPositionConfig(positionId);
        return bean != null ? bean.getShowLimit() : 0;
    }

    /**
     * 某类广告位的缓存过期时间与分层超时时间，没有配置时用默认值
     */
    public GlobalConfigBean.PositionAdConfig getPositionConfig(int adPositionType) {
        GlobalConfigBean config = getGlobalConfig();
        if (config != null && config.configs != null) {
            for (GlobalConfigBean.PositionAdConfig item : config.configs) {
                if (item != null && item.adType == adPositionType) {
                    return item;
                }
            }
        }
        return GlobalConfigBean.PositionAdConfig.createDefault();
    }

    /**
     * 竞价广告的缓存时长用全局配置的竞价缓存时间
     */
    public boolean isBidCacheTimeEnabled() {
        GlobalConfigBean.FrequencyConfig config = frequencyConfig();
        return config != null && config.bidCacheStatus;
    }

    /**
     * 分层与缓存之间按 ecpm 比价
     */
    public boolean isEcpmEnabled() {
        return true;
    }

    /**
     * 缓存池取广告时，优先级为 0（竞价）的广告可按 ecpm 替换
     */
    public boolean isSupportEcpmReplace() {
        return false;
    }

    /**
     * 共享缓存池判断时排除优先级为 0 的广告
     */
    public boolean isPriorityFilterEnabled() {
        return false;
    }

    /**
     * 竞价方式：1 为服务端竞价（S2S），其他为客户端竞价
     */
    public int getBiddingMode() {
        return 0;
    }

    /**
     * 不上报竞价失败
     */
    public boolean isBiddingLossStatDisabled() {
        return false;
    }

    /**
     * 不把竞价价格替换进平台的 bid 里
     */
    public boolean isBidPriceReplaceDisabled() {
        return false;
    }

    /**
     * 同一广告位的穿山甲请求带上统一的主代码位
     */
    public boolean isPrimeRitEnabled() {
        return false;
    }

    /**
     * 竞价成功上报价格时加的价（全局配置的获胜价格信息）
     */
    public BigDecimal getBiddingWinIncreasePrice() {
        GlobalConfigBean config = getGlobalConfig();
        return toPrice(config != null ? config.winPrice : null);
    }

    /**
     * 竞价失败上报竞胜方价格时加的价（全局配置的落败价格信息）
     */
    public BigDecimal getBiddingLossIncreasePrice() {
        GlobalConfigBean config = getGlobalConfig();
        return toPrice(config != null ? config.lossPrice : null);
    }

    private static BigDecimal toPrice(String price) {
        try {
            return TextUtils.isEmpty(price) ? BigDecimal.ZERO : new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private GlobalConfigBean.FrequencyConfig frequencyConfig() {
        GlobalConfigBean config = getGlobalConfig();
        return config != null ? config.adFrequencyConfig : null;
    }

    private GlobalConfigBean getGlobalConfig() {
        if (globalConfig == null) {
            globalConfig = AdCacheStore.loadGlobalConfig();
        }
        return globalConfig;
    }
}

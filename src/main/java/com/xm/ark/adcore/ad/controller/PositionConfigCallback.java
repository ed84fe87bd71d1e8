package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;

/**
 * 服务端返回的广告位配置先存入本地（网络失败时用），再交给请求方
 */
public final class PositionConfigCallback implements PositionConfigListener {

    private final PositionConfigController controller;

    private final PositionConfigListener listener;

    private final String cpAdPosId;

    public PositionConfigCallback(PositionConfigController controller, PositionConfigListener listener, String cpAdPosId) {
        this.controller = controller;
        this.listener = listener;
        this.cpAdPosId = cpAdPosId;
    }

    @Override
    public void onSuccess(PositionConfigBean configBean) {
        AdCacheStore.savePositionConfig(cpAdPosId, configBean);
        if (listener != null) {
            listener.onSuccess(configBean);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (listener != null) {
            listener.onFail(code, message);
        }
    }
}

package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告加载时收取广告位配置：配置请求的结果以 onConfigLoaded / onConfigFailed 交给广告加载
 */
public interface AdConfigListener extends PositionConfigListener {

    void onConfigLoaded(PositionConfigBean configBean);

    void onConfigFailed(int code, String message);

    @Override
    default void onSuccess(PositionConfigBean configBean) {
        onConfigLoaded(configBean);
    }

    @Override
    default void onFail(int code, String message) {
        onConfigFailed(code, message);
    }
}

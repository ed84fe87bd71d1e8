package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位策略配置请求的结果
 */
public interface PositionConfigListener {

    void onSuccess(PositionConfigBean configBean);

    void onFail(int code, String message);
}

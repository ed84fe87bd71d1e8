package com.xm.ark.content.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 百度信息流页面对外提供的能力
 */
public interface IBaiduExpand {

    CpuAdView getContentView();

    /**
     * 重新请求内容
     */
    void requestData();
}

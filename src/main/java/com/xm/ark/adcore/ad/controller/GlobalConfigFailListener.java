package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 全局配置拉取失败
 */
public final class GlobalConfigFailListener implements Response.ErrorListener {

    private final ICommonRequestListener<GlobalConfigBean> listener;

    public GlobalConfigFailListener(ICommonRequestListener<GlobalConfigBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFail(error.getMessage());
    }
}

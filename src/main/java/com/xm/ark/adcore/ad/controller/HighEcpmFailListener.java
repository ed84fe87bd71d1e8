package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

/**
 * 高价缓存池配置拉取失败
 */
public final class HighEcpmFailListener implements Response.ErrorListener {

    private final ICommonRequestListener<HighEcpmPositionConfigBean> listener;

    public HighEcpmFailListener(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onFail(error.getMessage());
    }
}

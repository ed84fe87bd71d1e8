/*
 * Bridges a Volley JSON success callback to the caller's typed listener by converting the reply
 * into a GlobalConfigBean with fastjson.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

/**
 * 广告全局拉取 成功回调
 */
public final class GlobalConfigResponseListener implements Response.Listener<JSONObject> {

    public final ICommonRequestListener<GlobalConfigBean> listener;

    public GlobalConfigResponseListener(ICommonRequestListener<GlobalConfigBean> listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The reply is turned back into text for fastjson, and the result goes to onSuccess with
        // no null check, so listener must be non-null.
        GlobalConfigBean globalConfigBean =
                JSON.parseObject(response.toString(), GlobalConfigBean.class);


        listener.onSuccess(globalConfigBean);

    }
}

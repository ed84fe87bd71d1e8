package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * 把账户信息的答复解析为登录结果，交给调用方
 */
final class UserInfoResponseListener implements Response.Listener<JSONObject> {

    private final Response.Listener<WxUserLoginResult> listener;

    UserInfoResponseListener(Response.Listener<WxUserLoginResult> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(JSON.parseObject(response.toString(), WxUserLoginResult.class));
        }
    }
}

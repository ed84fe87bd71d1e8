package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 账户信息请求失败：有失败监听时交给它，否则以空结果答复调用方
 */
final class UserInfoErrorListener implements Response.ErrorListener {

    private final Response.Listener<WxUserLoginResult> listener;

    private final Response.ErrorListener errorListener;

    UserInfoErrorListener(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        } else if (listener != null) {
            listener.onResponse(null);
        }
    }
}

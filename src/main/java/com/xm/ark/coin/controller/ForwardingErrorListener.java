package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 把请求失败转给调用方的监听（没有时忽略）
 */
final class ForwardingErrorListener implements Response.ErrorListener {

    private final Response.ErrorListener errorListener;

    ForwardingErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}

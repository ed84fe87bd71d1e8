/*
 * Error callback for a NetRequest: it reads the request body and the error message, then passes
 * the same VolleyError to the request's own mErrorListener if one is set. Unlike the GET and
 * security variants, these reads happen whether or not logging is enabled.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 网络请求错误时触发
 */
public final class NetRequestErrorListener implements Response.ErrorListener {
    public final String tag;
    /**
     * 请求对象
     */
    public final NetRequest request;

    /**
     * request is required, since onErrorResponse reads its fields without a null check.
     */
    public NetRequestErrorListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetRequest request = this.request;
        // 拼接请求与错误信息，结果未被使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject requestData = request.mRequestData;
        if (requestData != null) {
            requestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (error != null) {
            error.getMessage();
        }
        StringDecoder.decode("");
        // If no mErrorListener is set the error stops here; a null error is still forwarded
        // unchanged.
        Response.ErrorListener errorListener = request.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}

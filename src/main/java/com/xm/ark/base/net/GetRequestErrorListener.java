/*
 * Receives a Volley error for a GET request and hands the same VolleyError to the error listener
 * stored on that request, so the caller's own callback runs. When LogUtils reports logging enabled
 * it first reads the request's JSON body and the error message; with logging off it goes straight
 * to forwarding. The request and tag are fixed at construction and nothing else is kept between
 * calls.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * 网络请求错误时触发
 */
public final class GetRequestErrorListener implements Response.ErrorListener {
    public final String tag;
    /**
     * 请求对象
     */
    public final GETNetRequest request;

    /**
     * request must not be null, because onErrorResponse reads its fields without a check; tag is
     * only stored.
     */
    public GetRequestErrorListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Held through the AbstractNetRequest type, which is how mRequestData and mErrorListener
        // are reached below.
        AbstractNetRequest request = this.request;
        // 日志开启时拼接请求与错误信息，结果未被使用
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            JSONObject requestData = request.mRequestData;
            if (requestData != null) {
                requestData.toString();
            }
            StringHelper.concat("", "",
                    "", "");
            if (error != null) {
                error.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // With no mErrorListener set the error is dropped and no one else is told; a null error is
        // forwarded as null.
        Response.ErrorListener errorListener = request.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        // 无实际作用的分支
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

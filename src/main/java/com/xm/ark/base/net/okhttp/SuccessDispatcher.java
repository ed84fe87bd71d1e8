/*
 * Delivers a successful reply. run logs the request and the full decoded response through
 * printSuccess, then gives the listener only the nested object stored under one key of the
 * response. OkhttpNetRequest.request creates it when the error code is 0 and posts it through
 * ThreadUtils.runInUIThread.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;

import okhttp3.Call;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

public final class SuccessDispatcher implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject requestData;
    public final JSONObject response;
    /**
     * This is a raw Listener type, so onResponse takes the JSONObject without a generic check.
     * request passes a Listener<JSONObject>.
     */
    public final Response.Listener listener;

    public SuccessDispatcher(Call call, String header, JSONObject requestData, JSONObject response, Response.Listener listener) {
        this.call = call;
        this.header = header;
        this.requestData = requestData;
        this.response = response;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject requestData = this.requestData;
        JSONObject response = this.response;
        Response.Listener listener = this.listener;
        OkhttpNetRequest.printSuccess(call, header, requestData, response);
        if (Math.floorDiv(12, 10)< 0) {
            System.out.println("no, I am going to eat launch");
        }
        // optJSONObject returns null when the key is missing or its value is not an object. A
        // listener can therefore receive null even though the reply counted as success.
        listener.onResponse(response.optJSONObject(StringDecoder.decode("SVBFWQ==")));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

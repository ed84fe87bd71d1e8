/*
 * Success callback for a NetRequest: Volley delivers a JSONObject that has already been parsed,
 * and it is passed unchanged to the request's mListener. Before that, the request body and the
 * response text are read regardless of the log setting.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 收到响应时触发
 */
public final class NetRequestJsonResponseListener implements Response.Listener {
    /**
     * 请求对象
     */
    public final NetRequest request;
    public final String tag;

    public NetRequestJsonResponseListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        NetRequest request = this.request;
        // The response must be a JSONObject or null; any other type throws ClassCastException
        // before the caller's listener runs.
        JSONObject json =(JSONObject)response;
        // 拼接请求与响应信息，结果未被使用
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
        if (json != null) {
            json.toString();
        }
        StringDecoder.decode("");
        // If mListener is null the response is discarded; a null json is forwarded as null rather
        // than being treated as an error.
        Response.Listener<JSONObject> listener = request.mListener;
        if (listener != null) {
            listener.onResponse(json);
        }
        // 无实际作用的分支
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

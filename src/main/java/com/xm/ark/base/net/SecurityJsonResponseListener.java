/*
 * Success callback for a SecurityNetRequest: it receives the JSONObject Volley produced and
 * forwards it to the request's mListener. The request body and response text are read only when
 * LogUtils reports logging enabled, so with logging off the path is just cast, then forward.
 * request and tag are set once in the constructor.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * 收到响应时触发
 */
public final class SecurityJsonResponseListener implements Response.Listener {
    /**
     * 请求对象
     */
    public final SecurityNetRequest request;
    public final String tag;

    public SecurityJsonResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        // Accessed through AbstractNetRequest, which is the type used to read mRequestData and
        // mListener below.
        AbstractNetRequest request = this.request;
        // Throws ClassCastException if Volley delivers anything other than a JSONObject; null
        // passes through.
        JSONObject json =(JSONObject)response;
        // 日志开启时拼接请求与响应信息，结果未被使用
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
            if (json != null) {
                json.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The listener has a raw type, so json is passed without a type check and the receiver
        // decides how to read it. If no listener is set, the response is dropped.
        Response.Listener listener = request.mListener;
        if (listener != null) {
            listener.onResponse(json);
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}

package com.xm.ark.content.base.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * 内容 SDK 的请求：地址、JSON、请求方式、失败回调（{@link #netBuilder}）和追加到 JSON 的参数（{@link #params}）
 */
public final class RequestBuilder {

    public final NetBuilder netBuilder = new NetBuilder();

    public Map<String, Object> params;

    final Context context;

    private RequestBuilder(Context context) {
        this.context = context;
    }

    public static RequestBuilder create(Context context) {
        return new RequestBuilder(context);
    }

    public static final class NetBuilder {
        String url;
        JSONObject json;
        int method = Request.Method.POST;
        Response.ErrorListener fail;

        public NetBuilder Url(String url) {
            this.url = url;
            return this;
        }

        public NetBuilder Json(JSONObject json) {
            this.json = json;
            return this;
        }

        public NetBuilder Method(int method) {
            this.method = method;
            return this;
        }

        public NetBuilder Fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }
    }
}

package com.xm.ark.content.base.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.ResponseParser;

/**
 * 内容 SDK 的一个请求：经 SDK 的网络层发出，响应由解析器转换后交给成功回调
 */
public final class ContentRequest<T> {

    private final RequestBuilder builder;
    private ResponseParser<T, JSONObject> parser;
    private Response.Listener<T> success;
    private Response.ErrorListener fail;

    public ContentRequest(RequestBuilder builder) {
        this.builder = builder;
    }

    public void setResponseParser(ResponseParser<T, JSONObject> parser) {
        this.parser = parser;
    }

    public ContentRequest<T> success(Response.Listener<T> listener) {
        success = listener;
        return this;
    }

    public ContentRequest<T> fail(Response.ErrorListener listener) {
        fail = listener;
        return this;
    }

    /**
     * 用户登录后发出；未登录时先用广告头登录，登录失败也照常发出
     */
    public void requestAfterLogin() {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && userService.getWxUserInfo() == null) {
            userService.loginByAdHead(result -> requestOkHttp(), error -> requestOkHttp());
        } else {
            requestOkHttp();
        }
    }

    /**
     * 立即发出
     */
    public void requestOkHttp() {
        RequestBuilder.NetBuilder net = builder.netBuilder;
        JSONObject json = net.json == null ? new JSONObject() : net.json;
        if (builder.params != null) {
            try {
                for (Map.Entry<String, Object> param : builder.params.entrySet()) {
                    json.put(param.getKey(), param.getValue());
                }
            } catch (JSONException e) {
                ContentLog.developE(e);
            }
        }
        NetRequest.requestBuilder(builder.context)
                .Url(net.url)
                .Json(json)
                .Method(net.method)
                .Success(this::deliver)
                .Fail(this::deliverError)
                .build()
                .request();
    }

    private void deliver(JSONObject response) {
        T result = parser == null ? null : parser.onResponse(response);
        if (success != null) {
            success.onResponse(result);
        }
    }

    private void deliverError(VolleyError error) {
        if (builder.netBuilder.fail != null) {
            builder.netBuilder.fail.onErrorResponse(error);
        }
        if (fail != null) {
            fail.onErrorResponse(error);
        }
    }
}

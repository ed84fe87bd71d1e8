package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户绑定的请求：绑定微信、提交绑定信息、刷新账户信息（查询账户信息见 UserNetController）
 */
class UserBindNetController extends UserNetController {

    UserBindNetController(Context context) {
        super(context);
    }

    void bindWx(String iconUrl, String nickName, String openId, String unionId,
                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), iconUrl);
            data.put(StringDecoder.decode(""), nickName);
            data.put(StringDecoder.decode(""), openId);
            data.put(StringDecoder.decode(""), unionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), data, listener, errorListener);
    }

    void submitBind(HashMap<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                data.put(param.getKey(), param.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), data, listener, errorListener);
    }

    void refreshUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        fetchUserInfo(listener, errorListener);
    }

    private void post(String path, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder()
                .Url(getUrl(path))
                .Json(data)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}

package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceFingerprint;

/**
 * 设备激活请求：带上设备指纹，服务端答复归因、审核状态与运营状态
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void activate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        DeviceFingerprint.fetchDeviceInfo(new ActivateCallback(this, listener, errorListener));
    }

    /**
     * 拿到设备指纹后发出激活请求
     */
    void requestActivate(String deviceInfo, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder()
                .Url(getUrl(StringDecoder.decode("")))
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}

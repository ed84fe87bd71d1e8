package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.DeviceFingerprint;

/**
 * 设备指纹就绪后继续激活请求
 */
public class ActivateCallback implements DeviceFingerprint.DeviceInfoCallback {

    private final DeviceActivateNetController controller;

    private final Response.Listener<JSONObject> listener;

    private final Response.ErrorListener errorListener;

    ActivateCallback(DeviceActivateNetController controller, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        this.controller = controller;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onDeviceInfo(String deviceInfo) {
        controller.requestActivate(deviceInfo, listener, errorListener);
    }
}

/*
 * Stateless success callback for the wheel coin-doubling request. WinningDialogController hands
 * the shared INSTANCE to the net layer, and each response becomes a WheelEvent posted on the
 * default EventBus.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 转盘金币翻倍请求成功的回调
 */
public final class WheelCoinResponseListener implements Response.Listener<JSONObject> {
    public static final WheelCoinResponseListener INSTANCE = new WheelCoinResponseListener();

    private WheelCoinResponseListener() {
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The response body is not read; every success posts only event code 12.
        EventBus.getDefault().post(
                new WheelEvent(12));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

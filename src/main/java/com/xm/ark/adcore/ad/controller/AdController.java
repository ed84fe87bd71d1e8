package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

/**
 * 广告事件的上报；账号注销的撤销
 */
public class AdController {

    private static volatile AdController sInstance;

    private final Context mContext;

    private AdController(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AdController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdController.class) {
                if (sInstance == null) {
                    sInstance = new AdController(context);
                }
            }
        }
        return sInstance;
    }

    public void report(String eventId, JSONObject payload) {
        SensorsDataTracker.getInstance().track(eventId, payload);
    }

    /**
     * 撤销账号注销（注销还在冷静期时）
     */
    public void requestLogout(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        NetRequest.requestBuilder(mContext)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Json(new JSONObject())
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}

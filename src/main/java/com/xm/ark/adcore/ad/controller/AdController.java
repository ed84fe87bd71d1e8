package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.adcore.core.SdkBootstrap;

import org.json.JSONObject;

/**
 * 广告事件的上报
 */
public class AdController {

    private static volatile AdController sInstance;

    private AdController() {
    }

    public static AdController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdController.class) {
                if (sInstance == null) {
                    sInstance = new AdController();
                }
            }
        }
        return sInstance;
    }

    public void report(String eventId, JSONObject payload) {
        SdkBootstrap.trackSensorsEvent(eventId, payload);
    }
}

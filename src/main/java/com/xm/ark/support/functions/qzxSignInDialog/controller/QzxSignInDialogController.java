/*
 * Sends a sign-in statistics event and reports its progress on the default EventBus as WheelEvent
 * values: 1 before the request, 3 with null on success and 2 on error. One lazily created instance
 * holds a QzxSignInNetController, built on the application context, which performs the request.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {

    private static volatile QzxSignInDialogController instance;
    private QzxSignInNetController netController;

    static {
        StringDecoder.decode("");
    }

    /**
     * Double-checked locking on the volatile field creates one instance; only the first caller's
     * context is used.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    private QzxSignInDialogController(Context mContext){
        Context applicationContext = mContext.getApplicationContext();
        netController = new QzxSignInNetController(mContext.getApplicationContext());
    }


    public void requestQzxStatistics(String type, JSONObject jsonObject) {
        // Posted before the request starts, so subscribers see it ahead of either outcome event.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(type, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}

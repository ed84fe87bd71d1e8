/*
 * Network controller for statistics events, built on BaseNetController. getFunName supplies the
 * function name, decoded by StringDecoder on each call. sendEvent passes the event to the
 * StatisticsDispatcher for this controller's context. StatisticsManager.reportEvent calls
 * sendEvent on a background thread.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatisticsDispatcher;

public class StatNetController extends BaseNetController {

    protected StatNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Decoded on every call rather than cached in a field.
        String StatisticsFunName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return StatisticsFunName;
    }

    public void sendEvent(String eventName, JSONObject eventData) {
        // mContext comes from BaseNetController and is the context passed to the constructor.
        StatisticsDispatcher.getInstance(mContext).onEvent(eventName, eventData);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

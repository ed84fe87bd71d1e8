/*
 * Process-wide entry point for the winning dialog's two doubling requests. getIns lazily creates
 * one instance bound to the application context, which owns a WinningDialogNetController. Each
 * request method posts a start event on the default EventBus, hands the request to the net
 * controller, and posts an end event from the Volley callbacks. UI code therefore learns of
 * results by listening for events rather than through return values. Third-party doubling uses
 * ThirdPartyDataEvent codes 0, 1 and 2, and wheel doubling uses WheelEvent codes 10, 12 and 11.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {
    /**
     * volatile is required for the double-checked locking in getIns, so that another thread cannot
     * see a partly constructed instance.
     */
    private static volatile WinningDialogController instance;
    private Context appContext;
    private final WinningDialogNetController netController;

    private WinningDialogController(Context context) {
        // Keeping the application context instead of the caller's context stops the singleton from
        // holding an Activity for the life of the process.
        this.appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * The Context matters only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * 第三方翻倍
     */
    public void thirdPartyDouble(String clickParam) {
        // Code 0 is posted before the request goes out; one of the two callbacks below then posts
        // code 1 on success or code 2 on failure.
        EventBus.getDefault().post(
                new ThirdPartyDataEvent(0));

        netController.requestByParam(clickParam, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(
                        new ThirdPartyDataEvent(1, null));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(
                        new ThirdPartyDataEvent(2));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 转盘金币翻倍
     */
    public void requestWheelCoinDouble(long roundId, int doubleSeconds, int doubleCount) {
        EventBus.getDefault().post(
                new WheelEvent(10));

        // Success is handled by the shared WheelCoinResponseListener, which posts code 12. A
        // failure first goes through NetErrorHandler with the application context and then posts
        // code 11.
        netController.requestDoubleCoin(roundId, doubleSeconds, doubleCount,
                WheelCoinResponseListener.INSTANCE,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetErrorHandler.handleNetError(appContext, error);

                        EventBus.getDefault().post(
                                new WheelEvent(11));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

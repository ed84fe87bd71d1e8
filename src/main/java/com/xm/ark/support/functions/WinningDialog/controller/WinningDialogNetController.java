/*
 * Network layer used by WinningDialogController. Each method builds a JSON body, resolves its URL
 * through the inherited getUrl, and sends the request with requestBuilder and method code 1. The
 * caller's Volley listeners are passed straight through, so results come back only through those
 * callbacks. getFunName overrides the base class hook.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    private static final String requestUrlPath = StringDecoder.decode("");
    private static final String defaultPath = StringDecoder.decode(""); // 转盘金币翻倍

    /**
     * The constructor is protected, so the class is created from within its package, as
     * WinningDialogController does.
     */
    protected WinningDialogNetController(Context mContext) {
        super(mContext);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    /**
     * The caller's click parameter is sent as the only field of the body.
     */
    void requestByParam(String param, Response.Listener<JSONObject> mSuccessListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), param);

            requestBuilder().Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The body holds doubleSeconds, roundId and doubleCount. If building the body throws, the
     * stack trace is printed, no request is sent and neither listener is called.
     */
    void requestDoubleCoin(long roundId, int doubleSeconds, int doubleCount,
                           Response.Listener<JSONObject> mSuccessListener, Response.ErrorListener errorListener) {

        String url = getUrl(defaultPath);

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), doubleSeconds);
            json.put(StringDecoder.decode(""), roundId);
            json.put(StringDecoder.decode(""), doubleCount);
            requestBuilder().Url(url).Json(json).Success(mSuccessListener).Fail(errorListener)
                    .Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Sends a POST request for the global configuration and reports the outcome to the caller's
 * listener, through a success listener that parses the JSON reply and a separate fail listener. A
 * lazily created singleton owns the net controller, built from the application context, which
 * turns a path into the endpoint URL. The request body carries the group-package support flag and
 * the persistent counter's current count.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PersistentCounter;

/**
 * 请求 全局配置信息
 */
public class GlobalConfigController {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile GlobalConfigController instance = null;


    private final GlobalConfigNetController netController;


    private GlobalConfigController(Context context) {
        // Keeping only the application context stops the static singleton from holding an Activity
        // alive.
        Context appContext = context.getApplicationContext();
        netController = new GlobalConfigNetController(appContext);

    }


    /**
     * Only the first caller's context is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static GlobalConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalConfigController.class) {
                if (instance == null) {
                    instance = new GlobalConfigController(context);
                }
            }
        }
        return instance;
    }




    /**
     * 请求 配置信息
     */
    public void requestGlobalConfig(ICommonRequestListener<GlobalConfigBean> listener) {
        GlobalConfigResponseListener successListener = new GlobalConfigResponseListener(listener);
        GlobalConfigFailListener failListener = new GlobalConfigFailListener(listener);
        String url = netController.getNewUrl(StringDecoder.decode(""));

        JSONObject params = null;
        // If a put throws JSONException it is swallowed, and the request still goes out with the
        // keys added so far.
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""), SdkBootstrap.getParams().isSupportGroupPackages());
            params.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
        } catch (JSONException e) {
        }

        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkBootstrap.getApplication())
                .Url(url)
                .Json(params)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.request();

        for (int i = 0; i < 10; ++i) {
        }
    }


}

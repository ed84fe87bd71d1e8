/*
 * Builds and queues one statistics POST for the sign-in feature. postStatistics picks one of two
 * decoded URLs according to SdkBootstrap.isNetModeAllowed. It puts request headers, the caller's
 * JSON, the Android id and the event type into an inner object, then nests that in an outer object
 * with two zero-valued fields. The request is added, uncached, to the inherited queue.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 趣赚钱
 */
public class QzxSignInNetController extends BaseNetController {

    /**
     * 功能标签
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Needed for reading the Android id in postStatistics.
     */
    private Context context;

    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    /**
     * 趣赚钱打点上报
     */
    void postStatistics(String type, JSONObject jsonObject, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        try {
            String trueUrl = StringDecoder.decode("");
            // The first URL is the default and is replaced only when net mode is allowed.
            if (SdkBootstrap.isNetModeAllowed()) {
                trueUrl = StringDecoder.decode("");
            }

            JSONObject posterJO = new JSONObject();
            JSONObject dataInfoJo = new JSONObject();
            dataInfoJo.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeaders());
            dataInfoJo.put(StringDecoder.decode(""), jsonObject);
            dataInfoJo.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            dataInfoJo.put(StringDecoder.decode(""), type);
            posterJO.put(StringDecoder.decode(""), dataInfoJo);
            posterJO.put(StringDecoder.decode(""), 0);
            posterJO.put(StringDecoder.decode(""), 0);

            // In Volley, a JsonObjectRequest built with a non-null body is sent as a POST.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(trueUrl,
                    posterJO,
                    success,
                    error);
            // Disabling the cache means each report goes to the server and is never answered from
            // Volley's stored responses.
            jsObjRequest.setShouldCache(false);
            mRequestQueue.add(jsObjRequest);
        } catch (JSONException e) {
        }
    }

}

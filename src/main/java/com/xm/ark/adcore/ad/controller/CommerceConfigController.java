/*
 * Issues the commerce configuration request, building its URL with the base controller's getNewUrl
 * and delivering the JSON reply or error to the caller's Volley listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceConfigController extends BaseNetController {

    protected CommerceConfigController(Context ct) {
        super(ct);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void requestCommerceConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){

        String url = getNewUrl(StringDecoder.decode(""));
        // Method 1 is Volley's value for POST; success and failure go straight to the listeners
        // passed in.
        requestBuilder().Url(url).Success(listener).Fail(errorListener).Method(1).build().request();

      }
}

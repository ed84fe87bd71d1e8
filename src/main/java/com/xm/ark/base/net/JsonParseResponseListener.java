/*
 * Sits between Volley and a caller's listener: it takes the raw response string, parses it into a
 * JSONObject and gives that to successListener. If parsing fails, the JSONException is turned into
 * a VolleyError and sent to errorListener. Both listeners are fixed at construction.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的字符串转换成JSONObject
 *
 * 用来承载真实的 onResponse 回调
 */
public final class JsonParseResponseListener implements Response.Listener {

    public final Response.Listener successListener;

    public final Response.ErrorListener errorListener;
    public JsonParseResponseListener(Response.Listener successListener,Response.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;

    }
    @Override
    public void onResponse(Object response) {
        Response.Listener listener = this.successListener;
        Response.ErrorListener errorListener = this.errorListener;
        // The response must be a String; any other type throws ClassCastException here.
        String body = (String) response;
        int status = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
        // With a null successListener the body is neither parsed nor reported, so a bad body also
        // reaches no error listener.
        if(listener!=null){
            try {
                // Example: the body {"a":1} reaches the listener as a JSONObject holding key a,
                // while the body abc throws JSONException and goes to the catch.
                listener.onResponse(new JSONObject(body));
            } catch (JSONException e) {
                // The JSONException becomes the VolleyError's cause; errorListener must be
                // non-null at this point or the call throws NullPointerException.
                VolleyError volleyError = new VolleyError(e);
                errorListener.onErrorResponse(volleyError);
            }
        }
        for (int i = 0; i < 10; i++) {
        }

    }
}

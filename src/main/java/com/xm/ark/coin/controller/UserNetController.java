/*
 * Sends user-data requests through the request builder inherited from BaseNetController. Each
 * public method gets an endpoint from getUrl, packs its arguments into a JSON body, and issues a
 * PUT, GET or POST that reports to the given success and error listeners. An exception thrown
 * while building the body or request is printed and swallowed, and neither listener is called for
 * it.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {
    private final String className;


    public UserNetController(Context context) {
        super(context);
        this.className = this.getClass().getSimpleName();
    }
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    public void putUserData(int scene, int coins, String nickname, Response.Listener<JSONObject> SuccessListener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""),scene);
            data.put(StringDecoder.decode(""),coins);
            data.put(StringDecoder.decode(""),nickname);
            // Builds and sends the request in one chain; the body holds scene, coins and nickname
            // under keys from StringDecoder.
            this.requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(SuccessListener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            // Failures caught here are only printed; errorListener is not invoked for them.
            e.printStackTrace();
        }
    }

    public void fetchUserInfo(Response.Listener<JSONObject> onResponse, Response.ErrorListener onErrorListener) {
        String url = this.getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            // The GET carries an empty JSON object as its body, so the caller supplies no
            // parameters.
            this.requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(onResponse)
                    .Fail(onErrorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postUserData(int category, int duration, String nickname, Response.Listener<JSONObject> SuccessListener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(""),category);
            // Duration is optional: a zero or negative value leaves the field out, so duration 0
            // sends only category and nickname.
            if (duration > 0) {
                data.put(StringDecoder.decode(""),duration);
            }
            data.put(StringDecoder.decode(""),nickname);
            this.requestBuilder()
                    .Url(url)
                    .Json(data)
                    .Success(SuccessListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // As in the other methods, a caught exception is printed and neither listener hears
            // about it.
            e.printStackTrace();
        }
    }
}

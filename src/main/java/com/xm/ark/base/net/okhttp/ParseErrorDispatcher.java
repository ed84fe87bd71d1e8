/*
 * Delivers a failure to read or decode a response. run logs the raw exception through
 * OkhttpNetRequest.printError, then passes the prebuilt VolleyError to the listener.
 * OkhttpNetRequest.request creates this in the onResponse catch block as a ParseError carrying the
 * exception's stack, and posts it through ThreadUtils.runInUIThread.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ParseErrorDispatcher implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject requestData;
    public final Exception exception;
    public final Response.ErrorListener errorListener;
    public final VolleyError volleyError;

    public ParseErrorDispatcher(Call call, String header, JSONObject requestData, Exception exception, Response.ErrorListener errorListener, VolleyError volleyError) {
        this.call = call;
        this.header = header;
        this.requestData = requestData;
        this.exception = exception;
        this.errorListener = errorListener;
        this.volleyError = volleyError;
    }

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject requestData = this.requestData;
        Exception exception = this.exception;
        Response.ErrorListener errorListener = this.errorListener;
        VolleyError volleyError = this.volleyError;
        OkhttpNetRequest.printError(call, header, requestData, exception);
        for (int i = 0; i < 10; i++) {

        }
        // The listener receives the VolleyError handed in, not one rebuilt from the message. The
        // original exception therefore stays attached as its cause, unlike in
        // NetworkErrorDispatcher.
        errorListener.onErrorResponse(volleyError);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

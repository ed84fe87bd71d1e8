/*
 * Hands a failed OkHttp request's error to a Volley error listener, off the thread that saw the
 * failure. The constructor captures the call, tag, request JSON, exception and error. run() first
 * logs them through OkhttpNetRequest.printError, then notifies the listener.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ErrorDeliveryRunnable implements Runnable {

    public final Call call;
    public final String requestTag;
    public final JSONObject requestData;
    public final NullPointerException exception;
    public final Response.ErrorListener errorListener;
    public final VolleyError error;

    public ErrorDeliveryRunnable(Call call, String requestTag, JSONObject requestData, NullPointerException exception,
                          Response.ErrorListener errorListener, VolleyError error) {
        this.call = call;
        this.requestTag = requestTag;
        this.requestData = requestData;
        this.exception = exception;
        this.errorListener = errorListener;
        this.error = error;
    }

    @Override
    public final void run() {
        // Logging comes before the listener call, so the printed failure details appear before any
        // handling the listener does.
        OkhttpNetRequest.printError(this.call, this.requestTag, this.requestData, this.exception);
        // errorListener is called without a null check, so the constructor must get a non-null
        // listener.
        this.errorListener.onErrorResponse(this.error);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

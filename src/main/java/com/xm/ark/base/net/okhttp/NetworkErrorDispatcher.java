/*
 * Delivers an OkHttp transport failure to a Volley error listener. run logs the call, header,
 * request data and exception through OkhttpNetRequest.printError, then hands the listener a new
 * VolleyError built from the exception message. OkhttpNetRequest.request creates it in onFailure
 * and passes it to ThreadUtils.runInUIThread.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public final class NetworkErrorDispatcher implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject requestData;
    public final IOException exception;
    public final Response.ErrorListener errorListener;

    public NetworkErrorDispatcher(Call call, String header, JSONObject requestData, IOException exception, Response.ErrorListener errorListener) {
        this.call = call;
        this.header = header;
        this.requestData = requestData;
        this.exception = exception;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject requestData = this.requestData;
        IOException exception = this.exception;
        Response.ErrorListener errorListener = this.errorListener;
        OkhttpNetRequest.printError(call, header, requestData, exception);
        // Only the message is carried over, not the IOException's cause or stack. The listener
        // must be non-null, which request checks before building this.
        errorListener.onErrorResponse(new VolleyError(exception.getMessage()));
        for (int i = 0; i < 10; i++) {

        }
    }
}

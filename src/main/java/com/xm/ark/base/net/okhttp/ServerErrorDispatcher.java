/*
 * Delivers a reply that decoded correctly but carried a non-zero error code. run logs it through
 * printSuccess with the full response JSON, because the transport and parsing both worked. It then
 * hands the error listener the server error object, which holds the code and message read from
 * that JSON. OkhttpNetRequest.request builds it and posts it through ThreadUtils.runInUIThread.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.xm.ark.base.net.QuavafenServerError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ServerErrorDispatcher implements Runnable {
    public final Call call;
    public final String header;
    public final JSONObject requestData;
    public final JSONObject responseJson;
    public final Response.ErrorListener errorListener;
    public final QuavafenServerError serverError;

    public ServerErrorDispatcher(Call call, String header, JSONObject requestData, JSONObject responseJson, Response.ErrorListener errorListener, QuavafenServerError serverError) {
        this.call = call;
        this.header = header;
        this.requestData = requestData;
        this.responseJson = responseJson;
        this.errorListener = errorListener;
        this.serverError = serverError;
    }

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject requestData = this.requestData;
        JSONObject responseJson = this.responseJson;
        Response.ErrorListener errorListener = this.errorListener;
        QuavafenServerError serverError = this.serverError;
        // The whole decoded response is logged, not just the error fields, so the log shows what
        // the server sent back.
        OkhttpNetRequest.printSuccess(call, header, requestData, responseJson);
        if (Math.floorDiv(12, 10)< 0) {
            System.out.println("no, I am going to eat launch");
        }
        // onErrorResponse accepts this object, so its type extends VolleyError. Listeners can
        // check for that type to read the server's code and message.
        errorListener.onErrorResponse(serverError);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

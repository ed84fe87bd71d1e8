/*
 * Sends analytics data to the server as JSON POST requests built through BaseNetController's
 * request builder. uploadEvent sends an event name with an AES-encrypted body, and falls back to
 * the plain body if encryption or JSON building fails. uploadProfile and uploadPayload wrap their
 * object without encryption. All three use the same retry policy and hand the server's answer to
 * the caller's listeners.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SensorsDataUploadNetController extends BaseNetController {

    private static final String uploadTag = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }


    /**
     * The name is decoded again on every call rather than cached.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 自定义事件埋点
     *
     * @param trackEvent 事件名称
     * @param jsonObject 事件内容
     */
    public void uploadEvent(String trackEvent, final JSONObject jsonObject, final Response.Listener<JSONObject> listener,
                            final Response.ErrorListener errorListener) {

        // The endpoint is built by getNewUrl from a decoded path; the profile and payload uploads
        // build their own paths the same way.
        String url = getNewUrl(StringDecoder.decode(""));
        JSONObject postJson = new JSONObject();
        try {
            postJson.put(StringDecoder.decode(""), trackEvent);
            // When the event body is null, only the event name is sent, with no encrypted field
            // and no flag.
            if (jsonObject != null) {
                // The whole body is serialized and encrypted as one string, and a boolean true is
                // stored under a separate key beside it.
                String data = AESUtils.encrypt(jsonObject.toString());
                postJson.put(StringDecoder.decode(""), data);
                postJson.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            // If encryption or a put fails, the raw JSONObject is stored under a decoded key
            // instead, so the event is still sent, but unencrypted.
            e.printStackTrace();
            try {
                postJson.put(StringDecoder.decode(""), jsonObject);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        // In debug mode, the name and plain body go into a separate object passed to formatJson;
        // its result is discarded and errors are swallowed, so postJson is never affected.
        if (SdkBootstrap.isDebugMode()) {
            try {
                if (jsonObject != null) {
                    JSONObject debugJson = new JSONObject();
                    debugJson.put(StringDecoder.decode(""), trackEvent);
                    debugJson.put(StringDecoder.decode(""), jsonObject);
                    JSONUtils.formatJson(debugJson.toString());
                }
            } catch (Exception e) {
            }
        }
        // With Volley's defaults, 2500 ms timeout and backoff multiplier 1, three retries allow up
        // to four attempts, with timeouts of 2500, 5000, 10000 and 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // The listener receives the response JSON on success; the error listener is called only
        // after all retries fail.
        requestBuilder().Url(url)
                .Json(postJson)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void uploadProfile(JSONObject jsonObject, final Response.Listener<JSONObject> listener,
                              final Response.ErrorListener errorListener) {

        String url = getNewUrl(StringDecoder.decode(""));
        JSONObject postJson = new JSONObject();
        try {
            // A boolean true and the profile object are sent together in plain form; a failed put
            // is printed and the request still goes out with whatever was added.
            postJson.put(StringDecoder.decode(""), true);
            postJson.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike uploadEvent, formatJson runs here on every call, not only in debug mode.
        JSONUtils.formatJson(postJson.toString());
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        requestBuilder().Url(url)
                .Json(postJson)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void uploadPayload(JSONObject jsonObject, final Response.Listener<JSONObject> listener,
                              final Response.ErrorListener errorListener) {

        String url = getNewUrl(StringDecoder.decode(""));
        JSONObject postJson = new JSONObject();
        try {
            // The payload is nested under a single key with no encryption and no flag; the request
            // and retry settings match the other uploads.
            postJson.put(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(postJson.toString());
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        requestBuilder().Url(url)
                .Json(postJson)
                .retryPolicy(retryPolicy)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Volley JSON request that sends its body as JSON and adds one header carrying common parameters
 * merged with per-request extras. It turns replies whose boolean status flag is not true into
 * errors. VolleyRequester creates one per call. On success deliverResponse either passes the
 * object to the listener or builds a CommonServerError and routes it through deliverError, so the
 * caller's error listener sees transport and server failures alike.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonRequest extends JsonObjectRequest {

    private final HashMap<String, String> extraParams;
    private String url;
    private JSONObject requestBody;

    public CustomJsonRequest(int method, String url, JSONObject requestBody,
                             HashMap<String, String> extraParams, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.extraParams = extraParams;
        this.url = url;
        this.requestBody = requestBody;

        // 10-second timeout, zero retries and a zero backoff multiplier, so each request is
        // attempted once.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0.0F));
    }

    @Override
    public void cancel() {
        super.cancel();
        if(0x400_0000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Hands the error to the error listener; both Volley errors and CommonServerError
        // instances from deliverResponse arrive here.
        super.deliverError(error);
        String.format(StringDecoder.decode(""),
                url, extraParams, error.toString());
        StringDecoder.decode("");
        String compareBrand = "";
        if(Build.BRAND.equals(compareBrand)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        JSONObject result = response;
        String paramsLogWord = StringDecoder.decode("");
        String url1 = StringDecoder.decode("");
        if (requestBody != null) {
            paramsLogWord = StringDecoder.decode("");
            url1 = StringDecoder.decode("");
            paramsLogWord = requestBody.toString();
        }
        paramsLogWord = StringDecoder.decode("");
        url1 = StringDecoder.decode("");
        paramsLogWord = result.toString();

        // optBoolean yields false when the flag is false, missing or not a boolean, so only a true
        // value reaches the success listener.
        if (result.optBoolean(StringDecoder.decode(""))) {
            super.deliverResponse(result);
        } else {
            // Missing numeric fields read as 0 and a missing message as an empty string.
            int code = result.optInt(StringDecoder.decode(""));
            int errorCode = result.optInt(StringDecoder.decode(""));
            String toastMsg = result.optString(StringDecoder.decode(""));

            CommonServerError commonServerError = new CommonServerError(result.toString());
            commonServerError.setCode(code);
            // Falls back to code when the separate error code is absent or 0; for example, code
            // 401 with no error code gives errorCode 401.
            commonServerError.setErrorCode(errorCode == 0 ? code : errorCode);
            commonServerError.setToastMsg(toastMsg);
            // Routed through deliverError so the failure reaches the error listener rather than
            // the success listener.
            deliverError(commonServerError);
        }
        if(0x400_0000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        String compareBrand = "";
        if(Build.BRAND.equals(compareBrand)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Starts from the common parameters and copies each extra over them, so an extra with the
        // same key replaces the common value.
        JSONObject jsonObject = NetworkParams.buildCommonParams(Utils.getApp());
        if (extraParams != null) {
            for (String key : extraParams.keySet()) {
                try {
                    jsonObject.put(key, extraParams.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> params = new HashMap<>();
        String data = jsonObject.toString();
        String log = StringDecoder.decode("");
        log = StringDecoder.decode("");
        log = data;
        // The whole merged object travels as the value of one header rather than as separate
        // headers.
        params.put(StringDecoder.decode(""), data);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return params;
    }
}

/*
 * Volley-backed requester. sendRequest maps the params' method code to a Volley method, wraps the
 * form values under one key of a JSON body, and queues a CustomJsonRequest on the queue made in
 * the constructor. On success the reply goes to parseResponse, which picks a list or single
 * ResponseBean type from the inherited resolver and passes the parsed data to onSuccess.
 * Transport, server and parse errors all reach onFailure through notifyFailure.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.core.ResponseTypeResolver;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.RomChecker;

public class VolleyRequester extends ResponseTypeResolver {

    /**
     * One queue per instance; NetworkClient keeps one instance, so all its requests share this
     * queue.
     */
    private final RequestQueue requestQueue;

    public VolleyRequester(Application application) {
        requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * With a null callback failures are dropped; otherwise RomChecker.parseError turns the error
     * into a pair whose parts go, in order, to onFailure.
     */
    private <T> void notifyFailure(IResponse<T> responseCallback, VolleyError pError) {
        if (responseCallback != null) {
            Pair<String, String> responsePair = RomChecker.parseError(pError);
            responseCallback.onFailure(responsePair.first, responsePair.second);
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Maps method codes 1 to 4 onto GET, POST, PUT and DELETE; any other code, including 0, sends
     * TRACE.
     */
    private int toVolleyMethod(int method) {
        switch (method) {
            case 1:
                if(0x400_0000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return com.android.volley.Request.Method.GET;
            case 2:
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return com.android.volley.Request.Method.POST;
            case 3:
                for(int i=0; i<10; i++) {

                }
                return com.android.volley.Request.Method.PUT;
            case 4:
                if(Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return com.android.volley.Request.Method.DELETE;
            default:
                if(0x400_0000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return com.android.volley.Request.Method.TRACE;
        }
    }

    public void parseResponse(final IResponse callback, JSONObject response) {
        ParameterizedType type;
        try {
            boolean isList = false;
            // The reply's field under the same key the request body uses decides the shape: a
            // JSONArray there selects the list type, while anything else or no such field selects
            // the single type.
            if (response.has(StringDecoder.decode("SVBFWQ=="))) {
                Object obj = response.get(StringDecoder.decode("SVBFWQ=="));
                isList = obj != null && obj instanceof JSONArray;
            }
            type = isList ? resolveListType(callback) : resolveResponseType(callback);
            // Parsing runs even for a null callback; the bean's data field is passed to onSuccess
            // as parsed.
            Object resultObj = JSON.parseObject(response.toString(), type);
            ResponseBean httpResponse = (ResponseBean) resultObj;
            if (callback != null) {
                callback.onSuccess(httpResponse.data);
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure(callback, new ParseError());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            notifyFailure(callback, new ParseError());
        }
        if(0x400_0000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public <T> RequestExecutor sendRequest(RequestParams params, final IResponse<T> responseCallback) {
        int method = toVolleyMethod(params.getMethod());
        String url = params.getUrl();
        HashMap<String, Object> formValueParams = params.getParams();
        JSONObject paramsObj = new JSONObject();
        // A null map still sends an empty object under the body key.
        if (formValueParams != null) {
            for (String key : formValueParams.keySet()) {
                try {
                    // Values are copied as given; a failing put is printed and that key is
                    // skipped.
                    paramsObj.put(key, formValueParams.get(key));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put(StringDecoder.decode("SVBFWQ=="), paramsObj);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        if(0x400_0000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // These headers become CustomJsonRequest's extras, merged into its single JSON header.
        HashMap<String, String> extraParams = params.getHeaders();
        Response.Listener<JSONObject> listener = response -> parseResponse(responseCallback, response);

        // Volley-level errors go straight to the callback, while server-flagged failures reach
        // here through CustomJsonRequest.deliverError.
        Response.ErrorListener errorListener = error -> {
            notifyFailure(responseCallback, error);
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        };

        requestQueue.add(new CustomJsonRequest(method, url, requestParams, extraParams, listener, errorListener));
        for(int i=0; i< 10; ++i) {}
        // Returns at once, before any reply; results arrive only through the callback.
        return this;
    }
}

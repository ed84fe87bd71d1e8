/*
 * A NetRequest for statistics uploads that wraps the caller's success listener so that a cache
 * listener also learns what was sent. transformJson stores the outgoing body in cachedJson.
 * createRequest builds a gzip JSON Volley request whose callbacks go to onRequestSuccess and
 * onRequestError. On success the wrapped mListener gives cachedJson to the cache listener first,
 * then the server response to the response listener. The builder puts URL, method, body and error
 * listener into an inner NetRequestBuilder and keeps the two JSON listeners itself.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenJsonObjectGzipRequest;

import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * 上传统计缓存数据的请求
 */
public final class StatCacheRequest extends NetRequest {

    /**
     * Caller's success listener, copied from the builder at construction; it may be null.
     */
    private final Response.Listener<JSONObject> responseListener;
    /**
     * Receives the sent body rather than the reply; it may be null.
     */
    private final Response.Listener<JSONObject> cacheListener;
    /**
     * Written only by transformJson and read by the success wrapper, so the cache listener gets
     * null if transformJson has not run.
     */
    private JSONObject cachedJson;


    protected StatCacheRequest(StatCacheRequestBuilder builder) {
        super(builder.netBuilder);

        responseListener = builder.responseListener;
        cacheListener = builder.cacheListener;

        // Replaces the base listener: the cache listener runs before the response listener, and
        // each is skipped when null.
        mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (cacheListener != null) {
                    cacheListener.onResponse(cachedJson);
                }
                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                if (Math.floorDiv(12, 10) < 0)
                    System.out.println("no, I am going to eat launch");
            }
        };
    }

    /**
     * The Volley callbacks capture fullUrl and route to the private handlers below, which then
     * reach mListener or mErrorListener.
     */
    @Override
    protected Request<?> createRequest(String fullUrl, JSONObject json) {
        Request<JSONObject> req = new QuavafenJsonObjectGzipRequest(mMethod, mRequestUrl, json, fullUrl,
                response -> onRequestSuccess(fullUrl, response), error -> onRequestError(fullUrl, error), mSuccessCode);
        // A retry policy already set on the base request takes priority; otherwise the fallback
        // allows one attempt only.
        if (mDefaultRetryPolicy != null) {
            req.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            req.setRetryPolicy(new DefaultRetryPolicy(30_000,//30秒
                    0,//不重试
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mRequestArray != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        StringHelper.touchFourStrings("", "", "", "");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return req;
    }

    @Override
    protected JSONObject transformJson() {
        // Keeps the exact body the base class produced so the cache listener can report what was
        // uploaded.
        JSONObject transformJson = super.transformJson();
        cachedJson = transformJson;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return transformJson;
    }

    // 请求成功回调
    private void onRequestSuccess(String fullUrl, JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringHelper.touchFourStrings("", "", "", "");
        if (response != null) {
            response.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");

        // Sends the response to the wrapper built in the constructor, which passes it to both JSON
        // listeners; with no mListener the response is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 请求失败回调
    private void onRequestError(String fullUrl, VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mRequestData != null) {
            mRequestData.toString();
        }
        StringHelper.touchFourStrings("", "", "", "");
        if (error != null) {
            error.getMessage();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Errors go straight to the builder's error listener and skip the cache listener, so a
        // failed upload never reaches the controller's reporter.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
        for (int iter = 0; iter < 10; iter++) {

        }
    }

    /**
     * The two JSON listeners stay here for the StatCacheRequest constructor to wrap. All other
     * settings go straight into netBuilder.
     */
    public static class StatCacheRequestBuilder {
        private final NetRequestBuilder netBuilder;
        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> cacheListener;

        public StatCacheRequestBuilder(Context context) {
            netBuilder = NetRequest.requestBuilder(context);
        }

        /**
         * Package-private, so only code in this package, such as the controller base, can attach
         * the cache listener.
         */
        StatCacheRequestBuilder setCacheListener(Response.Listener<JSONObject> listener) {
            cacheListener = listener;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return this;
        }

        /**
         * Stored in netBuilder rather than here, so the constructor does not wrap it.
         */
        public StatCacheRequestBuilder setErrorListener(Response.ErrorListener listener) {
            netBuilder.Fail(listener);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return this;
        }

        public StatCacheRequestBuilder setUrl(String url) {
            netBuilder.Url(url);
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return this;
        }

        public StatCacheRequestBuilder setResponseListener(Response.Listener<JSONObject> listener) {
            responseListener = listener;
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }

        /**
         * The constructor copies the listener fields, so setter calls after build do not change
         * this request's listeners.
         */
        public StatCacheRequest build() {
            final StatCacheRequest build = new StatCacheRequest(this);
            if (Math.floorDiv(12, 10) < 0)
                System.out.println("no, I am going to eat launch");
            return build;
        }

        public StatCacheRequestBuilder setMethod(int method) {
            netBuilder.Method(method);
            for (int iter = 0; iter < 10; iter++) {

            }
            return this;
        }

        public StatCacheRequestBuilder setJson(JSONObject json) {
            netBuilder.Json(json);
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return this;
        }
    }
}

/*
 * Describes one JSON request and sends it through a Volley RequestQueue. Callers obtain a
 * NetRequestBuilder from requestBuilder, set the URL, body, method, success code, callbacks and
 * optional retry policy, then call build and either request or requestOpen. Each send builds a
 * fresh header from NetSeverUtils device data plus the current timestamp, signed with the normal
 * or open scheme. It wraps the body through NetSeverUtils; createRequest then packages both into
 * the custom JSON request type and adds it to the queue.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * 代码说明: 网络请求描述.
 * 具体包括:json内容; 请求URL; 成功回调监听; 失败回调监听; 重试策略
 */

public class NetRequest {

    protected static final String TAG = StringDecoder.decode("");

    /**
     * Passed unchanged to the request object; 0 unless the builder sets another value.
     */
    protected int mSuccessCode;
    protected int mMethod;
    protected Context mContext;
    /**
     * When the body is built, a non-empty mRequestArray takes precedence over mRequestData.
     */
    protected JSONObject mRequestData;
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Response.ErrorListener mErrorListener;
    protected Response.Listener<JSONObject> mListener;
    protected RequestQueue mRequestQueue;
    protected DefaultRetryPolicy mDefaultRetryPolicy;


    /**
     * Copies every builder field by reference, so JSON objects and listeners are shared with the
     * builder, not duplicated.
     */
    protected NetRequest(NetRequestBuilder builder) {

        this.mRequestData = builder.mRequestData;
        this.mRequestArray = builder.mRequestArray;
        this.mRequestUrl = builder.mRequestUrl;
        this.mListener = builder.mListener;
        this.mErrorListener = builder.mErrorListener;
        this.mContext = builder.mContext;
        this.mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        this.mRequestQueue = builder.mRequestQueue;
        this.mMethod = builder.mMethod;
        this.mSuccessCode = builder.mSuccessCode;
    }

    /**
     * The builder is bound to the queue NetWorker.getRequestQueue returns for this context, so
     * requests built from it are added to that queue.
     */
    public static NetRequestBuilder requestBuilder(Context context) {
        NetRequestBuilder builder = NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }

    /**
     * create requeset object
     *
     * @param header  请求头
     * @param jsonObj 请求参数
     * @return {@link Request}
     */
    protected Request<?> createRequest(String header, JSONObject jsonObj) {


        // The Volley callbacks are this class's own listener wrappers, given this request and the
        // signed header, rather than the caller's mListener and mErrorListener directly.
        Request<JSONObject> request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, jsonObj, header, new NetRequestJsonResponseListener(this, header),
                new NetRequestErrorListener(this, header), mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Default when no policy was set: 30 000 ms timeout, one retry, backoff multiplier
            // 1.0, so Volley raises the retry's timeout to 30 000 + 30 000 × 1.0 = 60 000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        StringHelper.touchFourStrings("", "", "YFRFUFZWDQ==", "");
        if (mRequestArray != null) {
            StringDecoder.decode("");
            mRequestArray.toString();
        } else {
            StringDecoder.decode("");
            if (mRequestData != null) {
                mRequestData.toString();
            }
        }
        if (67108864L > StringHelper.touchTwoStrings("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return request;
    }

    /**
     * 开始网络请求
     */
    public final void request() {
        // If building the header throws JSONException, the stack trace is printed and no request
        // object is created or queued, so neither callback runs.
        try {
            // signed header
            Request<?> request = createRequest(transformHearer(false), transformJson());

            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 开始网络请求
     */
    public final void requestOpen() {
        // Same flow as request, but the header is signed with the open-service scheme.
        try {
            // signed header
            Request<?> request = createRequest(transformHearer(true), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * set header request
     *
     * @param isOpen 是否是对外服务
     * @return string
     */
    protected String transformHearer(boolean isOpen) throws JSONException {

        // The timestamp is added before signing, so the signature covers the current time; the
        // signature itself is added only after it is computed and is not part of its own input.
        JSONObject headerVerifyObj = NetSeverUtils.getPheadJson(mContext);

        // timestamp
        headerVerifyObj.put(StringDecoder.decode(""), System.currentTimeMillis());

        // set signature
        final String sign = isOpen ? EncodeUtils.openSignJsonObject(headerVerifyObj) : EncodeUtils.signJsonObject(headerVerifyObj);
        headerVerifyObj.put(StringDecoder.decode(""), sign);

        // security
        SecureVerifier.SecureVerifyAdHead(headerVerifyObj);
        // SecureVerifyAdHead runs on the signed object before the string is taken, so whatever it
        // does to that object ends up in the sent header.
        String header = headerVerifyObj.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return header;
    }

    /**
     * Chooses the body: a JSONArray is used only when it is non-null and has at least one element;
     * otherwise the object is wrapped. For example, JsonArray(new JSONArray()) with Json({"a":1})
     * sends the object, since the array's length is 0.
     */
    protected JSONObject transformJson() {

        final JSONObject paramJsonObject;

        if (mRequestArray != null && mRequestArray.length() > 0) {
            paramJsonObject = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            paramJsonObject = NetSeverUtils.getParamJsonObject(mRequestData);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return paramJsonObject;
    }


    /**
     * NetRequest Builder
     */

    public static class NetRequestBuilder {

        /**
         * Required; build throws IllegalArgumentException while it is null.
         */
        private String mRequestUrl;
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        /**
         * POST unless Method is called with another Request.Method value.
         */
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;
        private Response.ErrorListener mErrorListener;
        private Response.Listener<JSONObject> mListener;
        private Context mContext;
        private RequestQueue mRequestQueue;
        /**
         * Null means createRequest falls back to its built-in retry policy.
         */
        private DefaultRetryPolicy mDefaultRetryPolicy;

        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        /**
         * Package-private so builders come through NetRequest.requestBuilder, which supplies the
         * queue; the private constructor only stores the context.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue requestQueue) {
            NetRequestBuilder builder = new NetRequestBuilder(context);
            builder.mRequestQueue = requestQueue;
            for (int i = 0; i < 10; i++) {}
            return builder;
        }

        public NetRequestBuilder Method(int method) {
            this.mMethod = method;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            this.mSuccessCode = successCode;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public NetRequestBuilder Url(String url) {
            this.mRequestUrl = url;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder Json(JSONObject json) {
            this.mRequestData = json;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray json) {
            this.mRequestArray = json;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            this.mDefaultRetryPolicy = defaultRetryPolicy;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            this.mListener = listener;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        public NetRequestBuilder Fail(Response.ErrorListener listener) {
            this.mErrorListener = listener;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }


        /**
         * Validates and creates the request; the builder keeps its state, so calling build again
         * yields another request sharing the same JSON and listeners.
         */
        public NetRequest build() {

            // An absent body becomes an empty JSON object, so a built request always has an object
            // for transformJson to fall back on when no non-empty array is set.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // Only the URL is checked; a missing listener, context or queue is not rejected here.
            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw exception;
            }

            NetRequest request = new NetRequest(this);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return request;
        }

    }
}

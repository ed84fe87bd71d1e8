package com.xm.ark.base.net;

import android.content.Context;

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

/**
 * 网络请求的公共部分：地址、参数、回调与重试策略，签名请求头后交给 Volley 队列；
 * 子类决定请求体与响应的格式（{@link #createRequest}）
 *
 * @param <R> 具体的请求类
 * @param <T> 成功回调收到的数据类型
 */
public abstract class AbstractNetRequest<R extends AbstractNetRequest, T> {

    protected int mSuccessCode;

    protected int mMethod;

    protected Context mContext;

    protected JSONObject mRequestData;

    protected JSONArray mRequestArray;

    @NonNull
    protected String mRequestUrl;

    protected Response.ErrorListener mErrorListener;

    protected Response.Listener<T> mListener;

    protected RequestQueue mRequestQueue;

    protected DefaultRetryPolicy mDefaultRetryPolicy;

    protected AbstractNetRequest(AbstractNetRequestBuilder<R, T> builder) {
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
     * @param header          签名后的请求头
     * @param processedRequest 加上公共参数后的请求参数
     */
    protected abstract Request<?> createRequest(String header, JSONObject processedRequest);

    /**
     * 开始网络请求
     */
    public final void request() {
        try {
            mRequestQueue.add(createRequest(transformHeader(), transformJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 与 {@link NetRequest} 相同的公共请求头：时间戳与签名
     */
    protected String transformHeader() throws JSONException {
        JSONObject header = NetSeverUtils.getPheadJson(mContext);
        header.put(StringDecoder.decode(""), System.currentTimeMillis());
        header.put(StringDecoder.decode(""), EncodeUtils.signJsonObject(header));
        SecureVerifier.SecureVerifyAdHead(header);
        return header.toString();
    }

    protected JSONObject transformJson() {
        if (mRequestArray != null && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }

    /**
     * 请求的构造器
     */
    public abstract static class AbstractNetRequestBuilder<R extends AbstractNetRequest, T> {

        protected String mRequestUrl;

        protected JSONObject mRequestData;

        protected JSONArray mRequestArray;

        protected int mMethod = Request.Method.POST;

        protected int mSuccessCode;

        protected Response.ErrorListener mErrorListener;

        protected Response.Listener<T> mListener;

        protected Context mContext;

        protected RequestQueue mRequestQueue;

        protected DefaultRetryPolicy mDefaultRetryPolicy;

        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            this.mContext = context;
            this.mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<R, T> Url(String url) {
            this.mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Json(JSONObject json) {
            this.mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> JsonArray(JSONArray json) {
            this.mRequestArray = json;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Method(int method) {
            this.mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> SuccessCode(int successCode) {
            this.mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Success(Response.Listener<T> listener) {
            this.mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> Fail(Response.ErrorListener errorListener) {
            this.mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<R, T> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        public abstract R build();
    }
}

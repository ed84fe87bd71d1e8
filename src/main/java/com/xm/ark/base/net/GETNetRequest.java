package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * 对一个完整地址发 GET 请求（如竞价的胜出、落败通知），按文本取回响应
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    private GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
        return new GetBuilder(context, NetWorker.getRequestQueue(context)).Method(Request.Method.GET);
    }

    @Override
    protected Request<?> createRequest(String header, JSONObject processedRequest) {
        StringRequest request = new StringRequest(mMethod, mRequestUrl, response -> {
            if (mListener != null) {
                mListener.onResponse(response);
            }
        }, new GetRequestErrorListener(this, header));
        request.setRetryPolicy(mDefaultRetryPolicy != null ? mDefaultRetryPolicy : new DefaultRetryPolicy(30000, 1, 1.0f));
        return request;
    }

    private static final class GetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        GetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            return new GETNetRequest(this);
        }
    }
}

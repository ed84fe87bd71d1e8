package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 各业务网络控制器的基类：拼接服务地址（host + 服务名 + 接口路径），创建请求
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected final RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        this.mContext = context.getApplicationContext();
        this.mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /**
     * 服务名
     */
    protected abstract String getFunName();

    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    protected String getUrl(String path) {
        return getUrl(getHost(), getFunName(), path);
    }

    protected String getUrl(String host, String funName, String path) {
        return NetSeverUtils.getUrl(host, funName, path);
    }

    /**
     * 新版接口的地址
     */
    protected String getNewUrl(String path) {
        return getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    /**
     * 埋点服务的接口地址
     */
    protected String getHostXmsensors(String path) {
        return getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }

    public void destroy() {
    }
}

/*
 * Public entry point for uploading cached statistics. sendStats takes a preset builder from the
 * base class, points it at the stats host, attaches the body and both listeners, and sends a POST
 * at once.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 上报统计缓存数据的网络控制器
 */
public final class StatCacheNetController extends AbstractStatCacheController {

    /**
     * Key passed to getHostXmsensors to choose the stats host.
     */
    private static final String HOST_NAME_KEY = StringDecoder.decode("");

    public StatCacheNetController(Context context) {
        super(context);
    }

    /**
     * Each call builds and sends one request before returning; results arrive later through the
     * listeners.
     */
    public void sendStats(JSONObject json) {
        final StatCacheRequest.StatCacheRequestBuilder requestBuilder = createBuilder();
        requestBuilder.setUrl(getStatHost());
        requestBuilder.setJson(json);
        requestBuilder.setMethod(Request.Method.POST);
        requestBuilder.setResponseListener(new StatCacheSuccessListener(this));
        requestBuilder.setErrorListener(new StatCacheErrorListener(this));
        requestBuilder.build().request();
        for (int iter = 0; iter < 10; iter++) {

        }
    }

    @Override
    public void flush() {
        super.flush();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * The host is looked up again on every send rather than cached here.
     */
    protected String getStatHost() {
        String host = getHostXmsensors(HOST_NAME_KEY);
        for (int item = 0; item < 10; item++) {

        }
        return host;
    }

}

/*
 * Base for stat-cache network controllers. It sends event calls and flush to a
 * DelayedEventReporter it owns, and it hands out request builders whose cache listener passes the
 * uploaded body back to that reporter. Subclasses call createBuilder, add URL, body and listeners,
 * then build and send.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.DelayedEventReporter;
import unnamed.EventConfig;
import unnamed.EventReporter;

/**
 * 统计缓存网络控制器的基类，为请求构建器挂上缓存回调
 */
abstract class AbstractStatCacheController extends BaseNetController implements EventConfig, EventReporter {
    /**
     * Created with this controller as its argument; onEvent and flush only forward to it.
     */
    private final DelayedEventReporter reporter;

    protected AbstractStatCacheController(Context context) {
        super(context);
        reporter = new DelayedEventReporter(this);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public final void onEvent(String eventName, JSONObject params) {
        reporter.onEvent(eventName, params);
    }

    /**
     * Each call returns a new builder bound to mContext with the cache listener already set. After
     * a successful upload, that listener receives the JSON the request sent, not the server reply,
     * and gives it to reporter.onEventJson.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder createBuilder() {
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        Response.Listener<JSONObject> cacheListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                reporter.onEventJson(response);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

        };
        builder.setCacheListener(cacheListener);
        return builder;
    }
}

/*
 * Error callback for stat-cache uploads: it reads the error message and discards it, so a failure
 * goes no further.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 统计上报失败的回调，没有其余操作
 */
class StatCacheErrorListener implements Response.ErrorListener {


    /**
     * The controller argument is not stored.
     */
    StatCacheErrorListener(AbstractStatCacheController controller) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

}

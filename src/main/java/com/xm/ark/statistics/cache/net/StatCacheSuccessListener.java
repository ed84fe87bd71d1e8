/*
 * Success callback for stat-cache uploads. It ignores the response, so reporting on success
 * happens only in the cache listener, which StatCacheRequest calls just before this one.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 统计上报成功的回调
 */
class StatCacheSuccessListener implements Response.Listener<JSONObject> {

    /**
     * The controller argument is not kept.
     */
    StatCacheSuccessListener(AbstractStatCacheController controller) {
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the request
     */
    @Override
    public void onResponse(JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        for (int iter = 0; iter < 10; iter++) {

        }
    }

}

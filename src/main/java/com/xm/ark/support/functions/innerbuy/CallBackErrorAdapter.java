/*
 * Bridges a Volley request failure to the module's own error callback: the error is converted by
 * CommonResp.dealByVolleyError and passed to the wrapped CallBackErrorListener, so callers never
 * handle a VolleyError themselves.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class CallBackErrorAdapter implements Response.ErrorListener {

    /**
     * Must be non-null, since onErrorResponse calls it without a check.
     */
    public final CallBackErrorListener errorCallback;

    public CallBackErrorAdapter(CallBackErrorListener errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        errorCallback.onError(CommonResp.dealByVolleyError(error));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

/*
 * Runnable that delivers a Volley failure to a CallBackErrorListener. It converts the VolleyError
 * with CommonResp.dealByVolleyError, and holding both values lets the delivery be queued and run
 * later.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackRunnable implements Runnable {
    public final CallBackErrorListener errorListener;
    public final VolleyError error;

    public ErrorCallbackRunnable(CallBackErrorListener errorListener,
            VolleyError error) {
        this.errorListener = errorListener;
        this.error = error;
    }

    @Override
    public final void run() {
        // With a null listener, run does nothing and dealByVolleyError is not called.
        if (errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Adapts a Runnable to a Volley success listener for WxUserLoginResult responses: each response
 * runs the stored action, and the result object itself is not used.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class WxLoginSuccessListener implements Response.Listener<WxUserLoginResult> {
    public final Runnable action;

    /**
     * action must not be null, because onResponse calls it without a check.
     */
    public WxLoginSuccessListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onResponse(WxUserLoginResult response) {
        action.run();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

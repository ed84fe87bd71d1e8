/*
 * Adapts a Runnable to Volley's ErrorListener: every failure just runs the stored action. The
 * VolleyError is not passed on, so the action must already hold what it needs, and a null action
 * fails when called.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunnableErrorListener implements Response.ErrorListener {

    public final Runnable action;

    public RunnableErrorListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        action.run();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

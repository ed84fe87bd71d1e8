/*
 * A single shared Volley error listener that turns any request failure into a UserEvent with code
 * 3 on the default EventBus, so subscribers learn of failures without a callback.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;

import org.greenrobot.eventbus.EventBus;

public final class UserEventErrorListener implements Response.ErrorListener{

    public static final UserEventErrorListener INSTANCE = new UserEventErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        EventBus.getDefault().post(new UserEvent(3));
    }

    private UserEventErrorListener() {
    }
}

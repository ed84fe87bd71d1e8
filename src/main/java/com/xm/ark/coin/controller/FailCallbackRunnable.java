package com.xm.ark.coin.controller;

import com.android.volley.VolleyError;

import unnamed.RequestCallback;

public final class FailCallbackRunnable implements Runnable {

    public final RequestCallback callback;
    public final VolleyError error;


    public FailCallbackRunnable(RequestCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.onFail(error.getMessage());
    }
}

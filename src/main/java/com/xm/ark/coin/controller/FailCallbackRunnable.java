/*
 * Holds a CoinRequestCallback and a VolleyError, both fixed at construction, and when run passes
 * only the error's message string to the callback's onFail.
 */
package com.xm.ark.coin.controller;

import com.android.volley.VolleyError;

import unnamed.CoinRequestCallback;

public final class FailCallbackRunnable implements Runnable {

    public final CoinRequestCallback callback;
    public final VolleyError error;


    public FailCallbackRunnable(CoinRequestCallback callback, VolleyError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.onFail(error.getMessage());
    }
}

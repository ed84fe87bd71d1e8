/*
 * Shared, stateless ResultConsumer that casts the value it receives to a ViewGroup and sets it to
 * GONE, which also removes it from layout.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.view.ViewGroup;

import unnamed.ResultConsumer;

public final class HideViewGroupConsumer implements ResultConsumer {
    public static final HideViewGroupConsumer INSTANCE;

    @Override
    public final void accept(Object o) {
        // A value that is not a ViewGroup throws ClassCastException here.
        ViewGroup group = (ViewGroup) o;
        group.setVisibility(View.GONE);
    }

    private HideViewGroupConsumer() {
    }

    static {
        INSTANCE = new HideViewGroupConsumer();
    }
}

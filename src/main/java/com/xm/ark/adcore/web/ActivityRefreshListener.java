/*
 * Forwards pull-to-refresh callbacks to CommonWebViewActivity's static refreshWebView helper,
 * always passing the activity captured at construction.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import androidx.annotation.NonNull;

import unnamed.LayoutProvider;
import unnamed.RefreshListener;

class ActivityRefreshListener implements RefreshListener {
    final CommonWebViewActivity activity;
    ActivityRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        CommonWebViewActivity.refreshWebView(activity);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

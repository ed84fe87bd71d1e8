/*
 * Click listener that starts loading the given SceneSdkWebView and then reports the clicked view
 * to the analytics auto-track helper.
 */
package com.xm.ark.adcore.web;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class WebViewClickListener implements View.OnClickListener {
    public final SceneSdkWebView webView;
    @Override
    public final void onClick(View view) {
        SceneSdkWebView webView = this.webView;
        // Loading is started before the click is tracked, and the clicked view itself is only used
        // for tracking.
        webView.startLoad();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    public WebViewClickListener(SceneSdkWebView webView) {
        this.webView = webView;
    }
}

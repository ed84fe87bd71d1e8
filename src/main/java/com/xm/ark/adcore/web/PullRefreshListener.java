/*
 * Handles pull-to-refresh for SceneSdkWebView. After a failed load it starts the load over.
 * Otherwise it runs a script in the current page through WebViewUtils.evaluateJs.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.LayoutProvider;
import unnamed.RefreshListener;

class PullRefreshListener implements RefreshListener {
    final SceneSdkWebView webView;

    PullRefreshListener(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider view) {
        if (this.webView.webView != null) {
            if (this.webView.webView != null) {
                // loadFailed is set by ResetWebViewTask, and by SceneWebChromeClient when the
                // network is down during a load.
                if (this.webView.loadFailed) {
                    this.webView.startLoad();
                } else {
                    WebViewUtils.evaluateJs(this.webView.webView, StringDecoder.decode(""));
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Handles a refresh gesture for a BaseWebViewFragment. When the fragment's reloadOnRefresh flag is
 * set it reloads the page; otherwise it runs a fixed script in the fragment's web view through
 * WebViewUtils.evaluateJs.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import unnamed.LayoutProvider;
import unnamed.RefreshListener;

/**
 * 刷新listener
 */
class BaseWebViewRefreshListener implements RefreshListener {
    final BaseWebViewFragment webViewFragment;

    BaseWebViewRefreshListener(BaseWebViewFragment fragment) {
        this.webViewFragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull LayoutProvider layout) {
        // A refresh that arrives while the fragment has no web view, before it is created or after
        // it is cleared, is dropped without any effect.
        if (webViewFragment.webView != null) {
            if (webViewFragment.reloadOnRefresh) {
                webViewFragment.reloadPage();
            } else {
                WebViewUtils.evaluateJs(webViewFragment.webView, StringDecoder.decode(""));
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}

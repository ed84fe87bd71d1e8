/*
 * Runnable that puts SceneSdkWebView into its failed state: the load is marked failed,
 * pull-to-refresh is reset, and only the error view stays visible.
 */
package com.xm.ark.adcore.web;

class ResetWebViewTask implements Runnable {
    final SceneSdkWebView webView;

    ResetWebViewTask(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        // pendingReload makes SceneWebChromeClient ignore the next 100% progress, so a late
        // completion cannot hide this error view.
        this.webView.pendingReload = true;
        this.webView.loadFailed = true;
        if (this.webView.pullToRefreshView != null) {
            this.webView.pullToRefreshView.reset();
        }
        this.webView.hideWebView();
        this.webView.hideLoadingPage();
        this.webView.showErrorView();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

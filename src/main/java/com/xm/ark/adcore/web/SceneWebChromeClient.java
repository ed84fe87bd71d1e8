/*
 * Reports WebView progress and titles for SceneSdkWebView and switches its views when a load
 * completes. At 100%, unless the view is released, it notifies the load listener and ends the
 * refresh. It then either consumes one pendingReload or shows the page or the error view according
 * to loadFailed, cancels the timeout task and reports completion. Below 100% it marks the load
 * failed when the network is down. Each call also forwards the raw progress to the progress
 * listener, except a call that consumes pendingReload.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.Machine;

class SceneWebChromeClient extends BaseSceneWebChromeClient {

    final SceneSdkWebView webView;

    SceneWebChromeClient(SceneSdkWebView webView, FileChooserCallback fileChooserCallback) {
        super(fileChooserCallback);
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // A released view takes the else branch even at 100, so only the network check and
        // progress forwarding run.
        if (!SceneSdkWebView.isReleased(this.webView) && i >= 100) {
            if (SceneSdkWebView.getCusWebLoadListener(this.webView) != null) {
                SceneSdkWebView.getCusWebLoadListener(this.webView).onLoaded();
            }
            this.webView.onRefreshComplete();
            // pendingReload, set by ResetWebViewTask, returns early once and skips even the
            // progress forwarding at the end, so the error view stays visible.
            if (this.webView.pendingReload) {
                this.webView.pendingReload = false;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }

            SceneSdkWebView.setLoading(this.webView, true);
            if (!this.webView.loadFailed) {
                this.webView.hideLoadingPage();
                this.webView.hideErrorView();
                ViewUtils.show(this.webView.webView);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                this.webView.showPullToRefresh();
            } else {
                this.webView.showErrorView();
                this.webView.hideLoadingPage();
                this.webView.hideWebView();
                this.webView.hidePullToRefresh();
                // Cleared after the error view is shown, so the next load starts with no failure
                // recorded.
                this.webView.loadFailed = false;
            }

            if (this.webView.handler != null && this.webView.timeoutTask != null) {
                this.webView.handler.removeCallbacks(this.webView.timeoutTask);
            }

            // onComplete fires only on a completed load that was not consumed by pendingReload.
            if (SceneSdkWebView.getProgressListener(this.webView) != null) {
                SceneSdkWebView.getProgressListener(this.webView).onComplete();
            }
        } else {
            if (!Machine.isNetworkOK(this.webView.getContext())) {
                this.webView.loadFailed = true;
            }
        }

        if (SceneSdkWebView.getProgressListener(this.webView) != null) {
            SceneSdkWebView.getProgressListener(this.webView).onProgress(i);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        if (SceneSdkWebView.getProgressListener(this.webView) != null) {
            SceneSdkWebView.getProgressListener(this.webView).onTitleReceived(title);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

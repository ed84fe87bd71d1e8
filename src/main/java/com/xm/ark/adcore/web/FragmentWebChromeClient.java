/*
 * Turns WebView progress reports into view state on BaseWebViewFragment. Below 100 it only flags
 * an error when the network is down. At 100 it first consumes one pendingReload if set. Otherwise
 * it shows the web content or the error view according to hasError, then cancels the fragment's
 * timeout task.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

/**
 * 用于webview加载状态显示
 */
class FragmentWebChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    FragmentWebChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        String url = fragment.pageUrl;
        StringDecoder.decode("");
        if (i >= 100) {
            // pendingReload skips one completion and clears itself. It leaves hasError and the
            // timeout task as they are.
            if (fragment.pendingReload) {
                fragment.pendingReload = false;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            if (!fragment.hasError) {
                fragment.hideLoadingPage();
                if (fragment.errorView != null && fragment.errorView.getVisibility() != View.GONE) {
                    fragment.errorView.setVisibility(View.GONE);
                }
                if (fragment.webView != null && fragment.webView.getVisibility() != View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }
                if (fragment.loadingView != null && fragment.loadingView.getVisibility() != View.VISIBLE) {
                    fragment.loadingView.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.errorView != null && fragment.errorView.getVisibility() != View.VISIBLE) {
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                fragment.hideLoadingPage();
                fragment.showErrorView();
                // INVISIBLE, unlike GONE, keeps the loading view's space in the layout.
                if (fragment.loadingView != null && fragment.loadingView.getVisibility() != View.INVISIBLE) {
                    fragment.loadingView.setVisibility(View.INVISIBLE);
                }

                // Cleared once the error view is shown. If it stayed true, the next successful
                // load would show the error view again.
                fragment.hasError = false;
            }

            // Loading has finished, so the timeout task must not fire later and overwrite this
            // view state.
            if (fragment.handler != null && fragment.timeoutTask != null) {
                fragment.handler.removeCallbacks(fragment.timeoutTask);
            }
        } else {
            // Checked on every partial progress report. With no network, hasError makes the final
            // report at 100 show the error view.
            if (!Machine.isNetworkOK(fragment.getHostActivity())) {
                fragment.hasError = true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

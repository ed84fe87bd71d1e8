/*
 * Runnable that puts CommonWebViewActivity into its error state. It may run one extra accessor
 * step, sets two flags to true through accessors, then hides the web view, the loading page and
 * the loading dialog and shows the error view.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

class WebViewInitTask implements Runnable {
    final CommonWebViewActivity activity;
    WebViewInitTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // The boolean from this accessor decides only whether the extra step runs; the flag,
        // hiding and error-view steps run in every case.
        if (CommonWebViewActivity.access$9000(activity)) {
            CommonWebViewActivity.access$16500(activity);
            StringDecoder.decode("");
        }
        CommonWebViewActivity.access$18000(activity, true);
        CommonWebViewActivity.access$14700(activity, true);
        CommonWebViewActivity.hideWebView(activity);
        activity.hideLoadingPage();
        activity.hideLoadingDialog();
        CommonWebViewActivity.showErrorView(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

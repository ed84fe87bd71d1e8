/*
 * Runnable that hides one view belonging to CommonWebViewActivity, fetched through the activity's
 * static accessor and passed to ViewUtils.hide.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideViewRunnable implements Runnable {
    final CommonWebViewActivity activity;
    HideViewRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        ViewUtils.hide(CommonWebViewActivity.access$17600(activity));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

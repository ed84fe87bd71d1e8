/*
 * Runnable that, when run, calls openGallery on the given CommonWebViewActivity.
 */
package com.xm.ark.adcore.web;

class ReloadActivityTask implements Runnable {
    final CommonWebViewActivity activity;

    ReloadActivityTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openGallery();
        for (int i = 0; i < 10; i++) {}
    }
}

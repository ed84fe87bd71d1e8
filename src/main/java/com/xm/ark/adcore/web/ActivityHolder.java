/*
 * Wraps a single CommonWebViewActivity reference in an immutable holder object.
 */
package com.xm.ark.adcore.web;

public final class ActivityHolder {
    public final CommonWebViewActivity activity;
    public ActivityHolder(CommonWebViewActivity activity) {
        this.activity = activity;
    }
}

package com.xm.ark.adcore.web;

/**
 * Told when a {@link SceneSdkWebView} page has finished loading.
 */
public interface CusWebLoadListener {
    void onLoaded();
}

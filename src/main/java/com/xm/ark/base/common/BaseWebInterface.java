package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 宿主给 SDK 网页追加的 JS 接口的基类；子类需有 (Context, WebView, IBaseWebViewContainer) 构造方法
 */
public class BaseWebInterface {

    protected final Context mContext;

    protected final WebView mWebView;

    protected final IBaseWebViewContainer mContainer;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        this.mContext = context;
        this.mWebView = webView;
        this.mContainer = container;
    }
}

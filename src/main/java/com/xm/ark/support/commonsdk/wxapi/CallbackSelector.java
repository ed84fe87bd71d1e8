package com.xm.ark.support.commonsdk.wxapi;

import com.xm.ark.base.beans.wx.IWxCallback;

import java.util.List;

/**
 * 按发起方选出接收微信结果的回调：1 为普通登录，取最近登记的登录回调；其余为网页发起，
 * 取最近登记的网页回调，没有时交给网页应用的回调代理
 */
final class CallbackSelector {

    private final List<IWxCallback> webCallbacks;

    private final List<IWxCallback> loginCallbacks;

    private final WebApplicationCallbackProxy webApplicationCallback;

    CallbackSelector(List<IWxCallback> webCallbacks, List<IWxCallback> loginCallbacks, WebApplicationCallbackProxy webApplicationCallback) {
        this.webCallbacks = webCallbacks;
        this.loginCallbacks = loginCallbacks;
        this.webApplicationCallback = webApplicationCallback;
    }

    IWxCallback select(int tempFrom) {
        List<IWxCallback> callbacks = tempFrom == 1 ? loginCallbacks : webCallbacks;
        if (!callbacks.isEmpty()) {
            return callbacks.get(callbacks.size() - 1);
        }
        return webApplicationCallback;
    }
}

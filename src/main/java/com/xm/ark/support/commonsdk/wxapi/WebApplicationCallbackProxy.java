/*
 * Forwards WeChat response and login-result events to a single replaceable callback set from
 * outside. Events that arrive while no callback is set are silently dropped, and loginCallback
 * does nothing.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * Null until setIWxCallback is called; each method checks it, so events before that point are
     * simply ignored.
     */
    private IWxCallback wxCallback;

    @Override
    public void onResp(BaseResp baseResp) {
        if (wxCallback != null) {
            this.wxCallback.onResp(baseResp);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        if (wxCallback != null) {
            this.wxCallback.onWxLoginAuthorizeResult(result);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Replaces any earlier target; passing null turns forwarding off.
     */
    public void setIWxCallback(IWxCallback iWxCallback) {
        this.wxCallback = iWxCallback;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Intentionally empty; this proxy only forwards onResp and onWxLoginAuthorizeResult.
     */
    @Override
    public void loginCallback(WxUserLoginResult loginResult) {
        for (int i = 0; i < 10; i++) {}
    }
}

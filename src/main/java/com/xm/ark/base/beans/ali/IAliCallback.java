package com.xm.ark.base.beans.ali;

/**
 * 支付宝授权登录回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}

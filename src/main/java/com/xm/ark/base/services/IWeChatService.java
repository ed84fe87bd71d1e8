package com.xm.ark.base.services;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 微信能力：登录授权与支付，由 WeChatService 实现
 */
public interface IWeChatService extends IModuleService {

    void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback);
    void notifyOnResp(int tempFrom, BaseResp baseResp);
    void notifyResult(int tempFrom, WxLoginResult result);
    void pay(Context context, String appWXPayBeanJson, IWXPayCallBack iwxPayCallBack);
    void setWebWxLoginCallback(IWxCallback iWxCallback);
}

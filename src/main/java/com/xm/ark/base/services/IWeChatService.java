package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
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

    /**
     * 没有微信模块时的默认实现：不登录、不支付
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {

        @Override
        public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback) {
        }

        @Override
        public void notifyOnResp(int tempFrom, BaseResp baseResp) {
        }

        @Override
        public void notifyResult(int tempFrom, WxLoginResult result) {
        }

        @Override
        public void pay(Context context, String appWXPayBeanJson, IWXPayCallBack iwxPayCallBack) {
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        }
    }
}

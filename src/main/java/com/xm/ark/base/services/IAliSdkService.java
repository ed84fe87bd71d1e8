package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支付宝能力：登录授权、支付与签约，由 AliSdkService 实现
 */
public interface IAliSdkService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, boolean needBaseUserInfo, IAliCallback aliCallback);
    void pay(Activity activity, String orderInfo, IAliPayCallBack callback);
    void subscribe(Context activity, String subUrl);

    /**
     * 没有支付宝模块时的默认实现：不登录、不支付
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IAliSdkService {

        @Override
        public void callAliLoginAuthorize(Activity activity, boolean needBaseUserInfo, IAliCallback aliCallback) {
        }

        @Override
        public void pay(Activity activity, String orderInfo, IAliPayCallBack callback) {
        }

        @Override
        public void subscribe(Context activity, String subUrl) {
        }
    }
}

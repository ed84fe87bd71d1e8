/*
 * Wraps the WeChat open SDK for login authorization and payment, and sends each outcome back to
 * the caller that asked for it. A login request first uses WeChat info already bound to the user,
 * if any. If there is none and WeChat is installed, it sends a SendAuth request. The response
 * comes back through notifyOnResp or notifyResult, and CallbackSelector picks the callback from
 * the origin code, drawing on the two login lists and the web proxy. A payment keeps a single
 * pending callback in mIWXPayCallback, which is cleared as soon as its result is delivered.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Module service that other code reaches through the IWeChatService interface; the origin code
 * tempFrom travels with every request and response so results reach the right caller.
 */
@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {

    /**
     * 适配浏览器 登录逻辑回调
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * 普通登录逻辑回调
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Must be declared before mSelector, because field initializers run in source order and the
     * selector captures this instance; setWebWxLoginCallback changes the proxy's target instead of
     * replacing the proxy, so the selector keeps a valid reference.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    private final CallbackSelector mSelector = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Only one payment can be pending at a time; a second pay call before the first response
     * replaces this callback.
     */
    private IWXPayCallBack mIWXPayCallback;

    /**
     * Converts bound user info into a successful result (code 0, hasBindBefore true) so the caller
     * gets the same shape as a fresh WeChat login.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult data) {
        WxLoginResult wxLoginResult = new WxLoginResult();
        wxLoginResult.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(data.getSex());
        userInfo.setIconUrl(data.getHeadImgUrl());
        userInfo.setNickName(data.getWeixinName());
        wxLoginResult.setUserInfo(userInfo);
        wxLoginResult.setAccessToken(data.getAccessToken());
        wxLoginResult.setUnionId(data.getWeixinUnionId());
        wxLoginResult.setOpenId(data.getWeixinOpenId());
        wxLoginResult.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(tempFrom, wxLoginResult);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback iWxCallback) {
        // Origin 1 is an ordinary login and goes into the login list; any other value, including
        // 0, goes into the web list. Each call appends one entry.
        if (tempFrom == 1) {
            mLoginCallbackList.add(iWxCallback);
        } else {
            mWebCallback.add(iWxCallback);
        }
        IUserService comService = ModuleService.getService(IUserService.class);

        // If the user already has WeChat info bound and it is non-null, the result is delivered at
        // once and no request is sent to WeChat; null info falls through to a real authorization.
        if (comService.hasBindWxInfo()) {
            WxUserLoginResult myInfo = comService.getWxUserInfo();
            if (myInfo != null) {
                notifySuccess(tempFrom, myInfo);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        // If the app named by the decoded identifier is not installed, result code -1 is reported
        // through the same routing as a success.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode("UltVHkRWWVVSXUUaVV0="))) {
            WxLoginResult wxLoginResult = new WxLoginResult();
            wxLoginResult.setResultCode(-1);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            wxLoginResult.getErrMsg();
            notifyResult(tempFrom, wxLoginResult);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The app id comes from the SDK scene parameters, and true turns on the SDK's signature
        // check; the response arrives later, asynchronously, through notifyOnResp.
        IWXAPI wx = WXAPIFactory.createWXAPI(context, SdkBootstrap.getSceneParams().getWxAppId(), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        wx.sendReq(req);
        // Stores the origin in a static field after the request is sent; each new login overwrites
        // it, so only the latest origin is kept.
        WXEntryActivity.tempFrom = tempFrom;
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void notifyOnResp(int tempFrom, BaseResp baseResp) {
        // Payment responses go to the pending pay callback. A payment response with no callback
        // pending falls through to the login routing in the else branch.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && mIWXPayCallback != null) {
            IWXPayCallBack payCallback = mIWXPayCallback;
            int code = 3;
            String desc = StringDecoder.decode("");
            // Maps SDK error codes to callback codes: ERR_OK gives 0, ERR_COMM gives 2,
            // ERR_USER_CANCEL gives 1, anything else gives 3. For example, an unlisted code with
            // an empty errStr becomes payFail(3, decoded fallback text).
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = 0;
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    code = 2;
                    desc = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = 1;
                    desc = StringDecoder.decode("");
                    break;
                default:
                    desc = baseResp.errStr == null || "".equals(baseResp.errStr) ? StringDecoder.decode("") : baseResp.errStr;
                    break;
            }
            if (code == 0) {
                payCallback.paySuccess();
            } else {
                payCallback.payFail(code, desc);
            }
            // Cleared after one delivery, so a duplicate response cannot fire the same callback
            // twice.
            mIWXPayCallback = null;
        } else {
            IWxCallback iWxCallback = mSelector.select(tempFrom);
            iWxCallback.onResp(baseResp);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult result) {
        // A null result is replaced by a failure with code -1, so callbacks never receive null.
        if (result == null) {
            result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
        }
        IWxCallback iWxCallback = mSelector.select(tempFrom);
        iWxCallback.onWxLoginAuthorizeResult(result);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void pay(Context context, String appWXPayBeanJson, IWXPayCallBack iwxPayCallBack) {
        // Parses the JSON into AppWXPayBean; its appid also creates the API instance, with the
        // signature check off.
        AppWXPayBean appWXPayBean = JSON.parseObject(appWXPayBeanJson, AppWXPayBean.class);
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        // The installed WeChat must report an API level at least PAY_SUPPORTED_SDK_INT; otherwise
        // it fails with code 2, the same code used when WeChat is missing.
        if (iwxapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            // The callback is stored before sendReq so it is in place when the response comes back
            // through notifyOnResp.
            mIWXPayCallback = iwxPayCallBack;
            PayReq payReq = new PayReq();
            payReq.appId = appWXPayBean.appid;
            payReq.partnerId = appWXPayBean.partnerId;
            payReq.prepayId =  appWXPayBean.prepayId;
            payReq.packageValue =  appWXPayBean.replacePackage;
            payReq.nonceStr = appWXPayBean.nonceStr;
            payReq.timeStamp = appWXPayBean.timestamp;
            payReq.sign = appWXPayBean.sign;
            boolean isSuccess = iwxapi.sendReq(payReq);
            // If sendReq returns false, no response will come, so the callback gets code 3 at once
            // and is cleared so later payments are not blocked.
            if (!isSuccess) {
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            iwxPayCallBack.payFail(2, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback iWxCallback) {
        // Only one web callback is held; each call replaces the previous one.
        mWebApplicationCallbackProxy.setIWxCallback(iWxCallback);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 微信回调页里的发起方编码：1 为普通登录，其余为网页发起（0 表示未设置）
     */
    static int toFrom(int fromCode) {
        // Returns the code unchanged; callers use it to turn a stored code back into an origin
        // value.
        return fromCode;
    }
}

package com.xm.ark.coin;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserCoinManager;

import org.json.JSONObject;

import unnamed.CoinRequestCallback;

@Keep
public class UserService extends BaseModuleService implements IUserService {
    private UserBindManager mWxBindManager;

    @Override
    public void init(Application application) {
        super.init(application);
        mWxBindManager = new UserBindManager(application);
    }

    @Override
    public boolean hasBindAliInfo() {
        boolean hasBindAli = mWxBindManager.isBindAliFlag();if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}return hasBindAli;
     }

    @Override
    public boolean hasBindWxInfo() {
        boolean hasBindWx = mWxBindManager.isBindWeixinFlag();if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}return hasBindWx;
     }

    @Override
    public boolean hasBindIntegralWallInfo() {
        boolean wxBind = WxBindManager.getInstance().isWxBind();if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}return wxBind;
     }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        WxUserLoginResult wxUserInfo = mWxBindManager.getUserLoginResult();if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}return wxUserInfo;
     }

    @Override
    public void bindWeChat(final String openId,final String unionId,final String nickName,final String headImgUrl) {
        mWxBindManager.bindWx(headImgUrl, nickName, openId, unionId);if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }

    @Override
    public void loginByAdHead(final Response.Listener<WxUserLoginResult> listener,final Response.ErrorListener errorListener) {
        mWxBindManager.loadUserInfo(listener, errorListener);if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }

    @Override
    public void queryUserInfo(final Response.Listener<WxUserLoginResult> listener,final Response.ErrorListener errorListener) {
        mWxBindManager.refreshUserInfo(listener, errorListener);if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
     }

    @Override
    public void bindWeChatInfoToAccount(final WxLoginResult wxLoginResult,final Response.Listener<WxUserLoginResult> listener,final Response.ErrorListener errorListener) {
        mWxBindManager.bindWeixin(wxLoginResult, listener, errorListener);if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }

    @Override
    public void bindWeChatInfoToAccount(final WxUserInfo wxUserInfo,final Response.Listener<WxBindResult> listener) {
        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, listener);if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
     }

    @Override
    public void bindUuidFormAid(final String aid,final Response.Listener<JSONObject> listener,final Response.ErrorListener errorListener) {
        mWxBindManager.bindUuid(aid, listener, errorListener);if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }

    @Override
    public void updateUserCdid(final String aid,final Response.Listener<JSONObject> listener,final Response.ErrorListener errorListener) {
        mWxBindManager.updateCdid(aid, listener, errorListener);if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }

    @Override
    public void saveUserSecondAttributionTime(final long time) {
    mWxBindManager.saveLastUpdateTime(time);for (int i = 0; i < 10; i++) {}
     }

    @Override
    public long getUserInfoCTime() {
        long userInfoCTime = mWxBindManager.getCtime();if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}return userInfoCTime;
     }

    @Override
    public long getUserAttributionTime() {
        long attributionTime = mWxBindManager.getEffectiveTime();if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}return attributionTime;
     }

    @Override
    public void saveAliInfoToAccount(String aliInfo) {
        mWxBindManager.bindAli(aliInfo);if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }

    @Override
    public void addCoin(int taskId, int coin, String from,IUserService.IAddCoinCallback addCoinCallback) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        UserCoinManager.getInstance(mApplication).requestAddCoin(taskId, coin, from, new CoinRequestCallback() {
            @Override
            public void onSuccess(final UserInfoBean userInfoBean) {
                if (addCoinCallback != null) {
                    addCoinCallback.onSuccess(userInfoBean);
                }if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }

            @Override
            public void onFail(final String error) {
                if (addCoinCallback != null) {
                    addCoinCallback.onFail(error);
                }if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }
     });
        if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }

    @Override
    public void subtractCoin(int taskId, int coin, String from) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        UserCoinManager.getInstance(mApplication).subtractCoin(taskId, coin, from);if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
     }

    @Override
    public void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> requestListener) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (requestListener == null) {
            UserCoinManager.getInstance(mApplication).fetchUserInfo();
        } else {
            UserCoinManager.getInstance(mApplication).fetchUserInfo(requestListener);
        }if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
     }

    @Override
    public void addJddFirstCoin(SceneAdPath sceneAdInfo) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        UserCoinManager.getInstance(mApplication).addFirstCoin(sceneAdInfo);if (System.currentTimeMillis() <Build.VERSION.SDK_INT) {System.out.println("i am a java");}
     }
}

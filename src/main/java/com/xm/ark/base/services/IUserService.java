package com.xm.ark.base.services;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

/**
 * 用户信息服务：绑定、登录、金币，由 UserService 实现
 */
public interface IUserService extends IModuleService {

    boolean hasBindAliInfo();
    boolean hasBindWxInfo();
    boolean hasBindIntegralWallInfo();
    WxUserLoginResult getWxUserInfo();
    void bindWeChat(String openId,String unionId,String nickName,String headImgUrl);
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener,Response.ErrorListener errorListener);
    void queryUserInfo(Response.Listener<WxUserLoginResult> listener,Response.ErrorListener errorListener);
    void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,Response.Listener<WxUserLoginResult> listener,Response.ErrorListener errorListener);
    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo,Response.Listener<WxBindResult> listener);
    void bindUuidFormAid(String aid,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener);
    void updateUserCdid(String aid,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener);
    void saveUserSecondAttributionTime(long time);
    long getUserInfoCTime();
    long getUserAttributionTime();
    void saveAliInfoToAccount(String aliInfo);
    void addCoin(int taskId, int coin, String from,IUserService.IAddCoinCallback addCoinCallback);
    void subtractCoin(int taskId, int coin, String from);
    void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> requestListener);
    void addJddFirstCoin(SceneAdPath sceneAdInfo);

    /**
     * 加金币的结果回调
     */
    interface IAddCoinCallback {

        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String msg);
    }

    /**
     * 没有用户模块时的默认实现：未登录、未绑定，不加减金币
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            return false;
        }

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public void bindWeChat(String openId,String unionId,String nickName,String headImgUrl) {
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener,Response.ErrorListener errorListener) {
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> listener,Response.ErrorListener errorListener) {
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult,Response.Listener<WxUserLoginResult> listener,Response.ErrorListener errorListener) {
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo,Response.Listener<WxBindResult> listener) {
        }

        @Override
        public void bindUuidFormAid(String aid,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener) {
        }

        @Override
        public void updateUserCdid(String aid,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener) {
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
        }

        @Override
        public long getUserInfoCTime() {
            return 0;
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public void saveAliInfoToAccount(String aliInfo) {
        }

        @Override
        public void addCoin(int taskId, int coin, String from,IUserService.IAddCoinCallback addCoinCallback) {
        }

        @Override
        public void subtractCoin(int taskId, int coin, String from) {
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> requestListener) {
        }

        @Override
        public void addJddFirstCoin(SceneAdPath sceneAdInfo) {
        }
    }
}

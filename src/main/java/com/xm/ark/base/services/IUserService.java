package com.xm.ark.base.services;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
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
}

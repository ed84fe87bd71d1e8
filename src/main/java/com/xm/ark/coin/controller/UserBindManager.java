/*
 * Keeps the signed-in user's login result and binding flags in memory and sends binding requests
 * through UserBindNetController. loadUserInfo merges concurrent callers into one fetch, answers
 * every queued listener, then clears the queue; a later call gets the cached result at once. A
 * successful fetch or WeChat bind replaces the cached result, sets the bind flags and saves the
 * creation time to MMKV. The constructor reads that time back from MMKV along with the last update
 * time. Each submit or bind call builds a one-entry parameter map for submitBind.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.ShumengInitializer;

public class UserBindManager {

    /**
     * UNSET (0) marks a missing timestamp: saveCtime and saveLastUpdateTime ignore it, so a zero
     * never overwrites a stored value.
     */
    public static final int UNSET = 0;
    private static final String cacheId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String lastUpdateKey = StringDecoder.decode("");

    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private long ctime, lastUpdateTime;

    /**
     * Pending callbacks for an in-flight loadUserInfo. Copy-on-write lists let new callers join
     * while the response loop iterates.
     */
    private final List<Response.Listener<WxUserLoginResult>> loginListeners;
    private final List<Response.ErrorListener> errorListeners;

    private final UserBindNetController netController;
    /**
     * Cached result of the last successful fetch or WeChat bind. It is null until then, and
     * bindAli and both Ali submit methods depend on it.
     */
    private WxUserLoginResult userLoginResult;

    public UserBindManager(Context context) {
        netController = new UserBindNetController(context);
        loginListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();

        // Both stored timestamps are loaded up front and are 0 when MMKV has no entry, so
        // getEffectiveTime works before any request.
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        lastUpdateTime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    private void saveCtime(long ctime) {
        if (ctime == UNSET) return;
        this.ctime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(cacheId);
        mmkv.encode(ctimeKey, this.ctime);
    }

    public void bindAli(String alipayUserId) {
        // Changes local state only and sends no request. It is ignored for an empty id or before
        // user info has loaded.
        if (TextUtils.isEmpty(alipayUserId) || userLoginResult == null) {
            return;
        }
        userLoginResult.setAliUserId(alipayUserId);
        userLoginResult.setBindAliFlag(true);
        bindAliFlag = true;
    }

    public void submitAliBind(String taobaoUserId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener){
        // Without a loaded user the error listener is called synchronously, so errorListener must
        // not be null here.
        if (null == userLoginResult) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put(StringDecoder.decode(""),taobaoUserId);
        netController.submitBind(params,successListener,errorListener);
    }


    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    public long getCtime() {
        return ctime;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public long getEffectiveTime() {
        // Prefers the last update time over the creation time. For example, lastUpdateTime 0 and
        // ctime 1700 give 1700; if both are 0 the result is 0.
        return lastUpdateTime > 0 ? lastUpdateTime : ctime;
    }

    public void loadUserInfo(Response.Listener<WxUserLoginResult> onResponse, Response.ErrorListener errorListener) {
        // A cached result is answered at once, and errorListener is never used on this path.
        if (userLoginResult != null) {
            if (null != onResponse) {
                onResponse.onResponse(userLoginResult);
            }
            return;
        }
        // Empty lists mean no fetch is in flight, so this caller starts one; otherwise it only
        // queues its listeners and the running request answers it.
        if (loginListeners.isEmpty() && errorListeners.isEmpty()) {

            if (null != onResponse) {
                loginListeners.add(onResponse);
            }

            if (null != errorListener) {
                errorListeners.add(errorListener);
            }

            netController.fetchUserInfo(response->{

                userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);

                // If parsing yields null, state stays unchanged but login listeners are still
                // called with null.
                if (userLoginResult != null) {
                    DeviceActivateManager.getInstance().setLoggedIn(true);
                    bindWeixinFlag = userLoginResult.isBindWeixinFlag();
                    bindAliFlag = userLoginResult.isBindAliFlag();
                    TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
                    saveCtime(userLoginResult.getCtime());

                    ShumengInitializer.getInstance().flushPendingCdid();
                }
                for (Response.Listener<WxUserLoginResult> listener : loginListeners) {
                    if (null != listener) {
                        listener.onResponse(userLoginResult);
                    }
                }
                // Both lists are cleared after success or failure, so the next call without a
                // cached result starts a new request.
                loginListeners.clear();
                errorListeners.clear();
            }, error->{
                // On failure only error listeners are called and queued success listeners are
                // dropped; userLoginResult is not set, so a later call fetches again.
                DeviceActivateManager.getInstance().setLoggedIn(false);
                for (Response.ErrorListener listener : errorListeners) {
                    if (null != listener) {
                        listener.onErrorResponse(error);
                    }
                }
                loginListeners.clear();
                errorListeners.clear();
            });

        } else {
            if (null != onResponse) {
                loginListeners.add(onResponse);
            }

            if (null != errorListener) {
                errorListeners.add(errorListener);
            }
            StringDecoder.decode("");
        }
    }

    public void bindWeixin(WxLoginResult wxLoginResult,
                           Response.Listener<WxUserLoginResult> listener,
                           Response.ErrorListener errorListener) {
        // A null login result fails synchronously through errorListener, which may be null here.
        if (null == wxLoginResult) {
            if (null != errorListener) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // When user info is missing, empty strings are sent for the nickname and icon instead of
        // null.
        String nickName = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
        netController.bindWx(iconUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(), response -> {
            new StringBuilder().append(StringDecoder.decode("")).append(response).toString();
            userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            saveCtime(userLoginResult.getCtime());
            // bindWeixinFlag is only ever set to true here, so a response without the flag leaves
            // an earlier true in place.
            if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }

            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
        }, new ForwardingErrorListener(errorListener));
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void saveLastUpdateTime(long lastUpdateTime) {
        if (lastUpdateTime == UNSET) return;
        this.lastUpdateTime = lastUpdateTime;
        MMKV mmkv = MMKVUtils.mmkvWithID(cacheId);
        mmkv.encode(lastUpdateKey, this.lastUpdateTime);
    }

    public void bindWx(String iconUrl,String nickName, String openId, String unionId) {
        // Does nothing once the user is bound. Unlike bindWeixin, it reports neither success nor
        // failure, and errors go to SilentErrorListener.
        if(bindWeixinFlag){
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        netController.bindWx(iconUrl,nickName,openId, unionId,response -> {
            new StringBuilder().append(StringDecoder.decode("")).append(response).toString();
            userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            saveCtime(userLoginResult.getCtime());
            if(userLoginResult!=null && userLoginResult.isBindWeixinFlag()){
                bindWeixinFlag = true;
            }
        }, SilentErrorListener.INSTANCE);
    }

    /**
     * Takes the same steps as submitAliBind: it requires a loaded user, builds a one-entry map and
     * calls submitBind.
     */
    public void submitAliBindSilently(String taobaoUserId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        if (null == userLoginResult) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put(StringDecoder.decode(""),taobaoUserId);
        netController.submitBind(params,successListener,errorListener);
    }

    /**
     * Unlike the Ali binds, bindUuid and updateCdid need no loaded user; each sends a one-entry
     * map holding the given id.
     */
    public void bindUuid(String aid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), aid);
        netController.submitBind(params, successListener, errorListener);
    }

    public void updateCdid(String cdid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), cdid);
        netController.submitBind(params, successListener, errorListener);
    }

    public void refreshUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener){
        // Response handling is handed to UserInfoResponseListener and UserInfoErrorListener. This
        // method itself touches neither userLoginResult nor the pending lists.
        netController.refreshUserInfo(new UserInfoResponseListener(listener),new UserInfoErrorListener(listener,errorListener));
    }

}

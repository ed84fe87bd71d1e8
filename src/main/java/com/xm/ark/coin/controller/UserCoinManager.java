package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CoinRequestCallback;

/**
 * 账户金币：加减金币、首次提现奖励、查询账户信息；账户信息的变化以 UserEvent 通知（1 开始，2 成功，3 失败）
 */
public final class UserCoinManager extends BaseNetController {

    private static volatile UserCoinManager instance;

    private UserCoinManager(Context context) {
        super(context);
    }

    public static UserCoinManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoinManager.class) {
                if (instance == null) {
                    instance = new UserCoinManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void requestAddCoin(int taskId, int coin, String from, final CoinRequestCallback callback) {
        postCoin(StringDecoder.decode(""), taskId, coin, from, response -> {
            UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
            EventBus.getDefault().post(new UserEvent(2, userInfo));
            if (callback != null) {
                ThreadUtils.runInUIThread(() -> callback.onSuccess(userInfo));
            }
        }, error -> {
            EventBus.getDefault().post(new UserEvent(3));
            if (callback != null) {
                ThreadUtils.runInUIThread(new FailCallbackRunnable(callback, error));
            }
        });
    }

    public void subtractCoin(int taskId, int coin, String from) {
        postCoin(StringDecoder.decode(""), taskId, coin, from, this::postUserInfo, UserEventErrorListener.INSTANCE);
    }

    public void addFirstCoin(SceneAdPath sceneAdPath) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), sceneAdPath != null ? sceneAdPath.getActivityEntrance() : null);
            data.put(StringDecoder.decode(""), sceneAdPath != null ? sceneAdPath.getActivitySource() : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(StringDecoder.decode(""), data, Request.Method.POST, this::postUserInfo, UserEventErrorListener.INSTANCE);
    }

    public void fetchUserInfo() {
        EventBus.getDefault().post(new UserEvent(1));
        request(StringDecoder.decode(""), new JSONObject(), Request.Method.GET, this::postUserInfo, UserEventErrorListener.INSTANCE);
    }

    public void fetchUserInfo(final ICommonRequestListener<UserInfoBean> requestListener) {
        request(StringDecoder.decode(""), new JSONObject(), Request.Method.GET,
                response -> requestListener.onSuccess(JSON.parseObject(response.toString(), UserInfoBean.class)),
                error -> requestListener.onFail(error.getMessage()));
    }

    private void postUserInfo(JSONObject response) {
        EventBus.getDefault().post(new UserEvent(2, JSON.parseObject(response.toString(), UserInfoBean.class)));
    }

    private void postCoin(String path, int taskId, int coin, String from,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), taskId);
            data.put(StringDecoder.decode(""), coin);
            data.put(StringDecoder.decode(""), from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(path, data, Request.Method.POST, listener, errorListener);
    }

    private void request(String path, JSONObject data, int method,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl(path)).Json(data).Success(listener).Fail(errorListener).Method(method).build().request();
    }
}

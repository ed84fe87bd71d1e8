package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗的请求，结果以事件交给弹窗：翻倍 SignInDataEvent（1 成功，2 失败），关闭广告 SignInShowAdEvent，
 * 连续签到奖励 SignInJddDataEvent（2 得到奖励，3 失败）
 */
public class SignInDialogController {

    private static volatile SignInDialogController instance;

    private final SignInNetController netController;

    private SignInDialogController(Context context) {
        netController = new SignInNetController(context.getApplicationContext());
    }

    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public SignInNetController getNetController() {
        return netController;
    }

    public void postDouble() {
        netController.postDouble(response -> EventBus.getDefault().post(new SignInDataEvent(1)),
                error -> EventBus.getDefault().post(new SignInDataEvent(2)));
    }

    /**
     * 请求失败时按不展示答复，弹窗直接关闭
     */
    public void hasShowCloseAd(int type) {
        netController.hasShowCloseAd(type,
                response -> EventBus.getDefault().post(new SignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdEvent.ShowAdData.class))),
                error -> EventBus.getDefault().post(new SignInShowAdEvent(1, new SignInShowAdEvent.ShowAdData())));
    }

    public void postJddSignInThreeTimesAward() {
        netController.postJddSignInThreeTimesAward(
                response -> EventBus.getDefault().post(new SignInJddDataEvent(2,
                        JSON.parseObject(response.toString(), SignInJddAwardBean.class))),
                error -> EventBus.getDefault().post(new SignInJddDataEvent(3, null)));
    }
}

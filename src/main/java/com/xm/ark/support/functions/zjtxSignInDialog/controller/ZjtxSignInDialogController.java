package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInNetController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到弹窗（赚金提现样式）的请求，结果以事件交给弹窗：翻倍 ZjtxSignInDataEvent（1 成功，2 失败），
 * 关闭广告 ZjtxSignInShowAdEvent（1 得到结果，2 失败）
 */
public class ZjtxSignInDialogController {

    private static volatile ZjtxSignInDialogController instance;

    private final SignInNetController netController;

    private ZjtxSignInDialogController(Context context) {
        netController = SignInDialogController.getIns(context).getNetController();
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void postDouble() {
        netController.postDouble(response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(1)),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }

    public void hasShowCloseAd(int type) {
        netController.hasShowCloseAd(type,
                response -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdEvent.ShowAdData.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2, null)));
    }
}

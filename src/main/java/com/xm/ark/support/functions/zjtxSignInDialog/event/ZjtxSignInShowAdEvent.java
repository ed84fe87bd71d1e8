package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

/**
 * 关闭弹窗时是否展示关闭广告：1 得到结果（data.isShow 为 1 时展示），2 请求失败
 */
public class ZjtxSignInShowAdEvent extends BaseEvent<SignInShowAdEvent.ShowAdData> {

    public ZjtxSignInShowAdEvent(int what, SignInShowAdEvent.ShowAdData data) {
        super(what, data);
    }
}

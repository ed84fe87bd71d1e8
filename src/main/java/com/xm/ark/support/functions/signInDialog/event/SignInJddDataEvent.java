package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.BaseEvent;

/**
 * 连续签到三次的奖励：2 得到奖励，3 请求失败
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}

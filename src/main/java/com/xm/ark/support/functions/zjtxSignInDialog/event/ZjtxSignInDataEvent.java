package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 签到翻倍的结果：1 成功，2 失败
 */
public class ZjtxSignInDataEvent extends BaseEvent<Object> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }
}

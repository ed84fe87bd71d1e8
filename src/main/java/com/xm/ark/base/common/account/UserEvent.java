package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * 账户信息请求的进度事件
 */
public class UserEvent extends BaseEvent<UserInfoBean> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, UserInfoBean data) {
        super(what, data);
    }
}

package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 转盘、签到金币请求的进度事件
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}

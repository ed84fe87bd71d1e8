package com.xm.ark.base.common;

/**
 * 带文字数据的通用消息事件
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int what) {
        super(what);
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}

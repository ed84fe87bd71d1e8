package com.xm.ark.base.common;

/**
 * EventBus 事件的基类：消息类型 what 与附带数据 data
 */
public class BaseEvent<T> {

    private int what;

    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

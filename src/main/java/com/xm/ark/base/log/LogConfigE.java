package com.xm.ark.base.log;

/**
 * SDK 日志的分类；宿主用 SceneAdParams.Builder.setLogConfig 选出要打开的分类
 */
public enum LogConfigE {
    ;

    private final String value;

    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}

package com.xm.ark.content.base.model;

import com.quavafen.callshow.StringDecoder;

/**
 * 内容位配置的类型（{@link ContentConfig#type}）
 */
public enum ContentConfigType {
    /**
     * 信息流
     */
    INFO(StringDecoder.decode("WFpeXw==")),
    /**
     * 热搜
     */
    HOT_SEARCH(StringDecoder.decode("WVtM"));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

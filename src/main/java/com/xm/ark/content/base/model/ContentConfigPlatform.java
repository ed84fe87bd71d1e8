package com.xm.ark.content.base.model;

/**
 * 内容位配置的平台（{@link ContentConfig#platform}）
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU);

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}

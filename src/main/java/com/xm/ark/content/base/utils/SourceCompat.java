package com.xm.ark.content.base.utils;

/**
 * 内容平台依赖的广告源
 */
public final class SourceCompat {

    private SourceCompat() {
    }

    /**
     * 检查指定平台的广告源
     */
    public static ContentSourceInspector targetPlatform(String platform) {
        return new ContentSourceInspector(platform);
    }
}

package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 配置了、但应用里没有接入其 SDK 的广告平台：保留名称，不初始化，始终未就绪
 */
public class FallbackAdSource extends AdSource {

    private final String sourceType;

    public FallbackAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}

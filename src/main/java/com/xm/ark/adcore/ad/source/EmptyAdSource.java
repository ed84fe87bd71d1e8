package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 加载器没有广告源时的占位
 */
public class EmptyAdSource extends AdSource {

    @Override
    public String getSourceType() {
        return "";
    }

    @Override
    public void init(Context context, SceneAdParams params) {
    }
}

package com.xm.ark.adcore.ad.source;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 不需要应用 id 的默认广告源，总会注册；它的名称隐藏（空）
 */
public class DefaultAdSource extends AdSource {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        initSucceed();
    }
}

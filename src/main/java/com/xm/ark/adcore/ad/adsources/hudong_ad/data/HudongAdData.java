package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.xm.ark.common.HdAdBean;

import unnamed.AdCallback;

/**
 * 互动广告：点击后打开的页面关闭时告知广告的回调
 */
public class HudongAdData extends HdAdBean {

    @JSONField(serialize = false, deserialize = false)
    private transient AdCallback adCallback;

    public void bindCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    AdCallback getAdCallback() {
        return adCallback;
    }

    /**
     * 广告打开的页面已关闭
     */
    public void onActivityFinish() {
        if (adCallback != null) {
            adCallback.onClose();
        }
    }
}

package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import unnamed.LaunchCache;

/**
 * 互动广告的数据（图片、标题、跳转协议）：绑定的 View 被点击时按跳转协议打开页面
 */
public class HdAdData extends HudongAdData {

    private String image;

    private String label;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void bindView(View view) {
        registerView(view);
    }

    public void registerView(View view) {
        view.setOnClickListener(v -> {
            if (getAdCallback() != null) {
                getAdCallback().onAdClick();
            }
            LaunchCache.getInstance().setAdData(this);
            ModuleService.getService(IModuleSceneAdService.class).launch(v.getContext(), getJumpProtocol());
        });
    }
}

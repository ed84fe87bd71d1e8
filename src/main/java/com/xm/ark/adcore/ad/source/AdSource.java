package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * 一个广告平台（广告源）：初始化平台 SDK，说明哪些广告类型可缓存、哪些是视频广告
 */
public abstract class AdSource {

    /**
     * 平台 SDK 是否还要在第一个 Activity 启动时补做初始化
     */
    protected boolean needHandleActivityStart = true;

    private boolean ready;

    /**
     * 广告源名称
     */
    public abstract String getSourceType();

    /**
     * 实际承载广告的平台名称；代理别的平台时与 {@link #getSourceType()} 不同
     */
    public String getRealSourceType() {
        return getSourceType();
    }

    public abstract void init(Context context, SceneAdParams params);

    /**
     * 平台 SDK 初始化成功
     */
    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void initWhenActivityStart(Activity activity) {
    }

    /**
     * 个性化推荐开关
     */
    public void personalEnable(boolean enable) {
    }

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }
}

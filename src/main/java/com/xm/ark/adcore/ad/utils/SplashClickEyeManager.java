package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏点睛：开屏结束时把开屏视图缩小到屏幕右下角，之后由广告展示点睛视图
 */
public final class SplashClickEyeManager {

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    /**
     * 缩小后的比例
     */
    private static final float CLICK_EYE_SCALE = 0.3f;

    /**
     * 开屏所在窗口的根视图，缩小时以它的右下角为中心
     */
    private View decorView;
    private boolean readyToShow;
    private boolean clickEyeShown;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.decorView = decorView;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isClickEyeShown() {
        return clickEyeShown;
    }

    /**
     * 开屏视图向屏幕右下角缩小，结束后执行 onEnd
     */
    public void startSplashClickEyeAnimation(View splashView, ViewGroup container, Runnable onEnd) {
        if (!readyToShow || splashView == null || container == null) {
            return;
        }
        View bounds = decorView != null ? decorView : container;
        splashView.setPivotX(bounds.getWidth());
        splashView.setPivotY(bounds.getHeight());
        splashView.animate().scaleX(CLICK_EYE_SCALE).scaleY(CLICK_EYE_SCALE).withEndAction(() -> {
            clickEyeShown = true;
            onEnd.run();
        }).start();
    }

    /**
     * 点睛结束或未展示：清除开屏的引用
     */
    public void release() {
        decorView = null;
        readyToShow = false;
        clickEyeShown = false;
    }
}

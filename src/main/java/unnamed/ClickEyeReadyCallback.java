package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛动画结束后，把点睛视图交给广告展示在容器里
 */
public final class ClickEyeReadyCallback implements Runnable {

    private final CsjSplashAdapter.SplashClickEyeHandler handler;
    private final CSJSplashAd ad;

    public ClickEyeReadyCallback(CsjSplashAdapter.SplashClickEyeHandler handler, CSJSplashAd ad) {
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (handler.container != null && ad != null) {
            ad.showSplashClickEyeView(handler.container);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

/**
 * 快手开屏广告
 */
public class KsSplashAdWrapper extends KuaishouBiddingAdLoader {

    /**
     * 快手开屏广告对象
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void requestBiddingLoad() {
        runWhenSdkReady(new SplashLoadTask(this));
    }

    KsScene.Builder createSceneBuilder() {
        return buildScene();
    }

    void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        applyPlacementRequestId(mediaExtraInfo);
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (splashAd == null || container == null) {
            return;
        }
        View splashView = splashAd.getView(activity != null ? activity : context,
                new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        showFailStat(StringHelper.appendEncodedString("", StringHelper.newBuilderInt(code), msg));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedAd() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                            adListener.onAdClosed();
                        }
                    }
                });
        container.removeAllViews();
        container.addView(splashView);
    }

    // 加载回调（SplashLoadListener）用到的成员

    static String access$16300(KsSplashAdWrapper wrapper) {
        return wrapper.AD_LOG_TAG;
    }

    static String access$10200(KsSplashAdWrapper wrapper) {
        return wrapper.AD_LOG_TAG;
    }

    static void access$16700(KsSplashAdWrapper wrapper) {
        wrapper.loadNext();
    }

    static void access$7300(KsSplashAdWrapper wrapper) {
        wrapper.loadNext();
    }

    static void access$11200(KsSplashAdWrapper wrapper, String message) {
        wrapper.loadFailStat(message);
    }

    static void access$12000(KsSplashAdWrapper wrapper, String message) {
        wrapper.loadFailStat(message);
    }

    static void access$9000(KsSplashAdWrapper wrapper, KsSplashScreenAd ad) {
        wrapper.splashAd = ad;
    }

    static KsSplashScreenAd access$8400(KsSplashAdWrapper wrapper) {
        return wrapper.splashAd;
    }

    static IAdListener access$16400(KsSplashAdWrapper wrapper) {
        return wrapper.adListener;
    }

    static IAdListener access$10800(KsSplashAdWrapper wrapper) {
        return wrapper.adListener;
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsScene;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

/**
 * 快手 draw 视频广告：加载后把视频视图放入提供的容器
 */
public class DrawAdController extends KuaishouBiddingAdLoader {

    /**
     * 快手 draw 广告对象
     */
    private KsDrawAd drawAd;

    private KsDrawAd.AdInteractionListener interactionListener;

    public DrawAdController(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void requestBiddingLoad() {
        runWhenSdkReady(new KsDrawAdLoadTask(this));
    }

    KsScene.Builder createSceneBuilder() {
        return buildScene().adNum(1);
    }

    void setMediaExtra(Map<String, Object> mediaExtraInfo) {
        applyPlacementRequestId(mediaExtraInfo);
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (drawAd == null || container == null) {
            return;
        }
        View drawView = drawAd.getDrawView(activity != null ? activity : context);
        if (drawView.getParent() instanceof ViewGroup) {
            ((ViewGroup) drawView.getParent()).removeView(drawView);
        }
        container.removeAllViews();
        container.addView(drawView);
    }

    // 加载回调（DrawAdLoadListener）用到的成员

    static String onLoadStarted(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static void setDrawAd(DrawAdController controller, KsDrawAd ad) {
        controller.drawAd = ad;
    }

    static KsDrawAd getDrawAd(DrawAdController controller) {
        return controller.drawAd;
    }

    static void registerInteractionCallbacks(DrawAdController controller, KsDrawAd.AdInteractionListener listener) {
        controller.interactionListener = listener;
    }

    static KsDrawAd.AdInteractionListener getInteractionListener(DrawAdController controller) {
        return controller.interactionListener;
    }

    static IAdListener getShowListener(DrawAdController controller) {
        return controller.adListener;
    }

    static IAdListener getAdListener(DrawAdController controller) {
        return controller.adListener;
    }

    static IAdListener getLoadCallback(DrawAdController controller) {
        return controller.adListener;
    }

    static String recordShow(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordClick(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordVideoStart(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordVideoEnd(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordVideoPause(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordVideoResume(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordVideoError(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static String recordErrorState(DrawAdController controller) {
        return controller.AD_LOG_TAG;
    }

    static void resetPending(DrawAdController controller) {
        controller.loadNext();
    }

    static void resetState(DrawAdController controller) {
        controller.loadNext();
    }

    static void reportFailure(DrawAdController controller, String message) {
        controller.loadFailStat(message);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

/**
 * 快手自渲染原生广告，渲染到提供的容器里
 */
public class BaseInteractionSource extends KuaishouBiddingAdLoader {

    /**
     * 快手原生广告对象
     */
    KsNativeAd nativeAd;

    /**
     * 原生广告视频的播放设置
     */
    KsVideoPlayConfig timeoutOption;

    public BaseInteractionSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        timeoutOption = new KsVideoPlayConfig.Builder().build();
        if (mutedConfig != 0) {
            timeoutOption.setVideoSoundEnable(mutedConfig != 1);
        }
    }

    @Override
    protected void requestBiddingLoad() {
        runWhenSdkReady(new KsNativeLoadTask(this));
    }

    KsScene.Builder createRequestBuilder() {
        return buildScene().adNum(1);
    }

    void applyMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        applyPlacementRequestId(mediaExtraInfo);
    }

    /**
     * 广告源返回失败或无填充（{@link IAdListener.ISourceResultType}），继续加载下一个广告源
     */
    void onAdError(int resultType) {
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }
}

/*
 * Loads a Kuaishou interstitial ad and shows it later in a given Activity. The load callback
 * either falls back to loadNext and records a failure, or keeps the first ad, applies its media
 * extra info, attaches an InteractionListener and reports onAdLoaded. The stored ad and listener
 * are the state that doShow and getAdvertisersInformation rely on. Before a successful load,
 * doShow does nothing. Interaction events reach adListener only when it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class InterstitialAdapter extends KuaishouBiddingAdLoader {
    /**
     * Assigned only in onInterstitialAdLoad from a non-empty result, so it stays null until a load
     * succeeds.
     */
    private KsInterstitialAd interstitialAd;
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public InterstitialAdapter(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener loaderListener, AdWorkerParams paramsConfig, String tag) {
        super(ctx, adConfig, positionConfigItem, loaderListener, paramsConfig, tag);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as the interaction (interstitial) kind of ad source.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField looks only at fields declared on the ad's runtime class and throws
        // NoSuchFieldException if the name is absent; the method declares Throwable so the caller
        // handles that.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        if(adTemplate!=null){

            List<AdInfo> adInfoList = adTemplate.adInfoList;
            // Only the first AdInfo is returned, and an empty list gives null, as does a null
            // template.
            if(adInfoList.size()>0){
                return adInfoList.get(0);
            }
        }
        return null;

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void requestBiddingLoad() {
        // The load request is passed to runWhenSdkReady instead of being issued directly here.
        runWhenSdkReady(this::loadInterstitial);
    }



    /**
     * 加载插屏广告
     */
    private void loadInterstitial() {
        KsScene scence = buildScene().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scence, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // loadNext moves on to the next source, and the failure stat then records the
                // SDK's error code and message.
                loadNext();
                loadFailStat(StringHelper.appendEncodedString("AA==", StringHelper.newBuilderInt(code), msg));

            }

            @Override
            public void onRequestResult(int adNumber) {
                StringDecoder.decode("");
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {

                String s = StringDecoder.decode("") + list;
                // A null or empty result is handled like an error: fall through to the next source
                // and record a failure.
                if (list == null || list.size()==0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));

                    return;
                }
                // Only the first ad is kept and any further ads in the list are ignored.
                interstitialAd = list.get(0);
                applyPlacementRequestId(interstitialAd.getMediaExtraInfo());
                // Kept in a field so that doShow can reattach the same listener instance before
                // showing.
                interactionListener = new InteractionListener();
                interstitialAd.setAdInteractionListener(interactionListener);
                if (adListener != null) {

                    adListener.onAdLoaded();
                }

            }
        });

    }


    /**
     * Forwards show, click, page-dismiss and skip events to adListener when it is non-null; close,
     * video error, start and end callbacks never reach it.
     */
    class InteractionListener implements KsInterstitialAd.AdInteractionListener{

        /**
         * 广告展示
         */
        @Override
        public void onAdShow() {

            StringDecoder.decode("");
            if (adListener != null) {

                adListener.onAdShowed();
            }

        }

        /**
         * 广告点击
         */
        @Override
        public void onAdClicked() {

            StringDecoder.decode("");
            if (adListener != null) {

                adListener.onAdClicked();
            }

        }

        /**
         * 广告关闭
         */
        @Override
        public void onAdClosed() {
            // Does not notify adListener; the close is reported from onPageDismiss instead.
            StringDecoder.decode("");
        }

        /**
         * 页面关闭
         */
        @Override
        public void onPageDismiss() {
            StringDecoder.decode("");
            if (adListener != null) {

                adListener.onAdClosed();
            }

        }

        /**
         * 视频播放错误
         */
        @Override
        public void onVideoPlayError(int code, int extra) {

            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        /**
         * 视频开始播放
         */
        @Override
        public void onVideoPlayStart() {

            StringDecoder.decode("");
        }

        /**
         * 视频播放结束
         */
        @Override
        public void onVideoPlayEnd() {
            StringDecoder.decode("");
        }

        @Override
        public void onSkippedAd() {

            StringDecoder.decode("");
            if (adListener != null) {

                adListener.onSkippedVideo();
            }

        }
    }

    @Override
    protected void doShow(Activity activitys) {

        // With no loaded ad or no activity, the method returns without showing anything.
        if (interstitialAd != null && activitys != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // 0 keeps the SDK's sound setting, 1 turns the sound off
            if(mutedConfig!=0){
                // For example, mutedConfig 1 gives setVideoSoundEnable(false), and any other
                // nonzero value, such as 2, gives true.
                playConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }
            interstitialAd.showInterstitialAd(activitys, playConfig);

            return;
        }

    }
}

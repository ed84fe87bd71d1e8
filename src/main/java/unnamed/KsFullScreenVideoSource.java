/*
 * Loads and shows a full-screen video ad from the ad SDK as a bidding source. requestBiddingLoad
 * hands loadAdFromSdk to runWhenSdkReady, and loadAdFromSdk requests ads for the scene built by
 * the base class. On load, the listener keeps the first ad, records its request id and price, and
 * notifies adListener. On error or an empty result, it moves on with loadNext and records a
 * failure. doShow needs a loaded ad: it registers an interaction listener that forwards playback
 * events to adListener, then plays the ad in portrait with the configured sound.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoSource extends KuaishouBiddingAdLoader {

    /**
     * Set only by a successful load; doShow and getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    private void loadAdFromSdk() {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsScene scene = buildScene().build();
        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                StringDecoder.decode("");
                StringDecoder.decode("");

                // The next source is tried before the failure is recorded; the failure message
                // joins the error code and the SDK's text.
                loadNext();
                String failMsg = StringHelper.concat("AA==", StringHelper.newBuilderInt(i), s);
                loadFailStat(failMsg);
                for (int j = 0; j < 10; j++) {
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                StringDecoder.decode("");

                // Only the first ad is used; a null or empty list, or a null first element, is
                // treated as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // A non-positive ECPM leaves the price unset; otherwise it is divided by
                    // 100.0, so 1250 becomes 12.5.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // check fullScreenVideoAd
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable() || activity == null) {
            return;
        }

        // register callback
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                StringDecoder.decode("");

                // Reward finish is reported before close on every dismissal, including one after a
                // skip.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSkippedVideo() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        KsVideoPlayConfig.Builder playConfig = new KsVideoPlayConfig.Builder();
        // showLandscape(false) plays the ad in portrait.
        KsVideoPlayConfig ksVideoPlayConfig = playConfig.showLandscape(false).build();
        // mutedConfig 0 keeps the SDK's default sound, 1 turns sound off, and any other value
        // turns it on.
        if (mutedConfig != 0) {
            ksVideoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
        }

        // show video
        fullScreenVideoAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as the reward-video type even though a full-screen video ad is loaded.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad's runtime class by reflection. It throws
        // NullPointerException before any ad is loaded, and NoSuchFieldException if the class
        // lacks the field.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo rewardVideoAdInfo = (AdInfo) field.get(fullScreenVideoAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return rewardVideoAdInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, since the price comes from getECPM when the ad loads.
        return true;
    }

    @Override
    protected void requestBiddingLoad() {
        // The load is not started directly but handed to runWhenSdkReady from the base class.
        runWhenSdkReady(() -> loadAdFromSdk());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

/*
 * Loads and shows a KsAdSDK full-screen video ad for one ad position, as a subclass of
 * KuaishouBiddingAdLoader. A bidding load goes through runWhenSdkReady to loadAd, which asks the
 * SDK's load manager for an ad. A failure calls loadNext and records a fail statistic. A success
 * stores the first ad in fullScreenVideoAd and reports onAdLoaded. doShow later plays that stored
 * ad and relays its playback events to adListener, so it depends on a successful load happening
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoLoader extends KuaishouBiddingAdLoader {

    /**
     * Set only by a successful load and null until then; doShow and getAdvertisersInformation both
     * read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoLoader(Context ctx,
                                   AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener,
                                   AdWorkerParams adWorkerParams,
                                   String extrasId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, extrasId);

    }

    private void loadAd() {

        // buildScene from the parent supplies the request parameters for this position.
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // loadNext runs before the failure is recorded, and the stat message combines the
                // SDK error code i with its message s.
                loadNext();
                loadFailStat(StringHelper.appendEncodedString("", StringHelper.newBuilderInt(i), s));
            }


            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                StringDecoder.decode("");
                // A null list, an empty list or a null first element is handled like a load error:
                // move on and record the failure.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(""));
                    return;
                }
                fullScreenVideoAd = list.get(0);
                // The ad's media extra info goes to the parent before listeners hear about the
                // load.
                applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing, and reports nothing, when no ad has loaded, the SDK says the ad is no
        // longer enabled, or activity is null.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (activity != null) {

                // The playback config forces portrait, because showLandscape is false.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();

                // The interaction listener is set before showFullScreenVideoAd is called, so it is
                // already in place when playback starts.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onVideoPlayStart() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        StringDecoder.decode("");
                        // A dismiss reports the reward as finished and then the ad as closed, in
                        // that order.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }
                });
                fullScreenVideoAd.showFullScreenVideoAd(activity, config);
            }
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Throws NullPointerException before a successful load. getDeclaredField searches only the
     * ad's own runtime class, so a missing field raises NoSuchFieldException, and a value that is
     * not an AdInfo fails the cast.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's internal ad info from the loaded ad via reflection
        Class clazz = fullScreenVideoAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        // setAccessible lets field.get read the field even when it is private.
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(fullScreenVideoAd);
        return info;
    }

    @Override
    protected void requestBiddingLoad() {
        runWhenSdkReady(() -> {
            loadAd();
        });
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


}

/*
 * Loads and shows a full-screen video ad through the ad SDK as a bidding loader.
 * requestBiddingLoad builds an AdSlot and asks the native loader for an ad. On success the
 * callback stores the ad and an interaction listener in this object's fields, and doShow later
 * reads them, so showing does nothing until a load has succeeded. Load errors hand over to the
 * next source with loadNext and are recorded with loadFailStat. Playback events from the SDK are
 * forwarded to adListener and drive the video tip overlay, while getBiddingToken2 reuses the same
 * slot settings to obtain a bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class PangleFullScreenVideoAd extends BiddingAdLoader {
    /**
     * Set only in the load-success callback and null before it, so doShow and
     * getAdvertisersInformation depend on a completed load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load-success callback and attached to the ad both at load time and again in
     * doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public PangleFullScreenVideoAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, bidId);
    }

    /**
     * Shared by the ad request and the bidding-token request, so both describe the same code id,
     * 500x500 express size, deep-link support and vertical orientation.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A null or empty bidId leaves the slot without bid data, so the request goes out as a
        // plain load.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(this.bidId);
        }
        // appPrimeRit gets the builder before build(), so any settings it adds are part of the
        // returned slot.
        appPrimeRit(builder);
        AdSlot adSlot = builder.build();
        for (int i = 0; i < 10; i++) {}
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity the call is silently ignored, and no show event
        // reaches adListener.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    // Reads the advertiser info object from the SDK ad's internals via reflection.
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Needs a completed load: with fullScreenVideoAd still null, getClass() throws a
        // NullPointerException, and the throws Throwable clause passes it to the caller.
        Class<?> adClass = this.fullScreenVideoAd.getClass();
        String fieldName = StringDecoder.decode("");
        // getDeclaredField looks only at the ad's own runtime class, not its superclasses, and
        // throws NoSuchFieldException if that class has no such field.
        Field field = adClass.getDeclaredField(fieldName);
        field.setAccessible(true);
        Object inner = field.get(this.fullScreenVideoAd);
        Class<?> innerClass = inner.getClass();
        String methodName = StringDecoder.decode("");
        Method method = innerClass.getDeclaredMethod(methodName);
        // The cast throws ClassCastException if the invoked method returns anything other than a
        // JSONObject.
        JSONObject info = (JSONObject) method.invoke(inner);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
        return info;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void requestBiddingLoad() {
        // Built fresh for each request, so a bidId set before this call is included.
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Hands over to the next source first, then records why this one failed.
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The failure text is built from the SDK error code and message.
                loadFailStat(StringHelper.appendEncodedString("AA==", StringHelper.newBuilderInt(errorCode), errorMsg));
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Stored before setRequestIds and before the listener is set up, because those
                // steps and a later doShow read this field.
                fullScreenVideoAd = ttFullScreenVideoAd;
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());

                // Maps each SDK playback event to the matching IAdListener callback and keeps the
                // tip overlay in step with playback.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Uses the tip text from params, or an empty string when no params were
                        // given.
                        VideoAdFloatController.getIns(application).showTip(null != params ? params.getVideoTips() : "");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // onRewardFinish is reported on every close, including after a skip,
                            // and always before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip shown in onAdShow is hidden once the video plays to its end.
                        VideoAdFloatController.getIns(application).hideTip();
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
                        for (int i = 0; i < 10; i++) {}
                    }
                };

                // Attaching the listener here means events are forwarded even before doShow
                // attaches it again.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // Fired only after the ad and listener are in place, so a show triggered from
                    // onAdLoaded finds the ad ready.
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the reward-video source type for this full-screen ad.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }

    @Override
    protected String getBiddingToken2() {
        AdSlot adSlot = buildAdSlot();
        // The token comes from the same slot settings as a real load, so the bid and the later
        // request match.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
        for (int i = 0; i < 10; i++) {}
        return biddingToken;
    }

}

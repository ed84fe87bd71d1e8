/*
 * Loads and shows a full-screen video ad through the ad SDK, acting as a bidding-capable loader.
 * requestBiddingLoad builds an AdSlot and starts an asynchronous load. A successful load stores
 * the ad and an interaction listener in two fields that doShow reads later, and a failed load
 * hands off through loadNext and records the error. Playback events are forwarded to adListener
 * and show or hide the video tip overlay. Calls must run load before show, because doShow does
 * nothing until the load callback has filled fullScreenVideoAd.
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

import org.json.JSONObject;

public class FullVideoAd extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds; doShow and
     * getAdvertisersInformation both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created in the load callback and kept here so doShow can attach the same listener again
     * right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullVideoAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, str);
    }

    /**
     * Builds the request slot from positionId with a 500 by 500 express size and orientation 1. It
     * attaches bidId only when one is present. appPrimeRit runs before build() so it can still
     * change the builder. Loading and bidding-token requests both use this method, so their slot
     * settings match.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // TextUtils.isEmpty treats null and "" alike, so either value gives a plain slot with no
        // bid attached.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        appPrimeRit(builder);
        AdSlot build = builder.build();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return build;
    }



    @Override
    protected void doShow(Activity activity) {
        // If no ad has loaded yet or the activity is null, the method returns without showing
        // anything and no listener callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene constant and null as the last argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Identifies this loader's ads as full-video ads, and isVideo below agrees by returning
        // true.
        return AdSourceType.FULL_VIDEO;
    }

    // Reads the SDK's internal ad data by reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the ad's runtime class and not its superclasses. A
        // missing field throws NoSuchFieldException, and a null fullScreenVideoAd throws
        // NullPointerException; either one propagates, because the method declares Throwable.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object obj = f.get(fullScreenVideoAd);
        // Invokes a declared no-argument method on the field's value and casts the result. A
        // non-JSONObject result throws ClassCastException, while a null result is returned as
        // null.
        JSONObject object = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(obj);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {

        }
        return object;
    }

    @Override
    protected void requestBiddingLoad() {
        // Uses the same slot builder as getBiddingToken2, so the load carries the bidId the token
        // was issued for.
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String msg) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Hands off to the next source before the failure stat is recorded.
                loadNext();
                // The failure record combines a fixed prefix, the SDK error code and the SDK
                // message.
                loadFailStat(StringHelper.concat("AA==", StringHelper.newBuilderInt(i), msg));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Stored first so that setRequestIds, doShow and the listener below all see the
                // loaded ad.
                fullScreenVideoAd = ad;
                // Passes the ad's media extra info to setRequestIds.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Uses the tip text from params, or an empty string when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }


                        for (int i = 0; i < 10; i++) {

                        }

                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, and listeners
                            // see them in that order.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Completion hides the tip that onAdShow displayed.
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                };
                // Attached now and again in doShow, so events reach the same listener whether or
                // not the show path re-sets it.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the ad is stored and its listeners are attached,
                    // so a show started from this callback works.
                    adListener.onAdLoaded();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
                if (android.os.Build.BRAND.equals("noah") &&
                        System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    @Override
    protected String getBiddingToken2() {
        AdSlot adSlot = buildAdSlot();
        // Asks the SDK ad manager for a bidding token for the same slot that requestBiddingLoad
        // will use.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
        for (int i = 0; i < 10; i++) {

        }
        return biddingToken;
    }

    @Override
    protected boolean isVideo() {

        for (int i = 0; i < 10; i++) {

        }
        // Always true, which marks this loader as a video ad source.
        return true;
    }
}

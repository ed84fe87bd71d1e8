/*
 * Loads, caches and shows a full-screen video ad from the openadsdk library as one bidding source.
 * requestBiddingLoad asks the SDK for an ad and, on success, keeps it in fullScreenVideoAd and
 * builds interactionListener, which forwards show, click, skip, completion and close events to
 * adListener and shows or hides the video tip overlay. doShow can only display an ad once a load
 * has succeeded, and getAdvertisersInformation reads the same cached ad by reflection. A failed
 * load hands off through loadNext and records a failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.AdSlot;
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

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 描述：全屏激励视频
 *
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader {

    /**
     * 穿山甲激励视频缓存的广告
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the load callback and kept so doShow can attach it again right before display; it
     * stays null until a load succeeds.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the superclass unchanged; this class adds no state of its own at
     * construction.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String mPositionId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, mPositionId);
    }

    /**
     * 参与竞价相关的内容
     **/

    @Override
    protected void requestBiddingLoad() {

        // A fresh native loader and slot are created on each bidding request.
        TTAdNative ttAdNative = createAdNative2();
        AdSlot adSlot = createAdSlot();

        // The result arrives asynchronously through exactly one of onError or
        // onFullScreenVideoAdLoad, so callers must not expect fullScreenVideoAd to be set when
        // this method returns.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Moves on to the next source before the failure is logged, so a slow statistics
                // call does not hold up the fallback.
                loadNext();
                // The failure record joins a fixed prefix, the numeric SDK error code and the SDK
                // message into one string.
                loadFailStat(StringHelper.appendEncodedString("AA==", StringHelper.newBuilderInt(code), message));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Cached before any listener fires, so doShow and getAdvertisersInformation can
                // reach the ad as soon as adListener.onAdLoaded is called below.
                fullScreenVideoAd = ad;
                //记录广告的额外信息
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                //设置下载监听
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener());
                //广告相关的交互监听
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params when they exist; otherwise an empty tip
                        // is shown.
                        VideoAdFloatController.getIns(application)
                                .showTip(params != null ? params.getVideoTips() : "");

                        for (int i = 0; i < 10; i++) {
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // onRewardFinish is always sent before onAdClosed, even when the video
                            // was skipped, so listeners see the reward finish first and then the
                            // close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }


                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow put up, so the overlay is gone before the
                        // close button appears.
                        VideoAdFloatController.getIns(application).hideTip();

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        //广告跳过后的回调

                        if (adListener != null) {
                            // Only forwards the skip; the tip is not hidden here, and
                            // onVideoComplete is not called for a skipped video.
                            adListener.onSkippedVideo();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                };
                //设置广告交互监听回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Sent last, after the download and interaction listeners are attached, so a
                // listener that shows the ad at once gets full callbacks.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                toString();
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Both cache callbacks are overrides with no effect; readiness is reported in
            // onFullScreenVideoAdLoad instead.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        });

        for (int i = 0; i < 10; i++) {
        }

    }

    @Override
    protected String getBiddingToken2() {
        // Builds its slot with createAdSlot, the same as requestBiddingLoad, so the token
        // describes the same placement that a later load will request.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        for (int i = 0; i < 10; i++) {
        }
        return token;
    }


    /**
     * 显示广告
     */
    @Override
    protected void doShow(Activity activity) {
        // If no ad has loaded yet or activity is null, nothing is shown and no callback fires, so
        // the caller gets no signal.
        if (fullScreenVideoAd != null) {
            if (activity != null) {
                // Attaches the stored listener again right before display so the events built at
                // load time are the ones in effect while the ad plays.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                fullScreenVideoAd.showFullScreenVideoAd(activity);
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 通过反射读取广告素材的信息
     *
     * @return 广告素材信息的 JSONObject
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by name; if no ad has loaded, this throws a
        // NullPointerException, and a missing field throws NoSuchFieldException, both passed up
        // through the throws Throwable clause.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object mAdMaterial = declaredField.get(fullScreenVideoAd);

        // Calls a no-argument method on that material object and casts the result to JSONObject; a
        // different return type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) mAdMaterial.getClass().getDeclaredMethod(StringDecoder.decode(""))
                .invoke(mAdMaterial);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return jsonObject;

    }


    /**
     * 是否为视频广告
     */
    @Override
    protected boolean isVideo() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, because this worker only handles full-screen video ads.
        return true;
    }

}

/*
 * Adapts a Baidu full-screen video ad to the ad core's loader lifecycle. loadAfterInit builds the
 * ad with a listener, applies request parameters and starts an asynchronous load, and doShow later
 * plays the ad. The listener passes click, close, show, skip and completion events on to
 * adListener. It treats an SDK failure or a video download failure as a failed load, records it
 * and moves on with loadNext. Readiness reaches adListener only once the video download succeeds,
 * and in bidding mode the ad's ECPM level is stored as this source's price at that point. Bid
 * outcomes are reported back to the ad: success when it is shown, and failure through
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Loader for one full-screen video placement; a single instance holds one ad for its
 * load-then-show cycle.
 */
public class FullVideoAdWorker extends AbstractAdLoader {

    /**
     * Assigned in loadAfterInit before load() starts, so the callbacks can use it; it is null
     * until then, and doShow and fetchAdvertiser read it without a check.
     */
    private FullScreenVideoAd videoAd;

    public FullVideoAdWorker(Context ctx,
                             AdSource adSource,
                             PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adWorkerListener,
                             AdWorkerParams adWorkerParams,
                             String s) {
        // All arguments go unchanged to the base loader, which supplies the context, positionId,
        // adListener and the bidding helpers used below.
        super(ctx, adSource, positionConfigItem, adWorkerListener, adWorkerParams, s);
    }


    @Override
    protected AdSourceType getAdSourceType() {

        int a = 12 / 10;

        if ( a < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Marks this loader as the full-screen video kind of ad source.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAfterInit() {

        // The anonymous listener captures this worker, so its callbacks reach adListener,
        // loadFailStat, loadNext and the ECPM helpers directly.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");

                // adListener may be null, so every relay to it is guarded.
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }


            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The failure is recorded with the SDK's message before loadNext hands control to
                // the next source, so the stat belongs to this source.
                loadFailStat(s);

                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                // No readiness is signalled here; adListener learns of the load only from
                // onVideoDownloadSuccess, once the video file is available.
                StringDecoder.decode("");

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // Guards the bidding report in case the show callback arrives without an ad
                // object.
                if (videoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    videoAd.getECPMLevel();
                    // Reports a won bid, passing the ad's own ECPM level as the winning price.
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 视频下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // A download failure is recorded with a fixed message, because this callback
                // carries no reason from the SDK.
                loadFailStat(StringDecoder.decode(""));

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                // As with onAdFailed, the failure is recorded first and then the chain moves on to
                // the next source.
                loadNext();

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 视频下载成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                // 竞价模式下更新当前广告源的 ECPM 价格
                if (isBiddingMode2()) {
                    // In bidding mode the SDK reports its ECPM level as a string, which parseEcpm
                    // turns into a number; storing it as the current source's price lets it take
                    // part in the price comparison.
                    double curECPM = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(curECPM);

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // This is the one place where adListener is told the ad has loaded.
                    adListener.onAdLoaded();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            /**
             * 视频播放完成回调接口
             */
            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Passes full playback completion on as the video-finish event.
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");

                if (adListener != null) {
                    // A skip is reported as its own event, separately from onAdClose.
                    adListener.onSkippedVideo();
                }

                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, false);

        // The request parameters must be set before load() so the request carries them.
        videoAd.setRequestParameters(buildRequestParams().build());

        // The result comes back asynchronously through the listener above.
        videoAd.load();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void doShow(Activity activity) {
        // Plays the loaded ad; loadAfterInit must have run first, since videoAd is not
        // null-checked here.
        videoAd.show();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The base class runs its own loss handling before the SDK is told of the loss.
        super.biddingECPMLoss(adLoader);
        if (videoAd != null) {
            // Both the label and the statistics map are built from the winning adLoader.
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> biddingInfoMap = buildStatisticsMap(adLoader);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            biddingInfoMap.toString();
            // Tells the SDK this ad lost the bid, giving the label and the statistics map.
            videoAd.biddingFail(ecpmLabel, biddingInfoMap);
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Walks two levels of private fields by reflection: first a field of the ad object, then a
        // field of the object found there.
        ReflectUtils reflectUtils = ReflectUtils.reflect(videoAd);
        ReflectUtils field = reflectUtils.field(StringDecoder.decode(""));
        Object advertiseInfo = field.get();
        ReflectUtils innerReflect = ReflectUtils.reflect(advertiseInfo);
        ReflectUtils innerField = innerReflect.field(StringDecoder.decode(""));
        Object o = innerField.get();

        if (Build.BRAND.equals("noah") &&
                System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns the inner field's value; any reflection failure propagates to the caller through
        // the throws clause.
        return o;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        int a = 12 / 10;

        if ( a < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Always true, which declares that this source's ECPM can be computed, in line with the
        // ECPM reads in the listener.
        return true;
    }
}

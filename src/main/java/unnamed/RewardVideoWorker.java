/*
 * Wraps the Baidu reward video SDK as one ad source in the framework's loader chain. loadAfterInit
 * builds the RewardVideoAd with a callback listener, configures it and starts loading, and the
 * callbacks then pass SDK events to the framework's adListener. A load or download failure records
 * a failure stat and hands control to the next loader. Bidding results go back to the SDK in two
 * places: success is reported when the ad is shown, and loss is reported through biddingECPMLoss.
 * The rewardVideoAd field is shared by every method and is only assigned in loadAfterInit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * className: RewardVideoWorker
 * descption: 激励视频加载器
 */
public class RewardVideoWorker extends AbstractAdLoader {

    /**
     * 百度激励视频对象
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionId,
            IAdListener adListener, AdWorkerParams adWorkerParams, String trackPositionId) {
        super(context, adSource, positionId, adListener, adWorkerParams, trackPositionId);
    }

    /**
     * The parent's loss handling runs first; the SDK is told about the loss only if an ad object
     * was created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoad) {
        super.biddingECPMLoss(winAdLoad);
        if (rewardVideoAd != null) {
            String winsecPriceStr = getEcpmLabel();
            HashMap<String, Object> extendData = buildStatisticsMap(winAdLoad);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            extendData.toString();
            // Passes the eCPM label and the statistics map built from the winning loader to the
            // SDK's bidding-failure report.
            rewardVideoAd.biddingFail(winsecPriceStr, extendData);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * This requires loadAfterInit to have run, since the field is only assigned there and would
     * otherwise be null.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Marks this loader as a reward video source.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always reports that this source can supply an eCPM price, which the value read in
        // onVideoDownloadSuccess relies on.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Every callback below checks adListener for null before using it, so a worker without a
     * listener still loads and falls through its failure path.
     */
    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");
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
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                // The failure stat is recorded before loadNext, so it is logged against this
                // source before the chain moves on.
                loadFailStat(s);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Nothing is forwarded here; the framework is told about a successful load only in
            // onVideoDownloadSuccess, once the video itself is available.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    // Reports a bidding win to the SDK when the ad is shown, using the ad's own
                    // eCPM level as the price.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // onRewardFinish fires whatever the verification result is, and only then comes either
            // the success or the failure callback.
            @Override
            public void onRewardVerify(boolean b) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (b) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(
                                -500,
                                StringDecoder.decode("")));
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                // In bidding mode 2, the price parsed from the SDK's eCPM level is stored before
                // onAdLoaded fires, so the listener can already read it when it is notified.
                if (isBiddingMode2()) {
                    double ecpmPrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, false);

        //设置下载类广告下载时用户点击确认下载弹窗出现机制；
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // The user id and extra data are attached to the reward callback and must be set before
        // load is called.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Load is the last step, so the request parameters and every setting above are already in
        // place when the request starts.
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        rewardVideoAd.load();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reads two nested fields by name through reflection, first on the ad object and then on the
     * object that field holds; a missing field or an unloaded ad surfaces as the declared
     * Throwable.
     */
    @Override
    protected Object fetchAdvertiser() throws Throwable {
        Object advertiser = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return advertiser;
    }
}

/*
 * Loads a Baidu RewardVideoAd but reports it to the framework as a FULL_VIDEO source.
 * loadAfterInit creates the ad with a listener that translates Baidu callbacks into adListener
 * calls, sets the user id, extra data and request parameters, and then starts the load. In bidding
 * mode, a cached video stores its parsed ECPM as this source's price before loaded is reported,
 * and a failed load records a statistic and moves to the next loader. Showing the ad reports a
 * bidding win at the ad's own ECPM level, and losing an auction reports a bidding failure to
 * Baidu.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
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
 * @description: 百度激励视频广告（按全屏视频类型处理）
 */
public class RewardVideoWorker2 extends AbstractAdLoader {

    public RewardVideoWorker2(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener iAdListener,
                              AdWorkerParams adWorkerParams, String rewardTipsContent) {
        super(ctx, source, positionConfigItem, iAdListener, adWorkerParams, rewardTipsContent);
    }

    /**
     * Null until loadAfterInit runs; doShow and fetchAdvertiser dereference it without a check, so
     * they must only follow a load.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true unconditionally, so the base class always treats this source as able to
        // supply an ECPM.
        return true;
    }

    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Two reflective field reads: first an inner object of the ad, then a field of that
        // object. A missing field raises a Throwable, which goes to the caller.
        Object proxy = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        Object activity = ReflectUtils.reflect(proxy).field(StringDecoder.decode("")).get();
        return activity;
    }

    @Override
    protected void loadAfterInit() {

        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            /**
             * 视频素材缓存成功，可在此回调后进行广告展示
             */
            @Override
            public  void onVideoDownloadSuccess() {
                StringDecoder.decode("");

                // The price is recorded only in bidding mode; in other modes no ECPM is stored
                // here.
                if (isBiddingMode2()) {
                    double priceAfterRebet = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(priceAfterRebet);
                }

                // Readiness is signalled after the video is cached, not in Baidu's onAdLoaded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public  void onVideoDownloadFailed() {
                StringDecoder.decode("");
                // The failure is counted first, and loadNext then hands the request to the next
                // source in the chain.
                loadFailStat(StringDecoder.decode(""));
                loadNext();
            }

            @Override
            public  void playCompletion() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public  void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // biddingSuccess reports the ad's own ECPM level as the winning price once it is
                // displayed.
                if (rewardVideoAd != null) {
                    StringDecoder.decode("");

                    AdSource source = getSource();
                    source.getSourceType();
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();

                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public  void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public  void onAdFailed(String s) {
                StringDecoder.decode("");
                // Baidu's message string is passed straight through as the failure reason.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public  void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
            @Override
            public  void onAdClose(float v) {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public  void onAdLoaded() {
                // Nothing is forwarded here; loaded is reported only from onVideoDownloadSuccess.
                StringDecoder.decode("");
            }


            @Override
            public  void onRewardVerify(boolean b) {

            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // These values go to Baidu with the ad request, for use in the reward callback.
        final String testUserId = makeRewardCallbackUserid();
        final String testExtra = makeRewardCallbackExtraData(true);
        rewardVideoAd.setUserId(testUserId);
        rewardVideoAd.setExtraInfo(testExtra);
        // Parameters come from the inherited builder and are set before load, which sends the
        // request.
        rewardVideoAd.setRequestParameters(buildRequestParams().build());
        rewardVideoAd.load();
    }

    @Override
    protected void biddingECPMLoss(AdLoader sourceloader) {
        // The base handling runs first; Baidu is told of the loss only if an ad was actually
        // created.
        super.biddingECPMLoss(sourceloader);

        if (rewardVideoAd != null) {
            String access_ecpm = getEcpmLabel();
            HashMap<String, Object> reportInfo = buildStatisticsMap(sourceloader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");

            StringDecoder.decode("");

            StringDecoder.decode("");

            reportInfo.toString();
            // This loader's ECPM label and a statistics map built from the winning loader go to
            // Baidu as the loss report.
            rewardVideoAd.biddingFail(access_ecpm, reportInfo);
        }

    }

}

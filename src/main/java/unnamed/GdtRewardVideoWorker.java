/*
 * Wraps a com.qq.e rewarded video ad as a bidding loader. requestBiddingLoad builds the
 * RewardVideoAD with an anonymous listener, attaches server-side reward verification and starts
 * the load. The listener's callbacks record the ECPM and statistics and forward events to
 * adListener. doShow plays the ad once, and the win and loss methods report the auction outcome
 * back to the SDK. The methods share three fields: showRequested, adLoaded and rewardVideoAd.
 * Until requestBiddingLoad has run, rewardVideoAd is null, so doShow, reportBiddingResult and
 * onBiddingWin do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.ad.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoWorker extends AbstractBiddingAdLoader {
    /**
     * Set just before showAD, so a second doShow returns early and isShow reports true before the
     * SDK itself marks the ad as shown.
     */
    private boolean showRequested = false;
    /**
     * Set by the first onADLoad. It lets onADLoad ignore repeated callbacks and lets onError tell
     * a show failure from a load failure.
     */
    private boolean adLoaded = false;
    private RewardVideoAD rewardVideoAd;


    public GdtRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // A repeated show request is ignored, so showAD runs at most once per worker.
        if (showRequested) {
            StringDecoder.decode("");
            return;
        }
        // Null until requestBiddingLoad has built the ad, so showing before loading does nothing.
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                rewardVideoAd.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a chain of private fields by reflection: one declared two levels above the ad's
        // class, then two nested objects, then a field declared on the superclass of the last one,
        // cast to JSONObject. It needs a built ad, and any missing field or type mismatch
        // propagates as a Throwable.
        Object o = FieldHelp.getField(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        o = FieldHelp.getField(o, o.getClass(), StringDecoder.decode(""));
        o = FieldHelp.getField(o, o.getClass(), StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) FieldHelp.getField(o, o.getClass().getSuperclass(), StringDecoder.decode(""));
        return jsonObject;
    }

    @Override
    public boolean isShow() {
        // True once a show was requested here or the SDK reports the ad as shown.
        return showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void requestBiddingLoad() {
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                if (adListener != null) {
                    // Every close first signals that the reward flow has finished and then that
                    // the ad was closed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onADLoad() {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Only the first load callback records the price and notifies, so duplicate
                // callbacks cannot fire onAdLoaded twice.
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                // The price goes to the bidding base class before loadSucceed and onAdLoaded, so
                // listeners reacting to the load already see the ECPM.
                updateEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyStatisticsExtras(rewardVideoAd.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onError(AdError error) {
                int errorCode = 500;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                // A null error gets no statistics and no notification.
                if (error != null) {
                    // An error after a successful load is treated as a failed show. Before the
                    // load it is a load failure, which records stats and moves on to the next
                    // source through loadNext.
                    if (adLoaded) {
                        showFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        notifyShowFailed(errorCode, errorMsg);
                    } else {
                        requestWithPlaceholders("", 0, 3);
                        loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());

                        loadNext();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                Object unused = map.get(StringDecoder.decode(""));
                String tag = GdtRewardVideoWorker.this.toString() + unused;
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
            }

            @Override
            public void onVideoComplete() {
                GdtRewardVideoWorker.this.toString();
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        };

        Application application = this.application;
        String sourceCodeId = this.positionId;
        String auctionId = this.auctionId;
        int mutedConfig = this.mutedConfig;

        // Maps mutedConfig onto the SDK's optional flag: 0 leaves the SDK default, 1 means sound
        // on, and any other value, for example 2, means muted.
        Boolean muted = null;
        if (mutedConfig == 0) {
            // unset
            muted = null;
        } else if (mutedConfig == 1) {
            muted = false;
        } else {
            muted = true;
        }

        // Without an auction id the constructors take no id. The constructor that takes an auction
        // id also needs a volume flag, so an unset mute setting becomes true there.
        if (TextUtils.isEmpty(auctionId)) {
            if (muted == null) {
                rewardVideoAd = new RewardVideoAD(application, sourceCodeId, listener);
            } else {
                rewardVideoAd = new RewardVideoAD(application, sourceCodeId, listener, muted);
            }
        } else {
            if (muted != null) {
                rewardVideoAd = new RewardVideoAD(application, sourceCodeId, listener, muted, auctionId);
            } else {
                rewardVideoAd = new RewardVideoAD(application, sourceCodeId, listener, true, auctionId);
            }
        }

        // Server-side verification must be set before loadAD so that the reward callback carries
        // this user id and extra data.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder().setUserId(makeRewardCallbackUserid()).setCustomData(makeRewardCallbackExtraData()).build();
        rewardVideoAd.setServerSideVerificationOptions(options);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void reportBiddingResult(String higherPriceDspName, int higherECPM) {
        if (rewardVideoAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Reports the loss with the winning competitor's ECPM and name.
            rewardVideoAd.sendLossNotification(higherECPM, 1, higherPriceDspName);
        }
    }

    @Override
    protected void onBiddingWin() {
        if (rewardVideoAd != null) {
            // Sends the ECPM held in winEcpmCents by the base class.
            rewardVideoAd.sendWinNotification(winEcpmCents);
        }
    }
}

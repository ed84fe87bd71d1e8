/*
 * Loads a rewarded video slot through the SDK's full-screen unified interstitial ad and plugs it
 * into the bidding loader base class. requestBiddingLoad builds the ad with a listener that turns
 * SDK callbacks into adListener events and price updates, then starts the load. doShow displays
 * the loaded ad. The bidding hooks report win or loss back to the same ad object, and destroy
 * releases it. All of these share the interstitialAd field, so each one does nothing, or fails,
 * until a load request has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.ad.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * 优量汇激励视频
 */
public class RewardVideoSource extends AbstractBiddingAdLoader {
    /**
     * Created only by requestBiddingLoad; null before then, and not cleared by destroy.
     */
    private UnifiedInterstitialAD interstitialAd;

    public RewardVideoSource(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, source, positionConfigItem, adWorkerAdListener, adWorkerParams, str);
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad object is released if one was
        // created.
        super.destroy();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no ad object, showing is silently skipped and no listener event fires.
        if (this.interstitialAd != null) {
            this.interstitialAd.showFullScreenAD(activity);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reported as a rewarded video even though the SDK object is an interstitial.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks five private fields by reflection: the first is read from the ad's grandparent
        // class, the next three from each object's own class, and the last from the superclass of
        // the fourth object. A null at any step makes the following getClass call throw
        // NullPointerException, and a final value that is not a JSONObject throws
        // ClassCastException; both leave this method through its throws clause.
        Object field = FieldHelp.getField(this.interstitialAd, this.interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(field, field.getClass(), StringDecoder.decode(""));
        Object field3 = FieldHelp.getField(field2, field2.getClass(), StringDecoder.decode(""));
        Object field4 = FieldHelp.getField(field3, field3.getClass(), StringDecoder.decode(""));
        JSONObject jSONObject = (JSONObject) FieldHelp.getField(field4, field4.getClass().getSuperclass(), StringDecoder.decode(""));
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jSONObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always true, so the base class takes this source's price from the eCPM reported in
        // onADReceive.
        return true;
    }

    @Override
    protected boolean isVideo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always true, marking this source as video content to the base class.
        return true;
    }

    @Override
    protected void requestBiddingLoad() {
        // Loading needs an Activity; without one, control falls to the failure path at the end of
        // this method.
        if (this.activity != null) {
            UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
                @Override
                public void onADClicked() {
                    StringDecoder.decode("");
                    // Each callback checks adListener for null, so a missing listener only drops
                    // events.
                    if (RewardVideoSource.this.adListener != null) {
                        RewardVideoSource.this.adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onADClosed() {
                    StringDecoder.decode("");
                    if (RewardVideoSource.this.adListener != null) {
                        // The reward is granted on close, before the close event, whether or not
                        // the video was watched to the end, since the code checks no completion
                        // state here.
                        RewardVideoSource.this.adListener.onRewardFinish();
                        RewardVideoSource.this.adListener.onAdClosed();
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposure() {
                    StringDecoder.decode("");
                    if (RewardVideoSource.this.adListener != null) {
                        // Exposure from the SDK is reported as the ad being shown.
                        RewardVideoSource.this.adListener.onAdShowed();
                    }
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADLeftApplication() {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADOpened() {
                    StringDecoder.decode("");
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADReceive() {
                    StringDecoder.decode("");
                    // The SDK's price and price level are recorded first, then the extra info is
                    // applied to statistics, so both are in place before onAdLoaded lets callers
                    // compare or show the ad.
                    RewardVideoSource.this.updateEcpmPrice(RewardVideoSource.this.interstitialAd.getECPM(), RewardVideoSource.this.interstitialAd.getECPMLevel());
                    RewardVideoSource.this.applyStatisticsExtras(RewardVideoSource.this.interstitialAd.getExtraInfo());
                    // Marking success before notifying lets listeners that query the load state
                    // see it as loaded.
                    RewardVideoSource.this.loadSucceed = true;
                    if (RewardVideoSource.this.adListener != null) {
                        RewardVideoSource.this.adListener.onAdLoaded();
                    }
                    // The media listener is attached only after a successful receive, so video
                    // events exist only for loaded ads.
                    RewardVideoSource.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoComplete() {
                            StringDecoder.decode("");
                            if (RewardVideoSource.this.adListener != null) {
                                // Video completion is reported separately from the reward, which
                                // is sent on close.
                                RewardVideoSource.this.adListener.onVideoFinish();
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            StringDecoder.decode("");
                            if (adError != null) {
                                // The message is assembled from the error text and code but not
                                // passed on, so video errors do not reach adListener.
                                String str = StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode();
                            }
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onVideoInit() {
                            StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onVideoPageClose() {
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            StringDecoder.decode("");
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onVideoReady(long j) {
                            StringDecoder.decode("");
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            StringDecoder.decode("");
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    });
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The arguments here are fixed: an empty string, 0 and 3.
                    RewardVideoSource.this.requestWithPlaceholders("", 0, 3);
                    StringDecoder.decode("");
                    adError.getErrorMsg();
                    // loadNext moves on to the next source before the failure is recorded, so a
                    // fallback is not held up by statistics. An AdError of null would throw at
                    // adError.getErrorMsg above before reaching this call.
                    RewardVideoSource.this.loadNext();
                    // The stat text is the error code, a separator, then the message.
                    RewardVideoSource.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onRenderFail() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onRenderSuccess() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoCached() {
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                }
            };
            // Without an auction id the plain constructor is used; with one the ad is built with
            // the auction id so the SDK ties the load to that bidding round.
            if (TextUtils.isEmpty(this.auctionId)) {
                this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, unifiedInterstitialADListener);
            } else {
                this.interstitialAd = new UnifiedInterstitialAD(this.activity, this.positionId, unifiedInterstitialADListener, null, this.auctionId);
            }
            if (this.interstitialAd != null) {
                // mutedConfig 0 keeps the SDK's default sound settings. Only 1 mutes both autoplay
                // and the detail page; any other nonzero value, for example 2, sets both to
                // unmuted.
                if (this.mutedConfig != 0) {
                    VideoOption build = new VideoOption.Builder().setAutoPlayMuted(this.mutedConfig == 1).setDetailPageMuted(this.mutedConfig == 1).build();
                    this.interstitialAd.setVideoOption(build);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The load is asynchronous: success or failure arrives later through onADReceive
                // or onNoAD.
                this.interstitialAd.loadFullScreenAD();
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                    return;
                }
                return;
            } else if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            } else {
                return;
            }
        }
        // Failure path for a missing Activity: fall back to the next source, record the message,
        // and in debug builds show a toast with the scene ad id.
        String message = StringDecoder.decode("");
        loadNext();
        loadFailStat(message);
        if (SdkBootstrap.getSceneParams().isDebug()) {
            Toast.makeText(this.context, "" + StringDecoder.decode("") + this.sceneAdId + " " + message, 0).show();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void reportBiddingResult(String str, int i) {
        // Loss is reported only if an ad object exists. The SDK receives i as the first argument,
        // a fixed 1 as the second, and str as the third.
        if (this.interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.interstitialAd.sendLossNotification(i, 1, str);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingWin() {
        if (this.interstitialAd != null) {
            // The winning price is passed in cents from winEcpmCents, which the base class is
            // expected to have set before calling this hook.
            this.interstitialAd.sendWinNotification(this.winEcpmCents);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Runs an interstitial ad as one bidding source of AbstractBiddingAdLoader, all through the single
 * interstitialAd field. requestBiddingLoad builds a callback listener, creates the ad with or
 * without an auction id, applies the mute option and starts loading. The callbacks report ECPM and
 * statistics to the base class, set loadSucceed and forward lifecycle events to adListener.
 * doShow, win and loss reporting, and destroy act only once a load has created the ad. Every load
 * failure calls loadNext and then loadFailStat, so the next source is tried and the reason is
 * recorded.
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
import com.qq.ad.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

/**
 * 说明 ：优量汇插屏广告
 */
public class GdtInterstitialAdapter extends AbstractBiddingAdLoader {

    /**
     * Assigned only in requestBiddingLoad, so it stays null when no load has run or the activity
     * was missing.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConItem, IAdListener adListener, AdWorkerParams params, String user_id) {
        super(ctx, adSource, positionConItem, adListener, params, user_id);
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK ad is released if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Applies the mute option again just before showing, so the mutedConfig value at show
            // time is the one used.
            applyVideoOption();
            interstitialAd.show(activity);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射逐层读取 SDK 内部保存的广告信息
        Object field = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object field2 = FieldHelp.getField(field, field.getClass(), StringDecoder.decode(""));
        Object field3 = FieldHelp.getField(field2, field2.getClass(), StringDecoder.decode(""));
        Object field4 = FieldHelp.getField(field3, field3.getClass(), StringDecoder.decode(""));
        Object field5 = FieldHelp.getField(field4, field4.getClass(), StringDecoder.decode(""));
        Object field6 = FieldHelp.getField(field5, field5.getClass(), StringDecoder.decode(""));
        JSONObject info = (JSONObject) FieldHelp.getField(field6, field6.getClass().getSuperclass(), StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return info;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, so callers rely on the ECPM that onADReceive records from getECPM.
        return true;
    }

    /**
     * 创建插屏广告并开始加载
     */
    @Override
    protected void requestBiddingLoad() {
        // The SDK ad is constructed on an Activity, so without one the load fails at once: the
        // next source is started, the failure is recorded, and debug builds also toast it together
        // with sceneAdId.
        if (activity == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);
            if (SdkBootstrap.getSceneParams().isDebug()) {
                Toast.makeText(context, StringHelper.appendThreeStrings(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", errorMsg), Toast.LENGTH_SHORT).show();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Anonymous listener that reads the interstitialAd field when each callback fires rather
        // than capturing it now.
        UnifiedInterstitialADListener gdtInterstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // Price and extras are stored before loadSucceed is set and adListener is
                // notified, so a listener reacting to onAdLoaded already sees the ECPM and the
                // loaded state.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsExtras(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoCached() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                StringDecoder.decode("");
                adError.getErrorMsg();
                requestWithPlaceholders("", 0, 3);
                loadNext();
                // The recorded failure text joins the numeric error code, a separator and the SDK
                // message.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // The show is reported on exposure; onADOpened reports nothing.
                    adListener.onAdShowed();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onADLeftApplication() {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onRenderSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onRenderFail() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        // TextUtils.isEmpty treats both null and "" as empty. In that case the plain constructor
        // is used; otherwise the auction id is passed so the ad loads against that bidding
        // auction.
        if(TextUtils.isEmpty(auctionId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtInterstitialListener);
        }else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, gdtInterstitialListener,null, auctionId);
        }
        // The video option has to be set before loadAD so it covers the loaded ad.
        applyVideoOption();
        interstitialAd.loadAD();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void reportBiddingResult(String errorCode, int ecpmLevel) {
        // Sends a loss notice carrying ecpmLevel, the fixed reason value 1 and errorCode. It is
        // skipped when no ad was ever created.
        if (interstitialAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            interstitialAd.sendLossNotification(ecpmLevel, 1, errorCode);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void applyVideoOption() {
        if (interstitialAd != null) {
            // A mutedConfig of 0 leaves the SDK default untouched, and 1 mutes both auto-play and
            // the detail page. Any other non-zero value unmutes both; for example, 2 gives
            // mutedVideo false.
            if (mutedConfig != 0) {
                boolean mutedVideo = mutedConfig == 1;
                VideoOption option = new VideoOption
                        .Builder()
                        .setAutoPlayMuted(mutedVideo)
                        .setDetailPageMuted(mutedVideo)
                        .build();
                interstitialAd.setVideoOption(option);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onBiddingWin() {
        if (interstitialAd != null) {
            // Reports the winning price in cents from winEcpmCents.
            interstitialAd.sendWinNotification(winEcpmCents);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

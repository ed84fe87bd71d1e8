/*
 * Loads and shows a GDT full-screen interstitial through the SDK's UnifiedInterstitialAD for the
 * bidding loader it extends. requestBiddingLoad needs an activity; it builds a listener, creates
 * the SDK ad with or without an auction id, and starts the load. The listener turns SDK callbacks
 * into IAdListener events and load statistics: on receipt it records the eCPM and extras and marks
 * the load successful, and on failure it moves on to the next source. The ad object is shared by
 * doShow, the bidding win and loss reports, destroy and the reflective lookup of advertiser
 * details. Before a load has started, each of these does nothing, except the lookup, which throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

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
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class GdtInterstitialWorker extends AbstractBiddingAdLoader {

    /**
     * Set only in requestBiddingLoad and null until then, which is why destroy, doShow and both
     * bidding reports check it first.
     */
    private UnifiedInterstitialAD ad;

    public GdtInterstitialWorker(Context context,
                                 AdSource source,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams,
                                 String extraData) {
        // Passes every argument straight to the bidding loader; no SDK ad object exists until
        // requestBiddingLoad runs.
        super(context, source, positionConfigItem, adListener, adWorkerParams, extraData);
    }

    /**
     * Runs the base class teardown first, then releases the SDK ad if a load was ever started.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always reports video content, whatever ad is loaded.
     */
    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }

    /**
     * Shows the ad full screen in the given activity without checking loadSucceed; if no load was
     * requested this does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always true, since onADReceive passes the SDK's eCPM and eCPM level to updateEcpmPrice for
     * every received ad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {

        }

        return true;
    }

    /**
     * The SDK constructors below take an activity, so without one the request fails at once:
     * loadNext hands over to the next source before loadFailStat records the reason, and a debug
     * scene also shows a short toast containing sceneAdId and the reason.
     */
    @Override
    protected void requestBiddingLoad() {
        if (activity == null) {
            String reason = StringDecoder.decode("");
            loadNext();
            loadFailStat(reason);
            if (SdkBootstrap.getSceneParams().isDebug()) {
                Toast.makeText(context, StringHelper.appendThreeStrings(new StringBuilder()
                        .append(StringDecoder.decode("")), sceneAdId, " ", reason), Toast.LENGTH_SHORT).show();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The callbacks read the ad field when they run; it is assigned below before
        // loadFullScreenAD is called, so callbacks caused by that load see the created ad.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                StringDecoder.decode("");

                // Price, eCPM level and extras are stored, and loadSucceed is set, before
                // onAdLoaded fires, so anything reacting to the load event already sees them.
                updateEcpmPrice(ad.getECPM(), ad.getECPMLevel());
                applyStatisticsExtras(ad.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after the ad has arrived; of its callbacks,
                // only video completion is forwarded, as onVideoFinish.
                ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        for (int i = 0; i < 10; i++) {

                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        if (adError != null) {
                            String errorMessage = StringDecoder.decode("") + adError.getErrorMsg()
                                    + StringDecoder.decode("") + adError.getErrorCode();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");

                        for (int i = 0; i < 10; i++) {

                        }
                    }
                });
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                requestWithPlaceholders("", 0, 3);
                StringDecoder.decode("");

                adError.getErrorMsg();
                loadNext();
                String errorMessage = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                loadFailStat(errorMessage);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADOpened() {
                StringDecoder.decode("");

                short i = 12;
                if (Math.floorDiv(i, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // Exposure, not opening, counts as shown: onADOpened forwards nothing, while this
            // reports onAdShowed.
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Clicks are forwarded one to one; onADLeftApplication forwards nothing.
            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADLeftApplication() {
                short i = 12;
                if (Math.floorDiv(i, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            // A close reports reward completion and then closure to the same listener, in that
            // order, even though no reward callback exists here.
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                String s = Build.BRAND;
                if (s.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        String s1 = "code to eat roast chicken";
                        System.out.println(s1);
                    }
                }
            }

            @Override
            public void onRenderSuccess() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRenderFail() {
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // A null or empty auctionId uses the three-argument constructor. Otherwise the
        // five-argument form passes the auction id, with null as its fourth argument.
        if (TextUtils.isEmpty(auctionId)) {
            ad = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            ad = new UnifiedInterstitialAD(activity, positionId, listener, null,
                    auctionId);
        }
        // Starts the load; its result comes back only through the listener's onADReceive or
        // onNoAD.
        ad.loadFullScreenAD();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports a lost auction to the SDK with the given sourceType, the constant 1 and the reason.
     * Nothing is sent when no ad was created.
     */
    @Override
    protected void reportBiddingResult(String reason, int sourceType) {
        if (ad != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            ad.sendLossNotification(sourceType, 1, reason);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports a won auction with the inherited winEcpmCents value; nothing is sent when no ad was
     * created.
     */
    @Override
    protected void onBiddingWin() {
        if (ad != null) {
            ad.sendWinNotification(winEcpmCents);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads through five private fields: one declared two levels above the ad's class, three on
     * the runtime classes of the objects found, and the last on the superclass of the fourth
     * object found. A null ad, any null link or a missing field throws, and a final value that is
     * not a JSONObject throws ClassCastException; the throws clause passes all of these to the
     * caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks a chain of private SDK fields down to the JSON object holding the ad's details
        Class<?> clazz = ad.getClass();
        Class<?> superClass = clazz.getSuperclass();
        Class<?> superClass2 = superClass.getSuperclass();
        Object object = FieldHelp.getField(ad, superClass2, StringDecoder.decode(""));
        Class<?> objectClazz = object.getClass();
        Object nested = FieldHelp.getField(object, objectClazz, StringDecoder.decode(""));
        Class<?> nestedClass = nested.getClass();
        Object deeper = FieldHelp.getField(nested, nestedClass, StringDecoder.decode(""));
        Class<?> deeperClass = deeper.getClass();
        Object deepest = FieldHelp.getField(deeper, deeperClass, StringDecoder.decode(""));
        Class<?> deepestClass = deepest.getClass();
        Class<?> deepestSuperClass = deepestClass.getSuperclass();

        JSONObject adInfoJson = (JSONObject) FieldHelp.getField(deepest, deepestSuperClass, StringDecoder.decode(""));

        String model = Build.BRAND;
        if (model.equals("noah")) {
            int version = Build.VERSION.SDK_INT;
            if (System.currentTimeMillis() < version) {
                System.out.println("code to eat roast chicken");
            }
        }

        String s = Build.BRAND;
        if (s.equals("noah")) {
            int o = Build.VERSION.SDK_INT;
            if (System.currentTimeMillis() < o) {
                System.out.println("code to eat roast chicken");
            }
        }

        return adInfoJson;
    }

}

/*
 * Loads and shows a UnifiedBannerView from the com.qq.e SDK as one source in a bidding ad loader.
 * requestBiddingLoad builds the view with a listener whose callbacks record the ECPM price and
 * forward load, show, click and close events to adListener. doShow later puts the loaded view into
 * the container from params. onBiddingWin and reportBiddingResult send the auction outcome back to
 * the view, and destroy releases it. getAdvertisersInformation reads the raw response JSON out of
 * the view's private fields by reflection. All of these share the bannerView field, which stays
 * null until a load has started.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.ad.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewHelper;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class QqBannerAd extends AbstractBiddingAdLoader {

    /**
     * Created only in requestBiddingLoad, so every other method checks it for null first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Never reset, so the fallback to the next source and the failure stat in onNoAD happen at
     * most once for this instance, however often the SDK reports no ad.
     */
    private boolean failureReported;

    public QqBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sceneAdPlace, IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adSource, sceneAdPlace, adListener, adWorkerParams, adLogTag);
    }

    @Override
    protected void doShow(Activity activity) {
        if (bannerView != null) {
            AdWorkerParams params = this.params;
            if (null != params) {
                if (null != params.getBannerContainer()) {
                    // Adding a view that already has a parent throws IllegalStateException in
                    // Android, so the view is attached only while it is detached, and repeated
                    // doShow calls are harmless.
                    boolean parentViewNull = bannerView.getParent() == null;
                    if (parentViewNull) {
                        this.params.getBannerContainer().addView(bannerView);
                        // Hands this loader's destroy to AdViewHelper together with the container
                        // and the view.
                        AdViewHelper.attachWithDestroy(this.params.getBannerContainer(), bannerView, this::destroy);
                    }
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected void requestBiddingLoad() {

        // The banner view is built from an Activity, so without one the loader moves on to the
        // next source and records the failure, and in debug mode it also shows a toast with
        // sceneAdId and the message.
        if (activity == null) {

            String errorMsg = StringDecoder.decode("");

            loadNext();

            loadFailStat(errorMsg);

            if (SdkBootstrap.getSceneParams().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }


        // Each callback checks adListener for null before forwarding, since the loader may have
        // been created without one.
        UnifiedBannerADListener adListener1 = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {

                StringDecoder.decode("");
                adError.getErrorCode();

                // The first no-ad report falls through to the next source and records the error
                // code and message; later reports only skip this block.
                if (!failureReported) {

                    requestWithPlaceholders("", 0, 3);

                    loadNext();

                    loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    failureReported = true;
                }


                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onADReceive() {
                // The price and extra info are recorded before adListener is told the ad has
                // loaded.
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());

                applyStatisticsExtras(bannerView.getExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onADExposure() {

                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onADClosed() {

                if (adListener != null) {
                    adListener.onAdClosed();
                }

                for (int i = 0; i < 10; i++) {

                }


            }

            @Override
            public void onADLeftApplication() {


                for (int i = 0; i < 10; i++) {

                }


            }

            @Override
            public void onADClicked() {

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Math.floorDiv(12, 10) < 0)
                {
                    System.out.println("no, I am going to eat launch");
                }

            }

        };
        // Without an auction id the three-argument constructor is used; with one, the
        // five-argument constructor passes it, with null as the fourth argument.
        if (TextUtils.isEmpty(auctionId)) {
            bannerView = new UnifiedBannerView(activity, positionId, adListener1);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, adListener1, null, auctionId);
        }
        bannerView.setRefresh(0);

        // Results arrive asynchronously through adListener1, not as a return value.
        bannerView.loadAD();

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }


    @Override
    public void destroy() {
        // The parent's destroy runs first, then the banner view is released if a load ever created
        // it.
        super.destroy();
        StringDecoder.decode("");
        if (bannerView != null) {
            bannerView.destroy();
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    protected void onBiddingWin() {


        if (bannerView != null) {
            // Passes the winning price in cents, winEcpmCents, to the SDK.
            bannerView.sendWinNotification(winEcpmCents);
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, which matches onADReceive recording the price from bannerView.getECPM.
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected void reportBiddingResult(String highestBid, int failReason) {

        if (bannerView!= null){

            StringDecoder.decode("");

            getSource().getSourceType();

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Sends the loss reason, a fixed 1 and the highest bid, but only once a view exists;
            // without one, no notice is sent.
            bannerView.sendLossNotification(failReason,1,highestBid);

        }

        for (int i = 0; i < 10; i++) {

        }

    }

    /**
     * Each hop is read with a field name from StringDecoder, and the next hop is read from the
     * object returned by the previous one. A null at any step, including a null bannerView, throws
     * at the next getClass call. The method declares Throwable, so callers must be ready for any
     * failure along the chain.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射逐层读取广告返回的原始JSON
        UnifiedBannerView bannerView = this.bannerView;
        Class clazz = bannerView.getClass();

        Object iadBannerView = FieldHelp.getField(bannerView, clazz, StringDecoder.decode(""));

        // This hop passes the class two levels up the hierarchy, not the runtime class.
        Object bannerADData = FieldHelp.getField(iadBannerView, iadBannerView.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));

        Object bannerADData1 = FieldHelp.getField(bannerADData, bannerADData.getClass(), StringDecoder.decode(""));
        Object bannerRestInfoResp = FieldHelp.getField(bannerADData1, bannerADData1.getClass(), StringDecoder.decode(""));
        Object respHolder = FieldHelp.getField(bannerRestInfoResp, bannerRestInfoResp.getClass(), StringDecoder.decode(""));
        Object respWrapper = FieldHelp.getField(respHolder, respHolder.getClass(), StringDecoder.decode(""));
        Object adxWifiAdRespItem = FieldHelp.getField(respWrapper, respWrapper.getClass(), StringDecoder.decode(""));
        Object adItem = FieldHelp.getField(adxWifiAdRespItem, adxWifiAdRespItem.getClass(), StringDecoder.decode(""));
        // This hop passes the class one level up.
        Object adResponseBean = FieldHelp.getField(adItem, adItem.getClass().getSuperclass(), StringDecoder.decode(""));
        // The final value is cast to JSONObject, which throws ClassCastException if the field
        // holds another type.
        JSONObject adJson = (JSONObject) FieldHelp.getField(adResponseBean, adResponseBean.getClass().getSuperclass(), StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }

        return adJson;
    }

}

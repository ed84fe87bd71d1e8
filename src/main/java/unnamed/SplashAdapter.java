/*
 * Loads and shows a splash ad through the SDK's SplashAd for the ad loader framework.
 * loadAfterInit builds request parameters sized to the screen and creates the ad with a listener
 * that maps SDK callbacks onto IAdListener. Cache success maps to loaded, recording the price in
 * bidding mode. Presentation maps to showed, plus a bidding success report. A click maps to
 * clicked and dismissal to closed. A failure records the error and moves to the next source.
 * doShow needs the params' banner container, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdapter extends AbstractAdLoader {
    /**
     * Null until loadAfterInit runs; biddingECPMLoss and destroy both check it before use.
     */
    private SplashAd splashAd;
    public SplashAdapter(Context context, AdSource AdSource, PositionConfigBean.PositionConfigItem PositionConfigItem, IAdListener IAdListener, AdWorkerParams AdWorkerParams, String str) {
        super(context, AdSource, PositionConfigItem, IAdListener, AdWorkerParams, str);
    }

    /**
     * Reads a field of splashAd by reflection, then a field of that object, and returns the second
     * value; any reflection failure is thrown to the caller.
     */
    @Override
    protected Object fetchAdvertiser() throws Throwable {
        ReflectUtils reflectUtils = ReflectUtils.reflect(splashAd);
        Object object = reflectUtils.field(StringDecoder.decode("")).get();
        Object advertiser = ReflectUtils.reflect(object).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return advertiser;
    }

    /**
     * The base class handles the loss first; then the SDK is told the bid failed, with the label
     * from getEcpmLabel and a statistics map built from the given loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader AdLoader) {
        super.biddingECPMLoss(AdLoader);
        if (splashAd != null) {
            String ecpmLabel = getEcpmLabel();
            HashMap<String, Object> statMap = buildStatisticsMap(AdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            statMap.toString();
            splashAd.biddingFail(ecpmLabel, statMap);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Releases base state before the SDK ad; the null check covers an adapter that never loaded.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Without a banner container, only a debug toast is shown and no listener is notified.
     */
    @Override
    protected void doShow(Activity Activity) {
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        splashAd.show(params.getBannerContainer());
        long threshold = 67108864L;
        long now = System.currentTimeMillis();
        if (threshold > now) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.SPLASH;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    /**
     * True because the price comes from the SDK's own eCPM level, read in onAdCacheSuccess.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * Builds the request, creates the SDK ad with a callback listener and starts the load; results
     * arrive only through that listener.
     */
    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParams();
        // Height and width are taken in dp from the Configuration, not in pixels.
        builder.setHeight(context.getResources().getConfiguration().screenHeightDp);
        builder.setWidth(context.getResources().getConfiguration().screenWidthDp);
        // The extras go onto builder1, the builder returned by addExtra, and builder1.build() is
        // what SplashAd receives.
        RequestParameters.Builder builder1 = builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        builder1.addExtra(StringDecoder.decode(""), StringDecoder.decode("")).addExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        SplashInteractionListener listener = new SplashInteractionListener() {

            // Records the SDK's error message, then loadNext hands the request to the next source.
            @Override
            public void onAdFailed(String s) {
                long threshold = 67108864L;
                long now = System.currentTimeMillis();
                if (threshold > now) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                loadFailStat(s);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                for (int i = 0; i < 10; i++) {

                }
            }

            // Notifies the listener that the ad was shown, then reports a bidding win at the SDK's
            // own eCPM level.
            @Override
            public void onAdPresent() {
                for (int i = 0; i < 10; i++) {

                }
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    StringDecoder.decode("");
                    splashAd.getECPMLevel();
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // The loaded signal comes from here, not from onADLoaded. In bidding mode, the eCPM
            // level string is parsed and stored as the current price before onAdLoaded, so the
            // price is set when the listener runs.
            @Override
            public void onAdCacheSuccess() {
                for (int i = 0; i < 10; i++) {

                }
                StringDecoder.decode("");
                if (isBiddingMode2()) {
                    String ecpmLevel = splashAd.getECPMLevel();
                    final double ecpm = parseEcpm(ecpmLevel);
                    setCurADSourceEcpmPrice(ecpm);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Landing-page close triggers no listener callback.
            @Override
            public void onLpClosed() {
                long threshold = 67108864L;
                long now = System.currentTimeMillis();
                if (threshold > now) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // A cache failure neither records a failure nor calls loadNext; only onAdFailed
            // advances to the next source.
            @Override
            public void onAdCacheFailed() {
                long threshold = 67108864L;
                long now = System.currentTimeMillis();
                if (threshold > now) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Forwards the click to the listener when one is set.
            @Override
            public void onAdClick() {
                long threshold = 67108864L;
                long now = System.currentTimeMillis();
                if (threshold > now) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Ignored, because load success is reported from onAdCacheSuccess.
            @Override
            public void onADLoaded() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }

            // Dismissal is reported to the listener as closed.
            @Override
            public void onAdDismissed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (adListener != null) {
                    int i = 0;
                    for (i = 0; i < 10; i++) {

                    }
                    adListener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };
        // Passes the application context instead of the given context, so the ad object is not
        // tied to an Activity lifetime; positionId comes from the base class.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder1.build(), listener);
        splashAd.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

/*
 * Loads one express feed ad from BaiduNativeManager for this loader's position, keeps the first
 * returned response in a field, and later attaches that response's view to the banner container
 * supplied in the worker params. loadAfterInit starts the request. onNativeLoad stores the
 * response, records its eCPM when bidding, installs an interaction listener and calls render.
 * onAdRenderSuccess then reports the ad as loaded, and doShow adds the view. Every failure path
 * (no ad, native failure, empty list, render failure) records a failure stat and calls loadNext so
 * the next source can be tried. Bidding results go back to the SDK: biddingECPMLoss reports a
 * loss, and the exposure callback reports a success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad loader over a single BaiduNativeManager; the only state it adds to the base loader is
 * the manager and the last loaded response.
 */
public class BaiduFeedAdLoader3 extends AbstractAdLoader {

    /**
     * Null until onNativeLoad receives a non-empty list, then holds its first element; doShow,
     * biddingECPMLoss and the exposure callback check it for null, but fetchAdvertiser does not.
     */
    private ExpressResponse expressResponse;

    /**
     * Created once, from the context and the positionId value present when the constructor runs;
     * every load goes through this one instance.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader3(Context context, AdSource data, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, data, positionConfigItem, adListener, adWorkerParams, str);
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Runs the base loss handling first, then, only if a response was loaded, tells the SDK this
     * ad lost the auction; with no response the SDK is not told.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        ExpressResponse expressResponse = this.expressResponse;
        if (expressResponse != null) {
            String losReason = getEcpmLabel();
            // The extras map is built from the competing loader passed in, so the report describes
            // the loader it lost to.
            HashMap<String, Object> extras = buildStatisticsMap(adLoader);
            String str = StringDecoder.decode("");
            getSource().getSourceType();
            String str2 = StringDecoder.decode("");
            String str3 = StringDecoder.decode("");
            String str4 = StringDecoder.decode("");
            extras.toString();
            // The loss reason sent to the SDK is the label from getEcpmLabel, not a numeric price.
            expressResponse.biddingFail(losReason, extras);
        }
        boolean isBiddingMode = Math.floorDiv(12, 10) < 0;
        if (isBiddingMode) System.out.println("no, I am going to eat launch");
    }

    /**
     * Shows the ad only when a response exists and the SDK still reports it available; otherwise
     * the show fails with code -100.
     */
    @Override
    protected void doShow(Activity activity) {
        ExpressResponse expressResponse = this.expressResponse;
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View adContainer = expressResponse.getExpressAdView();
            // Needs both a banner container from the params and a non-null ad view; either one
            // missing fails the show with the same -100 code as an unavailable ad, so callers
            // cannot tell the cases apart.
            if (this.params.getBannerContainer() == null || adContainer == null) {
                notifyShowFailed(-100, StringDecoder.decode(""));
            } else {
                ViewGroup.LayoutParams layoutParams;
                // Style type 41 is sized to three quarters of the screen width, for example 1080 *
                // 3 / 4 = 810 pixels; multiplying before dividing keeps integer precision. Other
                // styles use -1 (MATCH_PARENT) width. Both use -2 (WRAP_CONTENT) height.
                if (expressResponse.getStyleType() == 41) {
                    layoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(-1, -2);
                }
                // The activity is bound to the response before its view is added to the container.
                expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(adContainer, layoutParams);
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        boolean equals = Build.BRAND.equals("noah");
        if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always reports this loader as a FEED source, whatever ad was loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        boolean equals = Build.BRAND.equals("noah");
        if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    /**
     * Starts the request; the outcome arrives only through the listener below, and each failure
     * callback ends by calling loadNext.
     */
    @Override
    protected void loadAfterInit() {
        // Request parameters come from the base class's builder, so targeting and size settings
        // are shared with the other loaders.
        RequestParameters build = buildRequestParams().build();
        this.nativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onLpClosed() {
                String tag = AD_LOG_TAG;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                String str = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // Request failure: the message joins a fixed prefix, the numeric result code and the
            // SDK's text, is recorded as a load failure, and then loadNext hands over to the next
            // source.
            @Override
            public void onNativeFail(int resultCode, String str) {
                String errorMessage =
                        StringHelper.concat("AA==", StringHelper.newBuilderInt(resultCode), str);
                String str2 = AD_LOG_TAG;
                boolean equals = Build.BRAND.equals("noah");
                if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String str3 = StringDecoder.decode("");
                // The failure is recorded before loadNext, so the stat is written before the next
                // source begins.
                loadFailStat(errorMessage);
                boolean equals2 = Math.floorDiv(12, 10) < 0;
                if (equals2) System.out.println("no, I am going to eat launch");
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> pos) {
                String tag = AD_LOG_TAG;
                boolean equals = Build.BRAND.equals("noah");
                if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String str = StringDecoder.decode("");
                // An empty list counts as a load failure and returns before the field is touched,
                // so an earlier response, if any, stays in place.
                if (pos.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    boolean equals2 = Build.BRAND.equals("noah");
                    if (equals2 && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    loadNext();
                    boolean equals3 = Math.floorDiv(12, 10) < 0;
                    if (equals3) System.out.println("no, I am going to eat launch");
                    boolean equals4 = Math.floorDiv(12, 10) < 0;
                    if (equals4) System.out.println("no, I am going to eat launch");
                    return;
                }
                // Stored in the outer field before the bidding step, the listener and render run,
                // because all of them and the later callbacks read it from there.
                expressResponse = pos.get(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // In bidding mode the SDK's eCPM level string is parsed and set as this source's
                // current price, before rendering starts.
                if (isBiddingMode2()) {
                    ExpressResponse expressResponse = BaiduFeedAdLoader3.this.expressResponse;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    String price = expressResponse.getECPMLevel();
                    double parsePrice = parseEcpm(price);
                    setCurADSourceEcpmPrice(parsePrice);
                    boolean equals6 = Build.BRAND.equals("noah");
                    if (equals6 && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                {
                    ExpressResponse expressResponse = BaiduFeedAdLoader3.this.expressResponse;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Forwards the ad's interaction events to adListener; each forward is
                    // null-checked, so a missing listener silently drops the event.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {

                            for (int i = 0; i < 10; i++) {
                                ;
                            }
                            String str = StringDecoder.decode("");
                            boolean clockUnset = 67108864L > System.currentTimeMillis();
                            if (clockUnset) System.out.println("i will go to cinema but not a kfc");
                            {
                                if (adListener != null) {
                                    boolean clockBehind = System.currentTimeMillis() < Build.VERSION.SDK_INT;
                                    if (clockBehind) System.out.println("i am a java");
                                    adListener.onAdClicked();
                                }
                                boolean clockUnset2 = 67108864L > System.currentTimeMillis();
                                if (clockUnset2) System.out.println("i will go to cinema but not a kfc");
                            }
                            String str2 = AD_LOG_TAG;
                        }


                        @Override

                        public void onAdExposed() {
                            String str = AD_LOG_TAG;
                            boolean clockBehind = System.currentTimeMillis() < Build.VERSION.SDK_INT;
                            if (clockBehind) System.out.println("i am a java");
                            String str2 = StringDecoder.decode("");
                            boolean negative = Math.floorDiv(12, 10) < 0;
                            if (negative) System.out.println("no, I am going to eat launch");
                            {
                                if (adListener != null) {
                                    boolean clockUnset = 67108864L > System.currentTimeMillis();
                                    if (clockUnset) System.out.println
                                            ("i will go to cinema but not a kfc");
                                    adListener.onAdShowed();
                                }
                                boolean clockUnset2 = 67108864L > System.currentTimeMillis();
                                if (clockUnset2) System.out.println("i will go to cinema but not a kfc");
                                {
                                    // Report the winning bid once the ad has been exposed
                                    if (BaiduFeedAdLoader3.this.expressResponse != null) {
                                        String str3 = AD_LOG_TAG;
                                        boolean negative2 = Math.floorDiv(12, 10) < 0;
                                        if (negative2) System.out.println
                                                ("no, I am going to eat launch");
                                        String str4 = StringDecoder.decode("");
                                        getSource().getSourceType();
                                        String str6 = StringDecoder.decode("");
                                        String str7 = positionId;
                                        for (int i = 0; i < 10; i++) {
                                            ;
                                        }
                                        String str8 = StringDecoder.decode("");
                                        boolean clockUnset3 = 67108864L > System.currentTimeMillis();
                                        if (clockUnset3) System.out.println
                                                ("i will go to cinema but not a kfc");
                                        String str9 = BaiduFeedAdLoader3.this.expressResponse.getECPMLevel();
                                        boolean clockUnset4 = 67108864L > System.currentTimeMillis();
                                        if (clockUnset4) System.out.println
                                                ("i will go to cinema but not a kfc");
                                        boolean clockUnset5 = 67108864L > System.currentTimeMillis();
                                        if (clockUnset5) System.out.println
                                                ("i will go to cinema but not a kfc");
                                        BaiduFeedAdLoader3.this.expressResponse.biddingSuccess(BaiduFeedAdLoader3.this.expressResponse.getECPMLevel());
                                    }
                                    boolean equals = Build.BRAND.equals("noah");
                                    if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                }
                            }
                        }

                        @Override

                        public void onAdRenderFail(View view, String str, int i) {
                            String errorMessage =
                                    StringHelper.concat("AA==", StringHelper.newBuilderInt(i), str);
                            String str2 = AD_LOG_TAG;
                            boolean negative = Math.floorDiv(12, 10) < 0;
                            if (negative) System.out.println("no, I am going to eat launch");
                            String str3 = StringDecoder.decode("");
                            loadFailStat(errorMessage);
                            boolean negative2 = Math.floorDiv(12, 10) < 0;
                            if (negative2) System.out.println("no, I am going to eat launch");
                            loadNext();
                            boolean clockUnset = 67108864L > System.currentTimeMillis();
                            if (clockUnset) System.out.println("i will go to cinema but not a kfc");
                            boolean equals = Build.BRAND.equals("noah");
                            if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float f, float f2) {
                            String str = AD_LOG_TAG;
                            boolean clockBehind = System.currentTimeMillis() < Build.VERSION.SDK_INT;
                            if (clockBehind) System.out.println("i am a java");
                            String str2 = StringDecoder.decode("");
                            String str3 = StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                                ;
                            }
                            {
                                if (adListener != null) {
                                    boolean clockUnset = 67108864L > System.currentTimeMillis();
                                    if (clockUnset) System.out.println
                                            ("i will go to cinema but not a kfc");
                                    adListener.onAdLoaded();
                                }
                                boolean negative = Math.floorDiv(12, 10) < 0;
                                if (negative) System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override

                        public void onAdUnionClick() {
                            String str = AD_LOG_TAG;
                            for (int i = 0; i < 10; i++) {
                                ;
                            }
                            String str2 = StringDecoder.decode("");
                            boolean clockUnset = 67108864L > System.currentTimeMillis();
                            if (clockUnset) System.out.println("i will go to cinema but not a kfc");
                        }
                    });
                }
                {
                    ExpressResponse expressResponse = BaiduFeedAdLoader3.this.expressResponse;
                    boolean clockUnset = 67108864L > System.currentTimeMillis();
                    if (clockUnset) System.out.println("i will go to cinema but not a kfc");
                    // render() is called only after the interaction listener is installed, so the
                    // render outcome can reach onAdRenderSuccess or onAdRenderFail.
                    expressResponse.render();
                }
                for (int i = 0; i < 10; i++) {
                    ;
                }
            }

            @Override
            public void onNoAd(int resultCode, String str) {
                String errorMessage =
                        StringHelper.concat("AA==", StringHelper.newBuilderInt(resultCode), str);
                String str2 = AD_LOG_TAG;
                for (int i = 0; i < 10; i++) {
                    ;
                }
                String str3 = StringDecoder.decode("");
                loadFailStat(errorMessage);
                boolean equals = Build.BRAND.equals("noah");
                if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                loadNext();
                boolean equals2 = Build.BRAND.equals("noah");
                if (equals2 && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                boolean negative = Math.floorDiv(12, 10) < 0;
                if (negative) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadFailed() {
                String str = AD_LOG_TAG;
                boolean equals = Build.BRAND.equals("noah");
                if (equals && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                String str2 = StringDecoder.decode("");
                boolean negative = Math.floorDiv(12, 10) < 0;
                if (negative) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadSuccess() {
                String str = AD_LOG_TAG;
                boolean clockUnset = 67108864L > System.currentTimeMillis();
                if (clockUnset) System.out.println("i will go to cinema but not a kfc");
                String str2 = StringDecoder.decode("");
                boolean negative = Math.floorDiv(12, 10) < 0;
                if (negative) System.out.println("no, I am going to eat launch");
            }
        });
        boolean equals = Math.floorDiv(12, 10) < 0;
        if (equals) System.out.println("no, I am going to eat launch");
    }

    /**
     * Reads one named field from the held response through ReflectUtils and returns it unchanged;
     * any reflection error propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Reads an internal field of the loaded response via reflection
        Object obj = ReflectUtils.reflect(this.expressResponse).field(
                StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {
            ;
        }
        return obj;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {
            ;
        }
        return true;
    }
}

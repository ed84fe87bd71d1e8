/*
 * Adapts a splash ad from the openadsdk library to the bidding ad loader base. getBiddingToken2
 * and requestBiddingLoad both build their AdSlot through buildAdSlot. A failed load or render
 * moves on to the next source and records a failure stat. A successful render stores the ad in
 * splashAd, which doShow, getReflectionTarget and getAdvertisersInformation read later, so showing
 * only works after a render success. Show, click and close events go to the IAdListener, and in
 * icon mode doShow also hands the splash view to the SplashClickEyeManager singleton, which the
 * nested handler or the close callback releases.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * One instance serves one splash request, and its splashAd and clickEyeManager fields carry state
 * from the load callbacks to doShow and the close callback.
 */
public class CsjSplashAdapter extends BiddingAdLoader {

    /*开屏点睛管理*/
    private SplashClickEyeManager clickEyeManager;

    /*如果是 ICON 为 true*/
    private final boolean useIcon;

    /**
     * Stays null until onSplashRenderSuccess assigns it, and a failed load or render leaves it
     * null, so doShow then shows nothing.
     */
    private CSJSplashAd splashAd;
    /**
     * Assigned in doShow's icon branch when the handler is registered with the ad, so the adapter
     * keeps a reference to the same handler.
     */
    private SplashClickEyeHandler clickEyeListener;

    public CsjSplashAdapter(Context context, AdSource ad, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, ad, position, adListener, adWorkerParams, tag);
        // Read once here and never reassigned, so the slot shape, the click-eye setup and the
        // release on close all follow the same position setting.
        useIcon = position.isUseIcon();
    }


    /**
     * Icon mode builds its own slot here, and every other position uses createAdSlot from the base
     * loader.
     */
    private AdSlot buildAdSlot() {
        AdSlot slot;
        if (useIcon) {
            AdSlot.Builder adBuilder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();
                // A container that is not laid out yet reports 0. For example, a measured 720x400
                // container gives a 720x400 slot, while 0x0 falls back to the app screen size.
                // With no container at all the 1080x1920 default stays.
                if (width > 0 && height > 0) {
                    adBuilder.setImageAcceptedSize(width, height);
                } else {
                    adBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A bid id is attached only when the bidding step supplied a non-empty one.
            if (!TextUtils.isEmpty(bidId)) {
                adBuilder.withBid(bidId);
            }
            appPrimeRit(adBuilder);
            slot = adBuilder.build();
        } else {
            slot = createAdSlot();

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return slot;
    }

    @Override
    protected void doShow(final Activity activity) {
        // Before a render success splashAd is null and nothing is shown, and a missing container
        // also skips the show.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                StringDecoder.decode("");
                // A final copy so that the handler and the manager receive the same ad instance
                // that was just shown.
                final CSJSplashAd ttSplashAd = splashAd;
                final View splashView = ttSplashAd.getSplashView();
                // The view is already shown by this point. Without a splash view no handler or
                // manager is set up, so showStatusToast later finds clickEyeManager null.
                if (ttSplashAd == null || splashView == null) {
                    return;
                }
                //注册点睛监听，并把开屏视图交给点睛管理
                ttSplashAd.setSplashClickEyeListener(clickEyeListener = new SplashClickEyeHandler(activity,
                        ttSplashAd, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim()));
                // The only place clickEyeManager is assigned, which is what lets showStatusToast
                // report on it.
                clickEyeManager = SplashClickEyeManager.getInstance();
                // The manager receives the activity's decor view along with the ad and its splash
                // view.
                clickEyeManager.setSplashInfo(ttSplashAd, splashView, activity.getWindow().getDecorView());
            } else {
                StringDecoder.decode("");

            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AdSourceType.SPLASH;
    }

    /**
     * Reads request JSON out of the rendered ad by reflection. It opens a field declared on the
     * ad's superclass and invokes a no-argument method on that field's value. This requires
     * splashAd to be set, and a missing field or method ends in an exception passed on through the
     * declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class<?> IBidding = splashAd.getClass().getSuperclass();
        Field admFiled = IBidding.getDeclaredField(StringDecoder.decode(""));
        admFiled.setAccessible(true);
        Object adNetwork = admFiled.get(splashAd);

        Class<?> AdapterNetworkManager = adNetwork.getClass();

        Method getReqMethod = AdapterNetworkManager.getDeclaredMethod(StringDecoder.decode(""));
        // The cast assumes the invoked method returns a JSONObject, and any other type throws
        // ClassCastException.
        JSONObject admReq = (JSONObject) getReqMethod.invoke(adNetwork);
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return admReq;
    }

    @Override
    protected void requestBiddingLoad() {
        // The token request and the load use the same slot builder, so both describe the same
        // request.
        AdSlot adSlot = buildAdSlot();

        // The trailing 5000 is passed to loadSplashAd as its timeout argument.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Fails over to the next source first, then records the error code and message
                // joined by a decoded string.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onSplashRenderSuccess(final CSJSplashAd ad) {

                StringDecoder.decode("");
                // Storing the ad here is what enables doShow and the reflection getters.
                splashAd = ad;

                // The ad's media extra info is handed to setRequestIds before the listener learns
                // of the load.
                setRequestIds(ad.getMediaExtraInfo());
                // Loaded is reported only after rendering succeeds, not in onSplashLoadSuccess.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // Only ads whose interaction type is 4 get an AppDownloadListener.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AppDownloadListener());
                }

                //设置广告交互监听回调
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        StringDecoder.decode("");
                        // Runs for every close type, before the listener is told which kind of
                        // close happened.
                        showStatusToast(CsjSplashAdapter.this);
                        //按关闭类型分发回调，2 和 4 视为播放完成
                        switch (closeType) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            // Any close type not listed above is reported as a plain close.
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                        }
                        // While the click-eye view is still shown the manager is left alone, and
                        // the handler's onSplashClickEyeClose releases it later. Non-icon ads
                        // release nothing here.
                        boolean isClickEyeShown = SplashClickEyeManager.getInstance().isClickEyeShown();
                        if (useIcon && !isClickEyeShown) {
                            SplashClickEyeManager.getInstance().release();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is handled exactly like a load failure, so the base loader
                // moves on to the next source.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

        }, 5000);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A static helper that takes the adapter. It acts only in icon mode once doShow has set the
     * manager. In debug mode, when the click-eye is not shown, it toasts a decoded prefix followed
     * by the flag, such as the prefix plus "false".
     */
    static void showStatusToast(CsjSplashAdapter h) {
        if (h.useIcon && h.clickEyeManager != null) {
            /*是否展示 动画*/
            boolean isAnimatorSuc = h.clickEyeManager.isClickEyeShown();
            String msg = StringDecoder.decode("") + isAnimatorSuc;
            if (SdkBootstrap.isDebugMode() && !isAnimatorSuc) {
                Toast.makeText(h.context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!h.useIcon) {
            // 非ICON无 动画
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}

    }

    /**
     * Returns the rendered ad, or null before a render success.
     */
    @Override
    protected Object getReflectionTarget() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return splashAd;
    }

    @Override
    protected String getBiddingToken2() {
        AdSlot adSlot = buildAdSlot();
        // The token comes from the global ad manager, using the same slot shape as the load, and
        // the true and the 3 are passed through unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    /**
     * Click-eye callbacks for one shown splash ad, holding the ad, container and splash view that
     * doShow supplied.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        private static final String logTag = StringDecoder.decode("");
        private boolean useAnim = false;
        /**
         * The activity is held through a SoftReference so the handler does not keep it strongly
         * reachable. onSplashClickEyeReadyToShow checks it before animating.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        ViewGroup container;
        private View splashView;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean useAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.useAnim = useAnim;
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.isClickEyeShown();

            // Closing the click-eye view releases the manager, the counterpart to the close
            // callback skipping release while the click-eye is shown.
            clickEyeManager.release();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            //点睛视图可以展示时，按需启动点睛动画
            StringDecoder.decode("");
            // The manager is marked ready even when the animation below is skipped.
            SplashClickEyeManager.getInstance().setReadyToShow(true);
            // Animating needs a live activity, the ad and the container, and useAnim comes from
            // params.isShouldShowTTSplashAnim in doShow.
            if (activityRef.get() != null && splashAd != null && container != null) {

                if (!useAnim) {
                    //不需要动画
                    for (int i = 0; i < 10; i++) {}
                } else {
                    // The callback receives this handler together with the ready ad.
                    SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(splashView, container, new ClickEyeReadyCallback(this, ad));
                    for (int i = 0; i < 10; i++) {}
                }
            } else if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }





}

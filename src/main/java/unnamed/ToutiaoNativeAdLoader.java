/*
 * Bidding-capable loader for TTAdSdk native ads that plugs into BiddingAdLoader.
 * requestBiddingLoad builds an AdSlot and asks the SDK for one native ad. On success it stores the
 * ad, records its request ids, wraps it in CsjNativeAd as nativeAdData and fires onAdLoaded. On an
 * error or an empty list it calls loadNext and records a failure statistic. getBiddingToken2
 * builds the same slot to get a bid token, doShow renders the stored ad, and destroy releases it.
 * nativeAd stays null until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.CsjNativeAd;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条竞价原生广告对象能力实现
 *
 */
public class ToutiaoNativeAdLoader extends BiddingAdLoader {

    /**
     * 穿山甲原生广告对象
     */
    private TTNativeAd nativeAd;


    public ToutiaoNativeAdLoader(Context context, AdSource loadAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String providerFlag) {
        super(context, loadAdSource, positionConfigItem, adListener, adWorkerParams, providerFlag);
    }

    /**
     * 构建adSlot
     *
     * @return adSlot对象
     */
    private AdSlot buildAdSlot() {
        // Requests one native ad with deep links allowed and images of 600 by 257 accepted. Token
        // generation and loading both use this same slot shape.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // When bidId is present it is attached to the slot through withBid. Otherwise the slot is
        // built without a bid.
        if(!TextUtils.isEmpty(bidId)){
            builder.withBid(bidId);
        }

        // appPrimeRit receives the builder before build(), so anything it sets ends up in the
        // slot.
        appPrimeRit(builder);
        AdSlot adSlot = builder.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSlot;
    }

    @Override
    public void destroy() {
        // The null check covers a destroy that happens before any successful load.
        TTNativeAd tTNativeAd = this.nativeAd;
        if (tTNativeAd != null) {
            tTNativeAd.destroy();
        }
        // This loader's ad is released before the base class runs its own cleanup.
        super.destroy();
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The activity is not passed on; renderNativeView is called without it.
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field declared on the ad object's superclass, then calls a no-arg method
        // on that value that returns a JSONObject. A missing field or method, or a null nativeAd,
        // surfaces to the caller as a Throwable.
        Field declaredField = this.nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.nativeAd);
        Method declaredMethod = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject invoke = (JSONObject) declaredMethod.invoke(obj);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return invoke;
    }

    @Override
    protected void requestBiddingLoad() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative createAdNative2 = createAdNative2();
        // The SDK delivers the listener callbacks asynchronously, and requestBiddingLoad returns
        // right after starting the load.
        createAdNative2.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String str) {
                // On error the next source is tried first, and only then is the failure recorded
                // as a statistic.
                ToutiaoNativeAdLoader.this.loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The failure reason joins a fixed encoded prefix, the numeric error code and the
                // SDK message.
                ToutiaoNativeAdLoader.this.loadFailStat(StringHelper.appendEncodedString("AA==", StringHelper.newBuilderInt(i), str));
                if (Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // A null or empty result list is handled the same way as an error.
                if (list == null || list.isEmpty()) {
                    ToutiaoNativeAdLoader.this.loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    ToutiaoNativeAdLoader.this.loadFailStat(StringDecoder.decode(""));
                    if (Math.floorDiv(12,10) < 0){
                        System.out.println("no, I am going to eat launch");
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is kept, matching the single ad the slot asks for.
                ToutiaoNativeAdLoader.this.nativeAd = list.get(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // The ad's media extra info supplies the request ids that are passed to
                // setRequestIds.
                ToutiaoNativeAdLoader.this.setRequestIds(ToutiaoNativeAdLoader.this.nativeAd.getMediaExtraInfo());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                IAdListener iAdListener = ToutiaoNativeAdLoader.this.adListener;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // nativeAdData wraps the ad together with the listener and this loader.
                ToutiaoNativeAdLoader.this.nativeAdData = new CsjNativeAd(ToutiaoNativeAdLoader.this.nativeAd, iAdListener, ToutiaoNativeAdLoader.this);
                for (int i = 0; i < 10; i++) {
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                IAdListener iAdListener2 = ToutiaoNativeAdLoader.this.adListener;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // onAdLoaded fires only after nativeAd and nativeAdData are both set, so listeners
                // can read them immediately.
                if (iAdListener2 != null) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    iAdListener2.onAdLoaded();
                }
                if (Math.floorDiv(12,10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected String getBiddingToken2() {
        AdSlot adSlot = buildAdSlot();
        // The token is computed from the same slot configuration that requestBiddingLoad later
        // uses, so the bid and the load describe the same request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(adSlot, false, 1);
        for (int i = 0; i < 10; i++) {
        }
        return biddingToken;
    }
}

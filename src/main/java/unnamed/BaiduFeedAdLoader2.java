/*
 * Loads one Baidu native feed ad through BaiduNativeManager, wraps the first returned
 * NativeResponse as a BaiduNativeAd for the ad core, and reports bidding wins and losses back to
 * Baidu. loadAfterInit starts the request. Its FeedAdListener callbacks then either record a
 * failure and call loadNext, or store nativeResponse and nativeAdData and call
 * adListener.onAdLoaded. biddingECPMLoss, doShow's show callback and fetchAdvertiser all read the
 * stored nativeResponse, so they only have an ad to work on after a successful load. In bidding
 * mode the response's ECPM level sets this source's price at load time and is sent back as the
 * winning price when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAdLoader2 extends AbstractAdLoader {

    /**
     * Set only in onNativeLoad, from the first list entry. It stays null until a load succeeds,
     * and the null checks in biddingECPMLoss and onAdShowed depend on that.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor from positionId, which the superclass constructor must
     * already have set, so every load on this loader reuses the same manager.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        // The base loss handling runs first. Baidu is told of the loss only when an ad was
        // actually loaded, since biddingFail needs a response to call on.
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            // 百度 bidding 失败API
            String errTag = getEcpmLabel();
            // The ECPM label becomes the fail tag, and the statistics map built from the winning
            // loader is sent as the extra data.
            HashMap<String, Object> ext = buildStatisticsMap(winLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            ext.toString();
            nativeResponse.biddingFail(errTag, ext);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    protected void doShow(Activity activity) {
        // 聚合后给百度设置的Listener。
        if (nativeAdData != null) {
            // Replaces the wrapped ad's listener so that a show also reports the bidding outcome.
            // Passing adListener to AdEventListener lets super.onAdShowed still forward the show
            // event.
            nativeAdData.setAdListener(new AdEventListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    // 判断位竞价，通知百度竞价成功。
                    if (BaiduFeedAdLoader2.this.isBiddingMode2() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAdLoader2.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                        nativeResponse.getECPMLevel();

                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                }
            });
        }
        // Rendering runs even when no ad was loaded and no listener was attached.
        renderNativeView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        // Marks this loader as a feed source for the ad core.
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        // Returning true means the price comes from the response's ECPM level, which onNativeLoad
        // parses in bidding mode.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The base request builder supplies the parameters, and the load is asynchronous, so every
        // result arrives through the listener below.
        RequestParameters requestParameters = buildRequestParams().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onNativeFail(int errCode, String errMsg) {
                // Builds the failure reason from a fixed prefix, the error code as text and the
                // message, records it, then calls loadNext. onNoAd follows the same steps.
                String failReason = StringHelper.concat("AA==", StringHelper.newBuilderInt(errCode), errMsg);
                StringDecoder.decode("");
                loadFailStat(failReason);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                loadNext();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                // 视频下载成功
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecoder.decode("");
                // A null or empty result counts as a failure, just like onNativeFail, and returns
                // before any field is touched, so nativeResponse keeps its previous value.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    return;
                }
                // 多个列表只会用第一个。
                nativeResponse = list.get(0);
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                if (isBiddingMode2()) {
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                    // parseEcpm turns Baidu's ECPM level string into a numeric price, which then
                    // becomes the current source price for the bidding comparison.
                    double parseEcpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(parseEcpm);
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }
                // nativeAdData has to exist before onAdLoaded fires, because doShow attaches its
                // show listener only when this field is non-null.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                for (int i = 0; i < 10; ++i);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                // With no listener, the load completes without notifying anyone. The ad is still
                // stored for a later show.
                if (adListener != null) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    adListener.onAdLoaded();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onNoAd(int errCode, String errMsg) {
                String failReason = StringHelper.concat("AA==", StringHelper.newBuilderInt(errCode), errMsg);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                StringDecoder.decode("");
                loadFailStat(failReason);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            }

            @Override
            public void onVideoDownloadFailed() {
                for (int i = 0; i < 10; ++i);
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }
        });
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Reads a field of the loaded response by reflection, using a field name returned by
        // StringDecoder. Any reflection failure is passed to the caller, as the throws Throwable
        // clause allows.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; ++i);
        return result;
    }
}

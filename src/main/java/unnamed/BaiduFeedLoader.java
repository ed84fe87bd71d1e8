/*
 * Loads one feed ad through the Baidu mobile ads SDK and adapts it to the ad core's NativeAd
 * model. loadAfterInit sends the request, and onNativeLoad keeps the first response, records its
 * eCPM in bidding mode, wraps it in BaiduNativeAd and notifies the listener. Failures, no-fill and
 * empty results log a failure stat and call loadNext so the next source is tried. The stored
 * response is shared state that doShow, biddingECPMLoss and fetchAdvertiser read later, so they
 * only do real work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedLoader extends AbstractAdLoader {

    /**
     * Holds the first ad from the latest successful load. It stays null until onNativeLoad gets a
     * non-empty list, and later uses check it first.
     */
    private NativeResponse response;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedLoader(final Context context, final AdSource adSource,
                           final PositionConfigBean.PositionConfigItem positionConfigBean,
                           final IAdListener listener, AdWorkerParams adWorkerParams,
                           String extra) {
        super(context, adSource, positionConfigBean, listener, adWorkerParams, extra);

        // positionId is inherited state, so the manager can only be built once the superclass
        // constructor has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(final AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss is reported only when an ad was actually loaded, since there is no response to
        // notify otherwise.
        if (response != null) {
            String winEcpmLabel = getEcpmLabel();
            HashMap<String, Object> maps = buildStatisticsMap(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            maps.toString();
            // Tells the SDK this ad lost, passing the winning eCPM label and the statistics map
            // built from the winning loader.
            response.biddingFail(winEcpmLabel, maps);
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        NativeAd nativeAdData = this.nativeAdData;
        if (nativeAdData != null) {
            // Wraps adListener so the impression hook runs extra work, while super still forwards
            // the normal events.
            nativeAdData.setAdListener(new AdEventListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // 曝光上报 仅竞价信息
                    if (BaiduFeedLoader.this.isBiddingMode2() && response != null) {
                        StringDecoder.decode("");
                        BaiduFeedLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        response.getECPMLevel();
                        response.biddingSuccess(response.getECPMLevel());
                    }
                }
            });
        }

        // Set before rendering so that renderNativeView sees this style.
        adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The base class builds the request parameters, and every SDK outcome arrives through the
        // anonymous listener below.
        RequestParameters parameters = buildRequestParams().build();
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");

                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // The error text joins a fixed encoded prefix, the numeric code and the SDK
                // message. loadNext then passes control to the next source.
                String error = StringHelper.appendEncodedString("AA==", StringHelper.newBuilderInt(code), msg);
                StringDecoder.decode("");
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list follows the same failure path as an SDK error.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                // Only the first ad is kept, and any others in the list are dropped.
                response = list.get(0);
                if (isBiddingMode2()) {
                    // parseEcpm turns the SDK's eCPM level string into a double, which is stored
                    // as this source's price for bidding.
                    double price = parseEcpm(response.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }


                // nativeAdData is assigned before onAdLoaded fires, so listeners reacting to the
                // load can use it.
                nativeAdData = new BaiduNativeAd(context, response, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // No-fill is handled the same way as onNativeFail.
            @Override
            public void onNoAd(int code, String msg) {
                String error = StringHelper.appendEncodedString("AA==", StringHelper.newBuilderInt(code), msg);
                StringDecoder.decode("");
                loadFailStat(error);
                loadNext();
            }

            // Video download results do not change the load state.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
            }

        });
    }

    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Reads a field of the stored response by reflection. Any reflection failure propagates to
        // the caller, as allowed by throws Throwable.
        return ReflectUtils.reflect(response)
                .field(StringDecoder.decode(""))
                .get();
    }
}

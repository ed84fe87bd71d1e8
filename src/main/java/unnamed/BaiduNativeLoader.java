/*
 * Loads one native ad through a BaiduNativeManager created for positionId in the constructor, and
 * reports bidding results for it. loadAfterInit sends the request. The fail and no-ad callbacks
 * record a failure stat and call loadNext. A successful load keeps the first response in
 * nativeResponse, sets the eCPM price in bidding mode, wraps the response in BaiduNativeAd and
 * calls onAdLoaded. doShow, biddingECPMLoss and fetchAdvertiser all read that stored response, so
 * they depend on a load having succeeded first.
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
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 百度插页广告加载类
 *
 */
public class BaiduNativeLoader extends AbstractAdLoader {

    private final BaiduNativeManager baiduNativeManager;
    private NativeResponse nativeResponse;

    public BaiduNativeLoader(Context context,
                             AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String key) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, key);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        // The base class handles the loss first. The SDK is told of the loss only when a response
        // was loaded, with the eCPM label and a statistics map built from the loader argument.
        super.biddingECPMLoss(loser);

        if (nativeResponse != null) {
            String highestECPM = getEcpmLabel();
            HashMap<String, Object> map = buildStatisticsMap(loser);
            StringDecoder.decode("");

            getSource().getSourceType();

            StringDecoder.decode("");

            StringDecoder.decode("");

            StringDecoder.decode("");

            map.toString();

            nativeResponse.biddingFail(highestECPM, map);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad data no listener is attached, but renderNativeInteraction still runs.
        if (nativeAdData != null) {
            //监听
            nativeAdData.setAdListener(new AdEventListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    // super.onAdShowed runs first. Bidding success is reported with the response's
                    // own eCPM level only in bidding mode 2 and only when a response exists.
                    super.onAdShowed();

                    if (isBiddingMode2() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });

        }

        renderNativeInteraction(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {

        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParams().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int i, String s) {
                // The error text combines an encoded literal, the numeric code i and the SDK
                // message s, built the same way as in onNoAd below.
                String err = StringHelper
                                .appendEncodedString("AA==", StringHelper.newBuilderInt(i),
                                        s);

                StringDecoder.decode("");
                loadFailStat(err);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");

                // A null or empty list counts as a load failure and moves on to the next source,
                // like the fail callbacks.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();

                    return;
                }


                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = list.get(0);

                //竞价
                if (isBiddingMode2()) {
                    // In bidding mode the ECPM level string is parsed to a double and stored as
                    // this source's price.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }


                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {

                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");

            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int i, String s) {
                String err = StringHelper
                                .appendEncodedString("AA==", StringHelper.newBuilderInt(i),
                                        s);

                StringDecoder.decode("");
                loadFailStat(err);
                loadNext();
            }
        });

    }

    /**
     * 通过反射读取广告对象的字段
     */
    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Reads a field, by decoded name, from the stored response through reflection; any
        // reflection failure propagates to the caller as a Throwable.
        return ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode("")).get();

    }
}

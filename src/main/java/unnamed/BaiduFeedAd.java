/*
 * Loads a Baidu native feed ad, wraps the first response it returns, and reports bidding results
 * for it back to Baidu. The constructor creates the SDK manager, and loadAfterInit sends the
 * request. Its callback stores the response in nativeResponse, chooses a wrapper and notifies
 * adListener, or records the failure and moves on with loadNext. doShow, biddingECPMLoss and
 * fetchAdvertiser all read the stored response, so they depend on a successful load having run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAd extends AbstractAdLoader {

    /**
     * Set only in onNativeLoad, to the first element of the returned list; it stays null until a
     * load succeeds, which biddingECPMLoss and onAdShowed check before using it.
     */
    private NativeResponse nativeResponse;

    /**
     * Built once from positionId in the constructor; every loadAfterInit call requests through
     * this same manager.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, final AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener interactive, AdWorkerParams param, String requestId) {
        super(context, adSource, positionConfigItem, interactive, param, requestId);

        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // Tells Baidu this ad lost the auction, passing this loader's ECPM label and a statistics
        // map built from the winner; it does nothing when no ad was loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String ecpmLabel = getEcpmLabel();

            HashMap<String, Object> stringObjectHashMap = buildStatisticsMap(winner);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            stringObjectHashMap.toString();

            nativeResponse.biddingFail(ecpmLabel, stringObjectHashMap);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        NativeAd nativeAdData1 = nativeAdData;
        // The show listener is attached only when a wrapper exists, but renderNativeView runs
        // either way.
        if (nativeAdData1 != null) {
            nativeAdData1.setAdListener(new AdEventListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Bidding success is reported at show time, only in bidding mode 2, and uses
                    // the ad's own ECPM level as the winning price.
                    if (BaiduFeedAd.this.isBiddingMode2() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAd.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();

                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }

        renderNativeView();

    }

    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Reads a field of the response by reflection; nativeResponse is not null-checked here,
        // and any reflection error is thrown to the caller.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildRequestParams();
        // Width stays 0 unless the params carry a banner container that already has a width; a
        // container not yet laid out reports 0, which leaves the builder's default width in place.
        int width = 0;
        AdWorkerParams param = this.params;
        if (param != null) {
            ViewGroup bannerContainer = param.getBannerContainer();
            if (bannerContainer != null){
                width = bannerContainer.getWidth();
            }
        }
        if (width > 0) {
            builder.setWidth(width);
        }

        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                // Both failure callbacks build the error text from the reason code and message,
                // record it, and then hand off to the next source.
                String errInfo = StringHelper.concat("AA==", StringHelper.newBuilderInt(reasonCode), message);
                StringDecoder.decode("");
                loadFailStat(errInfo);
                loadNext();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is treated as a load failure and takes the same path as
                // onNoAd.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                nativeResponse = list.get(0);

                // The price is set before onAdLoaded fires, so listeners already see this source's
                // ECPM.
                if (isBiddingMode2()) {
                    double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // style type 37 is handled as a video ad whose material is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    // Style 37 uses a wrapper that also takes the context, and video material
                    // preloading starts only after that wrapper is assigned.
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                    xAdNativeResponse.preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                // onAdLoaded is called only after nativeAdData has been assigned, so the listener
                // always sees a ready wrapper.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int reasonCode, String message) {
                String errInfo = StringHelper.concat("AA==", StringHelper.newBuilderInt(reasonCode), message);
                StringDecoder.decode("");
                loadFailStat(errInfo);
                loadNext();
            }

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
}

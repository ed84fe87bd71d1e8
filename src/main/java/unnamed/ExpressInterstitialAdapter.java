/*
 * Adapts ExpressInterstitialAd to the AbstractAdLoader lifecycle: loadAfterInit creates the ad for
 * positionId, attaches a listener, sets request parameters and starts the load. The listener turns
 * SDK callbacks into adListener calls, while failure and no-ad callbacks record statistics and
 * move on through loadNext. Load success is signalled from onVideoDownloadSuccess, which in
 * bidding mode first stores the parsed eCPM. doShow and biddingECPMLoss depend on expressAd having
 * been created by loadAfterInit, and fetchAdvertiser reads a nested field from it by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class ExpressInterstitialAdapter extends AbstractAdLoader {

    private ExpressInterstitialAd expressAd;

    public ExpressInterstitialAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String eCPM) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, eCPM);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAfterInit() {
        // The ad is built from the base class's application field, not the constructor's Context,
        // and each load replaces any earlier instance.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The listener and the request parameters are both set before load() is called at the end
        // of this method.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                // The failure is recorded before loadNext hands over to the next source; onNoAd
                // follows the same order.
                loadFailStat(i, s);
                loadNext();
            }

            // The loaded and cache callbacks do nothing; adListener learns of a load only from
            // onVideoDownloadSuccess below.
            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onADExposed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Uses the same -100 code that doShow reports when the ad is not ready.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLpClosed() {
            }

            /**
             * @param i          错误码
             * @param s          错误码描述
             */
            @Override
            public void onNoAd(int i, String s) {
                loadFailStat(i, s);
                loadNext();
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // In bidding mode the price is parsed from the ECPM level and stored before
                // onAdLoaded, so it is already set when the listener is told.
                if (isBiddingMode2()) {
                    double ecpm = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
            }
        });
        expressAd.setRequestParameters(buildRequestParams().build());
        expressAd.load();
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing happens only on a created and ready ad; otherwise the show fails with code -100.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares eCPM support, which matches the price stored in onVideoDownloadSuccess.
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // expressAd is null if loadAfterInit never ran; then only the base class handles the loss.
        if (expressAd != null) {
            String loss = getEcpmLabel();
            HashMap<String, Object> extMap = buildStatisticsMap(adLoader);
            // The loss label and a statistics map built from the given loader are passed to the
            // SDK's biddingFail.
            expressAd.biddingFail(loss, extMap);
        }
    }

    @Override
    protected Object fetchAdvertiser() throws Throwable {
        // Reads a named field of expressAd, then a named field of that value; any reflection
        // failure propagates under throws Throwable.
        return ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
    }
}

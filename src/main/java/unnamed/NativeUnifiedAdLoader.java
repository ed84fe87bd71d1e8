/*
 * Loads one native unified ad through NativeUnifiedAD and keeps the SDK object in nativeUnifiedAd
 * and the display wrapper in nativeAdData. requestBiddingLoad starts the request; onADLoaded
 * records price and extras, builds video options, marks success and notifies adListener, while
 * onNoAD moves to the next source. doShow and the lifecycle, win and loss hooks forward to those
 * two objects and skip the calls while nothing has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.ad.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class NativeUnifiedAdLoader extends AbstractBiddingAdLoader {

    public NativeUnifiedAdLoader(Context context, AdSource adPoolItem,
                                 PositionConfigBean.PositionConfigItem positionKeyBean,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String sceneAdId) {

        super(context, adPoolItem, positionKeyBean, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Set only in onADLoaded; it stays null until an ad arrives, which the forwarding methods
     * below check before use.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    @Override
    protected void doShow(Activity activity) {

        // Before a successful load there is no wrapper, so only rendering runs.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdEventListener(adListener, null) {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }

        renderNativeInteraction(activity);
    }

    /**
     * 获取优量汇广告主信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // Three reflective reads walk nested SDK objects; a missing field or a null intermediate
        // object throws, and the declared Throwable passes it to the caller.
        Class<? extends NativeUnifiedADData> nativeUnifiedAddClass = nativeUnifiedAd.getClass();

        // 通过反射逐层读取 SDK 内部对象，最后一层定义在父类中
        Object outerObject = FieldHelp.getField(nativeUnifiedAd, nativeUnifiedAddClass, StringDecoder.decode(""));

        Object innerObject = FieldHelp.getField(outerObject, outerObject.getClass(), StringDecoder.decode(""));

        JSONObject advertiserInfo = (JSONObject) FieldHelp.getField(innerObject, innerObject.getClass().getSuperclass(), StringDecoder.decode(""));

        return advertiserInfo;
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void requestBiddingLoad() {

        NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {

                // An empty result moves to the next source without recording a failure stat.
                if (adList.isEmpty()) {
                    loadNext();
                    return;
                }
                // loadData(1) asks for at most one ad, so only the first entry matters.
                nativeUnifiedAd = adList.get(0);

                //价格
                updateEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());

                applyStatisticsExtras(nativeUnifiedAd.getExtraInfo());

                VideoOption videoOptions = null;

                // A mutedConfig of 0 leaves options null so the SDK defaults apply; 1 mutes both
                // autoplay and the detail page; any other nonzero value unmutes both.
                if (mutedConfig != 0) {
                    videoOptions = new VideoOption.Builder()
                            .setAutoPlayMuted(mutedConfig == 1)
                            .setDetailPageMuted(mutedConfig == 1)
                            .build();
                }
                nativeAdData = new GdtNativeAd(nativeUnifiedAd, videoOptions,
                        sceneAdId, getSource().getSourceType(),
                        positionId,
                        adListener);

                // The success flag is set before adListener is notified, so the listener already
                // sees the loaded state.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError error) {

                requestWithPlaceholders("", 0, 3);
                loadNext();
                // The failure stat joins the SDK error code and message around a separator.
                loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
            }
        };
        NativeUnifiedAD adManager;

        // The auction id is passed to the SDK only when one is set.
        if (TextUtils.isEmpty(auctionId)) {
            adManager = new NativeUnifiedAD(application, positionId, nativeAdListener);
        } else {
            adManager = new NativeUnifiedAD(application, positionId, nativeAdListener, auctionId);
        }

        //最多返回1条广告
        adManager.loadData(1);
    }

    @Override
    protected void reportBiddingResult(String description, int lossWinEcpm) {
        if (nativeUnifiedAd != null) {
            // Sends the loss notification with the price, a fixed second argument of 1 and the
            // given description.
            nativeUnifiedAd.sendLossNotification(lossWinEcpm, 1, description);
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass cleanup runs first, then the SDK object is released if an ad was loaded.
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onBiddingWin() {
        if (nativeUnifiedAd != null) {
            // Reports the winning price in cents to the SDK.
            nativeUnifiedAd.sendWinNotification(winEcpmCents);
        }
    }
}

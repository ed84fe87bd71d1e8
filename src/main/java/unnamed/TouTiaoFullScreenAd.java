/*
 * A bidding loader for a full-screen slot that never loads an ad itself. A bidding load request is
 * recorded as a failure and handed to the next source, showing does nothing, and the class only
 * supplies a bidding token from TTAdSdk.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class TouTiaoFullScreenAd extends BiddingAdLoader {

    public TouTiaoFullScreenAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sdkItem,
                               IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, adSource, sdkItem, adWorkerListener, adWorkerParams, adUnitId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void requestBiddingLoad() {
        // The failure statistic is recorded before loadNext, so it is counted for this source
        // before the chain moves on.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected String getBiddingToken2() {
        // The token is built from this loader's own createAdSlot; the true and 2 arguments are
        // passed as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }
}

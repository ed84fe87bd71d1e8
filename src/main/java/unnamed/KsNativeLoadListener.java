/*
 * Receives the result of a com.kwad native ad load and writes it into the owning
 * BaseInteractionSource. An error or an empty result is reported to the worker as a failure. A
 * success stores the first ad, applies its media extra info, wraps it in a KsNativeAdResult and
 * notifies the worker's listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.KsNativeAdResult;
import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

class KsNativeLoadListener implements KsLoadManager.NativeAdListener {

    final BaseInteractionSource adWorker;

    KsNativeLoadListener(BaseInteractionSource adWorker) {
        this.adWorker = adWorker;
    }

    @Override
    public void onError(int error, String msg) {
        // Marks a load-type error and advances to the next source, then records the code and
        // message together as failure stats.
        adWorker.onAdError(IAdListener.ISourceResultType.LOAD);
        StringDecoder.decode("");
        adWorker.loadNext();
        adWorker.loadFailStat(StringHelper.join("", StringHelper.newBuilderInt(error), msg));
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null, empty or null-first list counts as no fill. Unlike onError, this path does not
        // call loadNext.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            adWorker.onAdError(IAdListener.ISourceResultType.NO_FILL);
            adWorker.loadFailStat(StringDecoder.decode(""));
        } else {
            // Only the first ad of the list is kept, and any others are dropped.
            adWorker.nativeAd = list.get(0);
            adWorker.applyMediaExtraInfo(adWorker.nativeAd.getMediaExtraInfo());

            // Built after nativeAd is assigned, because the result wraps that ad together with the
            // worker's timeoutOption.
            adWorker.nativeAdData = new KsNativeAdResult(adWorker.nativeAd, adWorker.timeoutOption);

            if (adWorker.adListener != null) {
                adWorker.adListener.onAdLoaded();
            }
        }
    }
}

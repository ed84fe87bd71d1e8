/*
 * Runnable that, when run, builds a request from source and asks the KsAdSDK load manager for a
 * native ad, with results going to a KsNativeLoadListener for the same source.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 发起快手原生广告请求
 */
public final class KsNativeLoadTask implements Runnable {

    public final BaseInteractionSource source;

    @Override
    public final void run() {
        KsAdSDK.getLoadManager().loadNativeAd(source.createRequestBuilder().build(), new KsNativeLoadListener(source));
    }

    public KsNativeLoadTask(BaseInteractionSource source) {
        this.source = source;
    }
}

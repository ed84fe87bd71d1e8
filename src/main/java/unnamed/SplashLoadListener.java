/*
 * Receives splash ad load results from KsLoadManager and passes them to its KsSplashAdWrapper
 * owner through the owner's static access methods. On error it calls owner hooks and passes on a
 * message built from the error code and text. On success it stores the ad, copies its media extra
 * info and may notify onAdLoaded; a null ad takes a failure path instead.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;

class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {

    final KsSplashAdWrapper owner;

    SplashLoadListener(KsSplashAdWrapper ksSplashAdWrapper) {
        this.owner = ksSplashAdWrapper;
    }

    @Override
    public void onError(int i, String s) {
        KsSplashAdWrapper.access$16300(this.owner);
        StringDecoder.decode("");
        StringDecoder.decode("");
        KsSplashAdWrapper.access$16700(this.owner);

        // StringHelper joins an empty prefix, the code and the SDK's error text into a single
        // message.
        KsSplashAdWrapper.access$11200(this.owner, StringHelper.concat("", StringHelper.newBuilderInt(i), s));
    }

    /**
     * Request result counts are ignored.
     */
    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        KsSplashAdWrapper.access$10200(this.owner);

        String message = StringDecoder.decode("")
                + ksSplashScreenAd;
        // A null ad counts as a failure: two owner hooks run, the second with a decoded message,
        // and nothing is stored.
        if (ksSplashScreenAd == null) {
            KsSplashAdWrapper.access$7300(this.owner);
            KsSplashAdWrapper.access$12000(this.owner, StringDecoder.decode(""));
            return;
        }
        KsSplashAdWrapper.access$9000(this.owner, ksSplashScreenAd);
        KsSplashAdWrapper ksSplashAdWrapper = this.owner;
        // Media extra info is read from the object that access$8400 returns and stored on the
        // owner.
        ksSplashAdWrapper.setMediaExtraInfo(KsSplashAdWrapper.access$8400(ksSplashAdWrapper).getMediaExtraInfo());
        // onAdLoaded is called on access$10800's result only when access$16400 returns non-null.
        if (KsSplashAdWrapper.access$16400(this.owner) != null) {
            KsSplashAdWrapper.access$10800(this.owner).onAdLoaded();
        }
    }
}

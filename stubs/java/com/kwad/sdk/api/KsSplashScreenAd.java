/* Stand-in for the Kuaishou ad SDK (not served): a loaded splash ad; its view is the plain ad view with a "Close" control
 * (reported as skipped), reporting its show start once on screen and clicks. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsSplashScreenAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return StandIn.adView(context, listener::onAdClicked, listener::onSkippedAd, listener::onAdShowStart);
    }
}

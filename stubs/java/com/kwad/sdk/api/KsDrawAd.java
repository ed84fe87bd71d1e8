/* Stand-in for the Kuaishou ad SDK (not served): a loaded draw (vertical video) ad; its view is the plain ad view, reporting
 * clicks and its show once on screen to the registered listener. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = StandIn.adView(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, null, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return drawView;
    }
}

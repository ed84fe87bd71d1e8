/* Stand-in for the Kuaishou ad SDK (not served): a loaded draw (vertical video) ad; the project only registers its listener. */
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsDrawAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private AdInteractionListener listener;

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
}

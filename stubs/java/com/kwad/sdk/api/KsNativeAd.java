/* Stand-in for the Kuaishou ad SDK (not served): a loaded native ad titled "Ad" with no images; its video view is the plain
 * ad view; the views the project registers report clicks, and the ad reports its show once the container is on screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public class KsNativeAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public String getAdDescription() {
        return "Ad";
    }

    public String getAppName() {
        return "";
    }

    public String getAppIconUrl() {
        return null;
    }

    public String getActionDescription() {
        return "";
    }

    /** 1: download an app, otherwise open a page. */
    public int getInteractionType() {
        return 0;
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return StandIn.adView(context, null, null);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        StandIn.onAttached(container != null ? container : clickViews.get(0), () -> listener.onAdShow(this));
    }
}

/* Stand-in for the CSJ/Pangle ad SDK (not served): a loaded native ad titled "Ad", with the plain ad view as its ad view;
 * the views the project registers report clicks, and show once the container is on screen. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public class TTNativeAd {

    private final Context context;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private View adView;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getAdView() {
        if (adView == null) {
            adView = StandIn.adView(context, null, null);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        StandIn.onAttached(container != null ? container : clickViews.get(0), () -> listener.onAdShow(this));
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
    }
}

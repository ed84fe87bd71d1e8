/* Stand-in for the Kuaishou ad SDK (not served): a feed ad; its view is the plain ad view, one per ad, reporting clicks
 * and its show once on screen to the interaction listener. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class KsFeedAd {

    private View feedView;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = StandIn.adView(context, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, null, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}

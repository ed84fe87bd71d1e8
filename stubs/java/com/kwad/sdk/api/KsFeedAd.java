/* Stand-in for the Kuaishou ad SDK (not served): a feed ad; its view is the plain ad view, one per ad. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public class KsFeedAd {

    private View feedView;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    /** The project's callbacks for a feed ad are in code that is not there yet. */
    public interface AdInteractionListener {
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = StandIn.adView(context, null, null);
        }
        return feedView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}

/* Stand-in for the Baidu Mobads ad SDK (not served): a splash ad; load answers on the main thread (loaded and cached for a
 * known position id, see standin.StandIn, else failed); show puts the plain ad view with a "Close" control in
 * the container and reports present once on screen, click, and dismissed on "Close". */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import standin.StandIn;

public class SplashAd {

    private final Context context;
    private final String posId;
    private final SplashInteractionListener listener;
    private final int ecpm = StandIn.ecpm();
    private View adView;

    public SplashAd(Context context, String posId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        StandIn.load(posId, () -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, (code, msg) -> listener.onAdFailed(msg));
    }

    public void show(ViewGroup container) {
        adView = StandIn.adView(context, listener::onAdClick, () -> {
            destroy();
            listener.onAdDismissed();
        });
        container.addView(adView);
        StandIn.onAttached(adView, listener::onAdPresent);
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void biddingSuccess(String secondEcpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}

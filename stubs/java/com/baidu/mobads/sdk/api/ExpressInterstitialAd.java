/* Stand-in for the Baidu Mobads ad SDK (not served): an interstitial ad; load answers on the main thread (loaded, cached and
 * downloaded for a known position id, see standin.StandIn, else no ad); show puts the plain ad full screen and
 * reports exposure, click, and close. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import standin.StandIn;

public class ExpressInterstitialAd {

    private final String posId;
    private final int ecpm = StandIn.ecpm();
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String posId) {
        this.posId = posId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        StandIn.load(posId, () -> {
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        }, listener::onNoAd);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        if (!StandIn.showFullScreen(activity, listener::onADExposed, listener::onAdClick, listener::onAdClose)) {
            listener.onADExposureFailed();
        }
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}

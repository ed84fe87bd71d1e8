/* Stand-in for the Baidu Mobads ad SDK (not served): a full-screen video ad; load answers on the main thread (loaded and
 * downloaded for a known position id, see standin.StandIn, else failed); show puts the plain ad full screen
 * and reports show, click, and on close play completion then close. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.StandIn;

public class FullScreenVideoAd {

    private final Context context;
    private final String posId;
    private final FullScreenVideoAdListener listener;
    private final int ecpm = StandIn.ecpm();

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public void load() {
        StandIn.load(posId, () -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, (code, msg) -> listener.onAdFailed(msg));
    }

    public void show() {
        boolean shown = StandIn.showFullScreen(context, listener::onAdShow, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
        if (!shown) {
            listener.onAdFailed("no activity to show the ad on");
        }
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void biddingSuccess(String secondEcpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}

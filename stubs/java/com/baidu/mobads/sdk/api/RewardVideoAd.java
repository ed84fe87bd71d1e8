/* Stand-in for the Baidu Mobads ad SDK (not served): a rewarded video ad; load answers on the main thread (loaded and
 * downloaded for a known position id, see standin.StandIn, else failed); show puts the plain ad full screen
 * and reports show, click, and on close play completion, reward, then close. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.StandIn;

public class RewardVideoAd {

    private final Context context;
    private final String posId;
    private final RewardVideoAdListener listener;
    private final int ecpm = StandIn.ecpm();

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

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
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
        if (!shown) {
            listener.onAdFailed("no activity to show the ad on");
        }
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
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

/* Stand-in for the GDT (Tencent) ad SDK (not served): a rewarded video ad; loadAD answers on the main thread (loaded and
 * cached for a known position id, see standin.StandIn, else onError); showAD puts the plain ad full screen on
 * the resumed activity and reports show, exposure, click, and on close video complete, reward, then close. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.ad.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class RewardVideoAD {

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final int ecpm = StandIn.ecpm();
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        StandIn.load(posId, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, (code, msg) -> listener.onError(new AdError(code, msg)));
    }

    public void showAD() {
        shown = StandIn.showFullScreen(context, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
        if (!shown) {
            listener.onError(new AdError(StandIn.ERROR, "no activity to show the ad on"));
        }
    }

    public boolean hasShown() {
        return shown;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}

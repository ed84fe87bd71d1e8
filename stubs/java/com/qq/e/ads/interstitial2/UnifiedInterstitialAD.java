/* Stand-in for the GDT (Tencent) ad SDK (not served): an interstitial ad; a load answers on the main thread (received for a
 * known position id, see standin.StandIn, else no ad); show puts the plain ad full screen and reports opened,
 * exposure (and video start), click, and on close (video complete then) closed. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.ad.comm.util.AdError;
import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final int ecpm = StandIn.ecpm();
    private final Map<String, Object> extraInfo = new HashMap<>();
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        StandIn.load(posId, listener::onADReceive, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        boolean shown = StandIn.showFullScreen(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, listener::onADClicked, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
        if (!shown) {
            listener.onRenderFail();
        }
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public void destroy() {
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

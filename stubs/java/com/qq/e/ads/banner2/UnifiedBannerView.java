/* Stand-in for the GDT (Tencent) ad SDK (not served): a banner view; loadAD answers on the main thread: for a known position id
 * (see standin.StandIn) it holds the plain ad view with a "Close" control and reports received, exposure once
 * on screen, click, and closed on "Close" (leaving its parent); else no ad. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.ad.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private final UnifiedBannerADListener listener;
    private final int ecpm = StandIn.ecpm();
    private final Map<String, Object> extraInfo = new HashMap<>();

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> tags, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        StandIn.load(posId, () -> {
            removeAllViews();
            addView(StandIn.adView(getContext(), listener::onADClicked, () -> {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                listener.onADClosed();
            }));
            StandIn.onAttached(this, listener::onADExposure);
            listener.onADReceive();
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
        removeAllViews();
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

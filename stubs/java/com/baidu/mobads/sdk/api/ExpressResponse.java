/* Stand-in for the Baidu Mobads ad SDK (not served): a loaded express (ready-drawn) ad; render() answers on the main thread,
 * its view is the plain ad view, reporting exposure once on screen and clicks. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

import standin.StandIn;

public class ExpressResponse {

    private final Context context;
    private final int ecpm = StandIn.ecpm();
    private View adView;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandIn.post(() -> {
            View view = getExpressAdView();
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = StandIn.adView(context, () -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            }, null, () -> {
                if (listener != null) {
                    listener.onAdExposed();
                }
            });
        }
        return adView;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 0;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void biddingSuccess(String secondEcpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void bindInteractionActivity(Activity activity) {
    }
}

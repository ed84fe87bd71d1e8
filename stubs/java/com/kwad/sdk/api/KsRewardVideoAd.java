/* Stand-in for the Kuaishou ad SDK (not served): a loaded rewarded video ad; shows the plain ad full screen and
 * reports play start, click, and on close play end, reward, then page dismiss. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.KsExtraRewardType;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

public class KsRewardVideoAd {

    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(@KsExtraRewardType int extraRewardType);
    }

    public boolean isAdEnable() {
        return true;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        boolean shown = StandIn.showFullScreen(activity, () -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
        if (!shown && listener != null) {
            listener.onVideoPlayError(StandIn.ERROR, 0);
        }
    }
}

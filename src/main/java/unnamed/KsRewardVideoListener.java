/*
 * Receives reward-video load callbacks from the KS SDK and forwards each one to static helpers on
 * the RewardVideoAdImpl it was built with. An error is recorded and finished, and then a failure
 * text made from the code and message is reported. A load keeps the first non-null ad and signals
 * that it loaded; otherwise it resets the load state and reports a failure.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

class KsRewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    final RewardVideoAdImpl worker;

    KsRewardVideoListener(RewardVideoAdImpl worker) {
        this.worker = worker;
    }

    /**
     * The error callback is recorded and finished on the worker before the failure is reported.
     * The failure text is the numeric code followed by msg.
     */
    @Override
    public void onError(int code, String msg) {
        RewardVideoAdImpl.recordErrorCallback(worker);
        StringDecoder.decode("");
        StringDecoder.decode("");
        RewardVideoAdImpl.finishErrorCallback(worker);

        String error = StringHelper.concat("", StringHelper.newBuilderInt(code), msg);
        RewardVideoAdImpl.notifyLoadFailed(worker, error);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only the first list entry is used; a null list, an empty list or a null first entry all take
     * the failure path.
     */
    @Override
    public void onRewardVideoAdLoad(
            @Nullable List<KsRewardVideoAd> rewardVideoAds) {
        RewardVideoAdImpl.recordLoadCallback(worker);
        StringDecoder.decode("");

        if (rewardVideoAds != null && rewardVideoAds.size() > 0 && rewardVideoAds.get(0) != null) {
            RewardVideoAdImpl.setRewardVideoAd(worker, rewardVideoAds.get(0));
            worker.applyPlacementRequestId(RewardVideoAdImpl.getRewardVideoAd(worker).getMediaExtraInfo());
            if (RewardVideoAdImpl.getAdListener(worker) != null) {
                RewardVideoAdImpl.getLoadListener(worker).onAdLoaded();
            }
        } else {
            RewardVideoAdImpl.resetLoadState(worker);
            RewardVideoAdImpl.notifyLoadFailedWithMessage(worker, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onRewardVideoResult(
            @Nullable List<KsRewardVideoAd> adList) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}

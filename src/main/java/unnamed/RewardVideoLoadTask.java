package unnamed;

import com.kwad.sdk.api.KsAdSDK;

/**
 * 发起快手激励视频广告请求
 */
public final class RewardVideoLoadTask implements Runnable {

    private final RewardVideoAdImpl worker;

    public RewardVideoLoadTask(RewardVideoAdImpl worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(worker.buildScene().build(), new KsRewardVideoListener(worker));
    }
}

/*
 * Keeps all loading and showing from GdtRewardVideoWorker and only fixes the source type this
 * worker reports.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoFallbackAd extends GdtRewardVideoWorker {

    public RewardVideoFallbackAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, bidId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Fixed to REWARD_VIDEO, so this fallback reports the reward-video type whatever position
        // or source it is built with.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }

}

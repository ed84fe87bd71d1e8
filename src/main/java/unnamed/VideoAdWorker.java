package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲激励视频广告
 */
public class VideoAdWorker extends RewardVideoWorker3 {

    /**
     * 视频加载最长等待时间，单位秒；0 为按广告位配置的等待时间
     */
    protected int delayTime;

    public VideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionName);
    }

    @Override
    public void load() {
        if (delayTime > 0) {
            setBestWaiting(delayTime * 1000L);
        }
        super.load();
    }
}

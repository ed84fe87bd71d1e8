/*
 * Makes a video ad worker that behaves like its parent except for a fixed delay value of 45, set
 * once the parent constructor has finished.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class DelayedVideoAdWorker extends VideoAdWorker {
    public DelayedVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionId,
            IAdListener adListener, AdWorkerParams adWorkerParams, String trackPositionId) {
        super(context, adSource, positionId, adListener, adWorkerParams, trackPositionId);
        // The parent constructor has already run when this line executes, so any use of delayTime
        // inside that constructor still sees the inherited value.
        delayTime = 45;
    }
}

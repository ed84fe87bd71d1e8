/*
 * A native ad worker that differs from BaseNativeAdWorker only in how it is shown: showing hands
 * the Activity to the inherited renderNativeInteraction. The constructor passes every argument
 * through unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class NativeInteractionWorker extends BaseNativeAdWorker {

    public NativeInteractionWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener iAdListener, AdWorkerParams adWorkerParams, String rewardTipsContent) {
        super(ctx, source, positionConfigItem, iAdListener, adWorkerParams, rewardTipsContent);
    }


    @Override
    protected void doShow(Activity activity) {
        // No view or state is prepared here; all rendering is left to the base method.
        renderNativeInteraction(activity);
    }
}

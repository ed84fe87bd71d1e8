/*
 * Interstitial-type ad source that reuses BaseInteractionSource for loading and listener handling
 * and only chooses how to show and what type to report. Showing is passed straight to the base
 * class's native interaction rendering, and the reported type is always INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class InteractionSource extends BaseInteractionSource {

    /**
     * All arguments go unchanged to the base class, which owns the listener, position config and
     * worker parameters.
     */
    public InteractionSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adPositionId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Rendering is delegated wholesale, so visual behaviour changes belong in
        // renderNativeInteraction.
        renderNativeInteraction(activity);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This type is how callers tell this source apart from other ad kinds.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSourceType;
    }
}

/*
 * Deprecated banner loader that never requests an ad itself: once initialisation finishes it
 * records a failed load and calls loadNext. When asked to show, it only makes the banner container
 * from the worker params visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * banner填充类
 */
@Deprecated
public class BannerAdLoader extends AdLoader {
    private AtomicBoolean isResume = new AtomicBoolean(false);

    public BannerAdLoader(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams,
                          String requestId) {
        super(context, sdkSupplier, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCache() {
        // Tells the base loader that results from this loader cannot be cached.
        return false;
    }

    @Override
    protected void loadAfterInit() {
        // The failure stat with code -100 is recorded before loadNext is called, so it is logged
        // before control passes on.
        loadFailStat(-100, StringDecoder.decode(""));
        loadNext();
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void doShow(Activity activity) {
        // Assumes the worker params hold a non-null banner container; nothing is added to it here.
        ViewGroup bannerContainer = params.getBannerContainer();
        bannerContainer.setVisibility(View.VISIBLE);
    }
}

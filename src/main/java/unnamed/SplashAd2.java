/*
 * Runs the ExpressInterstitialAdapter flow, forwarding every constructor argument unchanged, but
 * reports the ad source type as SPLASH.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SplashAd2 extends ExpressInterstitialAdapter {

    public SplashAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sdkItem,
                     IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, adSource, sdkItem, adWorkerListener, adWorkerParams, adUnitId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This override is the only member beyond the constructor, so any parent logic that
        // branches on getAdSourceType treats this ad as a splash ad.
        AdSourceType type = AdSourceType.SPLASH;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return type;
    }
}

/*
 * Process-wide holder that passes a pending web interface binding and one ad data object to one
 * later reader. Each consume call returns the held value and clears it, so a second call returns
 * null until the value is set again.
 */
package unnamed;

import android.util.Pair;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.xm.ark.base.common.BaseWebInterface;

public class LaunchCache {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LaunchCache instance;

    private Pair<String, Class<? extends BaseWebInterface>> pendingWebInterface;
    private HudongAdData adData;

    public static LaunchCache getInstance() {
        if (instance == null) {
            synchronized (LaunchCache.class) {
                if (instance == null) {
                    instance = new LaunchCache();
                }
            }
        }
        return instance;
    }

    public void setWebInterface(String key, Class<? extends BaseWebInterface> cls) {
        // Replaces any earlier pending pair that was not yet consumed.
        pendingWebInterface = new Pair<>(key, cls);
    }

    public void setAdData(HudongAdData adData) {
        this.adData = adData;
    }

    public HudongAdData consumeAdData() {
        HudongAdData adData = this.adData;
        this.adData = null;
        return adData;
    }

    public Pair<String, Class<? extends BaseWebInterface>> consumeWebInterface() {
        Pair<String, Class<? extends BaseWebInterface>> pair = this.pendingWebInterface;
        this.pendingWebInterface = null;
        return pair;
    }
}

/*
 * Reacts to global config events by starting or tearing down one AdCacheNotifier, based on the
 * high-price unshown recycle switch in the frequency config. A value of 1 creates, initializes and
 * starts a notifier if none exists. Any other value stops the notifier, detaches it from the
 * process-state dispatcher and EventBus, and drops it. A null config or null frequency config
 * leaves the current state as it is.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheNotifier;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfigHolder;

public class GlobalConfigSubscriber {
    
    private AdCacheNotifier adCacheNotifier;
    
    
    
    /**
     * MAIN thread mode means this method, the only one touching adCacheNotifier, runs on the main
     * thread, so the field needs no locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(AdConfigHolder adConfig) {
        GlobalConfigBean config = adConfig.getConfig();
        if (config != null) {
            GlobalConfigBean.FrequencyConfig 
            pid_frequencyConfigMap 
            = config.adFrequencyConfig;
            if (pid_frequencyConfigMap != null) {
                if (pid_frequencyConfigMap.highPriceUnshowRecycleStatus == 1) {
                    
                    // Repeated events with the switch at 1 neither recreate nor restart an
                    // existing notifier.
                    if (adCacheNotifier == null) {
                        adCacheNotifier = new AdCacheNotifier();
                        adCacheNotifier.init();
                        adCacheNotifier.triggerStartCheck();
                    }
                } else {
                    
                    // The countdown stops first. The notifier is then removed from the foreground
                    // listeners and from EventBus, so it gets no further callbacks once dropped.
                    if (this.adCacheNotifier != null) {
                        this.adCacheNotifier.stopCountdown();
                        AdCacheNotifier notifier = this.adCacheNotifier;
                        Objects.requireNonNull(notifier);
                        ((ProcessStateDispatcher) ProcessStateDispatcher.getInstance()).removeListener(notifier);
                        EventBus.getDefault().unregister(notifier);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                    this.adCacheNotifier = null;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

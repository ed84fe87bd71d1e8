/*
 * Holds a global config bean with the wall-clock time it was wrapped and treats it as stale 24
 * hours later. The static getGlobalConfig reads the stored config from AdCacheStore, not from any
 * instance.
 */
package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class GlobalConfigCache {
    public long cacheTimestamp;

    /**
     * The no-arg form leaves cacheTimestamp at 0, which isExpired reports as expired.
     */
    public GlobalConfigCache() {
    }

    public GlobalConfigBean bean;

    public GlobalConfigCache(GlobalConfigBean bean) {
        this.bean = bean;
        this.cacheTimestamp = System.currentTimeMillis();
        if (SdkBootstrap.isDebugMode()) {
            logInfo();
        }
    }

    /**
     * 缓存的全局配置
     */
    public static GlobalConfigBean getGlobalConfig() {
        return AdCacheStore.loadGlobalConfig();
    }

    /**
     * 24 hours in milliseconds, which is 86,400,000.
     */
    public static final long EXPIRED_TIMESTAMP = 24 * 60 * 60 * 1000;

    public boolean isExpired() {
        long cur = System.currentTimeMillis();
        // A negative timestamp is treated as 0, so it also reads as expired.
        boolean expired = cur - Math.max(0, cacheTimestamp) >= EXPIRED_TIMESTAMP;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return expired;
    }

    private void logInfo() {
        Date date = new Date(cacheTimestamp + EXPIRED_TIMESTAMP);
        new SimpleDateFormat(StringDecoder.decode(""), Locale.SIMPLIFIED_CHINESE).format(date);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

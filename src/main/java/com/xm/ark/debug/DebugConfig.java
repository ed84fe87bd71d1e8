package com.xm.ark.debug;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 调试设置：调试模式下改写的值（如版本号）存在这里
 */
public class DebugConfig {

    private static volatile DebugConfig instance;

    private final SharePrefenceUtils prefs;

    private DebugConfig() {
        prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
    }

    public static DebugConfig getInstance() {
        if (instance == null) {
            synchronized (DebugConfig.class) {
                if (instance == null) {
                    instance = new DebugConfig();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}

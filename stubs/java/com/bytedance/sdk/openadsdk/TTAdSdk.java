/* Stand-in for the CSJ/Pangle ad SDK (not served): the entry point; init reports success on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandIn;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        StandIn.post(callback::success);
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}

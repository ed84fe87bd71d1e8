/* Stand-in for the GDT (Tencent) ad SDK (not served): the entry point; init keeps track of the resumed activity, on which
 * ads that are shown without one appear; the buyer id for bidding is an id kept per install. */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

import standin.StandIn;

public class GDTAdSdk {

    private static Context appContext;

    public static void init(Context context, String appId) {
        appContext = context.getApplicationContext();
        StandIn.trackActivities(context);
    }

    public static AdManager getGDTAdManger() {
        return new AdManager();
    }

    public static class AdManager {

        AdManager() {
        }

        /** Null before init. */
        public String getBuyerId(Map<String, Object> params) {
            return appContext == null ? null : StandIn.deviceId(appContext, "gdt.buyerId");
        }
    }
}

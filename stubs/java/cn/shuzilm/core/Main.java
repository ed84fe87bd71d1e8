/* Stand-in for the ShuMeng device-id SDK (not served): hands each id (made once per install and kept, see
 * standin.StandIn) to the listener on the main thread. */
package cn.shuzilm.core;

import android.content.Context;

import standin.StandIn;

public class Main {

    public static void init(Context context, String apiKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        String id = StandIn.deviceId(context, "shumeng.openAnmsId");
        StandIn.post(() -> listener.handler(id));
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        String id = StandIn.deviceId(context, "shumeng.queryId");
        StandIn.post(() -> listener.handler(id));
    }
}

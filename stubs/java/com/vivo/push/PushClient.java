/* Stand-in for the vivo push SDK (not served): no push; turning push on reports success at once, and the
 * registration id is an id made once per install and kept (see standin.StandIn). */
package com.vivo.push;

import android.content.Context;

import standin.StandIn;

public class PushClient {

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return StandIn.deviceId(context, "vivo.regId");
    }
}

/* Stand-in for the MSA OAID device-id SDK (not served): InitSdk reports, on the main thread, that an OAID is
 * supported and supplies one (an id made once per install and kept, see standin.StandIn). */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import standin.StandIn;

public class MdidSdkHelper {

    /** Returns 0: the request is under way. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        Context appContext = context.getApplicationContext();
        StandIn.post(() -> listener.OnSupport(true, () -> StandIn.deviceId(appContext, "msa.oaid")));
        return 0;
    }
}

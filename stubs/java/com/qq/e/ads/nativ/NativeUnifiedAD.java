/* Stand-in for the GDT (Tencent) ad SDK (not served): the native ad loader; loadData answers on the main thread with the
 * asked number of ads for a known position id (see standin.StandIn), else no ad. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.ad.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this(context, posId, listener);
    }

    public void loadData(int count) {
        StandIn.load(posId, () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(ads);
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }
}

/*
 * A Volley success listener that receives a Kuaishou S2S bidding protobuf response and forwards it
 * to an ICommonRequestListener.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public final class S2SBiddingResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object obj) {
        ICommonRequestListener iCommonRequestListener = this.listener;
        // The cast throws ClassCastException if the request was not set up to parse into
        // KuaiShouS2SBiddingBean.Resp.
        KuaiShouS2SBiddingBean.Resp resp = (KuaiShouS2SBiddingBean.Resp) obj;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(resp);
        // The same object is forwarded unchanged, and any exception from onSuccess propagates into
        // Volley's delivery.
        iCommonRequestListener.onSuccess(resp);
    }

    public S2SBiddingResponseListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}

/*
 * Receives a bidding response from Volley, treats it as a CSJS2SBiddingBean.Resp and passes it to
 * the wrapped ICommonRequestListener's onSuccess; the JsonFormat text rendering of the response is
 * computed but not kept.
 */
package unnamed;

import com.android.volley.Response;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.csjcore.bidding.pb.CSJS2SBiddingBean;

import com.quavafen.callshow.StringDecoder;

public final class BiddingResponseListener implements Response.Listener {

    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object obj) {
        ICommonRequestListener iCommonRequestListener = this.listener;
        // Throws ClassCastException if Volley delivers any other type, before the listener is
        // reached.
        CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) obj;
        StringDecoder.decode("");
        StringDecoder.decode("");
        JsonFormat.printToString(resp);
        // A null listener makes this call throw NullPointerException.
        iCommonRequestListener.onSuccess(resp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public BiddingResponseListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}

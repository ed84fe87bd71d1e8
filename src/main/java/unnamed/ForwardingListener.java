/*
 * Volley listener that holds a BiddingAdLoader; onResponse treats the response as a String and
 * requires a non-null handler.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ForwardingListener implements Response.Listener {
    public final BiddingAdLoader handler;

    @Override
    public final void onResponse(Object response) {
        // 请求结果回调
        BiddingAdLoader handler = this.handler;
        // A response that is not a String throws ClassCastException.
        String result = (String) response;
        Objects.requireNonNull(handler);
        StringDecoder.decode("");
    }

    public ForwardingListener(BiddingAdLoader biddingAdLoader) {
        this.handler = biddingAdLoader;
    }
}

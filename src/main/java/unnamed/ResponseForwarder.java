/*
 * Volley success listener bound to a BiddingAdLoader: onResponse casts the payload to String and
 * requires the handler to be non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class ResponseForwarder implements Response.Listener {

    public final BiddingAdLoader handler;

    @Override
    public final void onResponse(Object result) {
        BiddingAdLoader handler = this.handler;
        // Throws ClassCastException if the request delivers anything other than a String.
        String response = (String) result;
        Objects.requireNonNull(handler);
        StringDecoder.decode("");
        StringDecoder.decode("");

    }

    public ResponseForwarder(BiddingAdLoader handler) {
        this.handler = handler;
    }
}

/*
 * Volley listener bound to a BiddingAdLoader that casts the response to String and checks that the
 * loader is non-null, but does not pass the body on.
 */
package unnamed;

import com.android.volley.Response;

import java.util.Objects;

import com.quavafen.callshow.StringDecoder;

public final class StringResponseListener implements Response.Listener {

    public final BiddingAdLoader handler;

    @Override
    public final void onResponse(Object obj) {
        BiddingAdLoader biddingAdLoader = this.handler;
        String str = (String) obj;
        // Throws NullPointerException when the listener was built with a null loader.
        Objects.requireNonNull(biddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public StringResponseListener(BiddingAdLoader biddingAdLoader) {
        this.handler = biddingAdLoader;
    }
}

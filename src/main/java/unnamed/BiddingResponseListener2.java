/*
 * A Volley success listener tied to one KuaishouBiddingAdLoader: each response is cast to String
 * and the loader is checked for null, and neither value is used further.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class BiddingResponseListener2 implements Response.Listener {
    public final KuaishouBiddingAdLoader target;

    @Override
    public final void onResponse(Object obj) {
        KuaishouBiddingAdLoader kuaishouBiddingAdLoader = this.target;
        // The cast throws ClassCastException if Volley delivers anything other than a String.
        String str = (String) obj;
        // A null loader passed to the constructor fails only here, when the first response
        // arrives.
        Objects.requireNonNull(kuaishouBiddingAdLoader);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public BiddingResponseListener2(KuaishouBiddingAdLoader kuaishouBiddingAdLoader) {
        this.target = kuaishouBiddingAdLoader;
    }
}

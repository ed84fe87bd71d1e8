/*
 * Volley error callback tied to a KuaishouBiddingAdLoader. When a request fails, it throws if the
 * owner is null, does not read the VolleyError, and calls nothing on the owner.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

public final class RequestErrorHandler implements Response.ErrorListener {
    public final KuaishouBiddingAdLoader owner;

    public RequestErrorHandler(KuaishouBiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(owner);
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
    }
}

/*
 * Volley error callback tied to a BiddingAdLoader. When a request fails, it throws if the owner is
 * null and does not read the VolleyError.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

public final class RequestErrorListener implements Response.ErrorListener {
    public final BiddingAdLoader owner;

    public RequestErrorListener(BiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(owner);
        com.quavafen.callshow.StringDecoder.decode("");
    }
}

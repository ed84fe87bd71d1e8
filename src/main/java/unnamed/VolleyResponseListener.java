/*
 * Volley string-response listener that keeps an AbstractBiddingAdLoader in a public final field;
 * onResponse itself makes only two StringDecoder.decode calls.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

public final class VolleyResponseListener
            implements Response.Listener<String> {

        public final AbstractBiddingAdLoader owner;

        public VolleyResponseListener(AbstractBiddingAdLoader owner) {
            this.owner = owner;
        }

        @Override
        public final void onResponse(String responseString) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
}

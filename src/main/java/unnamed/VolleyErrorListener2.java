/*
 * Volley error listener that keeps the loader given to its constructor; its error callback ignores
 * the error and changes nothing on that loader.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

public final class VolleyErrorListener2 implements Response.ErrorListener {

    public VolleyErrorListener2(final KuaishouBiddingAdLoader _targetLoader) {
        targetLoader = _targetLoader;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public final KuaishouBiddingAdLoader targetLoader;
}

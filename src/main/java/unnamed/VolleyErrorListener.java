/*
 * Adapts Volley error callbacks to the listener by passing only the error's message to onFail. The
 * rest of the VolleyError, including any response details, is dropped, and the message may be
 * null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onFail(volleyError.getMessage());
    }

    public VolleyErrorListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}

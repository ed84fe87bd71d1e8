package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 竞败通知请求失败
 */
public final class LossErrorListener implements Response.ErrorListener {
    public final AbstractBiddingAdLoader owner;

    public LossErrorListener(AbstractBiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }
}

package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 无广告时竞败通知请求失败
 */
public final class ErrorListenerAdapter implements Response.ErrorListener {
    public final BiddingAdLoader owner;

    public ErrorListenerAdapter(BiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }
}

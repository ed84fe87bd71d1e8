package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 竞败通知请求成功
 */
public final class StringResponseListener2 implements Response.Listener {
    public final KuaishouBiddingAdLoader owner;

    public StringResponseListener2(KuaishouBiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }
}

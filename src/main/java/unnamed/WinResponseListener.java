package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

/**
 * 竞胜通知请求成功
 */
public final class WinResponseListener implements Response.Listener {
    public final AbstractBiddingAdLoader owner;

    public WinResponseListener(AbstractBiddingAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        Objects.requireNonNull(owner);
        StringDecoder.decode("");
    }
}

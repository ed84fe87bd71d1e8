/*
 * A Volley error listener tied to an AbstractBiddingAdLoader. On error it only checks that the
 * loader is non-null, throwing NullPointerException if it is not, and ignores the VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class VolleyErrorListener3 implements Response.ErrorListener {
  public final AbstractBiddingAdLoader holder;

  public VolleyErrorListener3(AbstractBiddingAdLoader holder) {
    this.holder = holder;
  }

  @Override
  public final void onErrorResponse(VolleyError it) {
    Objects.requireNonNull(holder);
    StringDecoder.decode("");
  }
}

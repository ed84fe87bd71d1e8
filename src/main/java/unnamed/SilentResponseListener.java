/*
 * A shared, stateless Volley success listener. It casts each response to JSONObject, which throws
 * ClassCastException for any other type, and otherwise ignores the result.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

public final class SilentResponseListener implements Response.Listener {
  public static final SilentResponseListener INSTANCE = new SilentResponseListener();

  private SilentResponseListener() {
  }

  @Override
  public final void onResponse(Object it) {
    JSONObject response = (JSONObject) it;
    if (StringHelper.timestampAfterCheck("", "") < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
}

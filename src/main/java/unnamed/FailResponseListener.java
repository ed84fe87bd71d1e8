package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 上报失败时不做处理
 */
public enum FailResponseListener implements Response.ErrorListener {
    INSTANCE;

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

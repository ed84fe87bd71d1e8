/*
 * Network controller for stat requests. It supplies a decoded function name to the base controller
 * and sends a GET request built from the given params.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class StatNetController extends BaseNetController {

    protected StatNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    protected void requestData(String params, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorLisener) {
        // The params are combined into a path that getUrl turns into the full request address.
        String url = getUrl(StringHelper.concat("", new StringBuilder(), params));
        JSONObject jsonObject = new JSONObject();

        // The JSON object passed with the GET request is empty; the response goes to listener and
        // any failure goes to errorLisener.
        requestBuilder()
                .Url(url)
                .Json(jsonObject)
                .Success(listener)
                .Fail(errorLisener)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}

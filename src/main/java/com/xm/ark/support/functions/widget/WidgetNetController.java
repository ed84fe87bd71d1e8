/*
 * Issues the widget data request through the base network controller. requestData resolves its URL
 * via getUrl and sends a GET carrying an empty JSON object, handing the response to the given
 * success or error listener.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    WidgetNetController(Context context) {
        super(context);
    }

    private final String className = this.getClass().getSimpleName();

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        // An exception while building or sending is only printed, so in that case neither listener
        // is called and the caller gets no result.
        try {
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

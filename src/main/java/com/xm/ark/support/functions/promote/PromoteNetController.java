/*
 * Sends the POST that asks the server for a promotion's link, as the network side of
 * PromoteManager. The URL comes from getUrl with a decoded endpoint key. The body carries the
 * product id from the scene-ad module service and the promotion id. Results go straight to the
 * listeners passed in.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String endpointKey = StringDecoder.decode("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }



    protected void getPromoteLink(final int promoteId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(endpointKey);
        try {
            JSONObject reqJSON = new JSONObject();
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            reqJSON.put(StringDecoder.decode(""), service.getPrdId());
            reqJSON.put(StringDecoder.decode(""), promoteId);
            // If building the body throws, for example a JSON error or a failing service lookup,
            // the exception is only printed and neither listener is called.
            requestBuilder().Url(url).Json(reqJSON).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

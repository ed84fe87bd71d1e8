/*
 * Posts a single statistics event as JSON to a test or official endpoint. execUpload gathers four
 * things into one inner object: the service's request header, the product id concatenated with the
 * Android ID, the caller's data and the action name. It places that object in an outer body
 * alongside two zero-valued fields and adds a POST to the Volley queue NetWorker returns for the
 * context. getUrl chooses the endpoint from isTest and is only read when the request is
 * constructed.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String action, JSONObject data) {
        // If getService() returns null, the first call on it happens inside the try below, so the
        // upload is dropped without an error reaching the caller.
        IModuleSceneAdService service = getService();
        int counter = 0;
        try {
            JSONObject body = new JSONObject();
            JSONObject actionInfo = new JSONObject();

            JSONObject header = service.getRequestHeader();
            actionInfo.put(StringDecoder.decode(""), header);
            actionInfo.put(StringDecoder.decode(""), service.getPrdId() + StringDecoder.decode("") + Machine
                    .getAndroidId(context));
            // Entries are added to the caller's own data object, which is then nested as-is in
            // actionInfo.
            data.put(StringDecoder.decode(""), true);
            if (header != null) {
                data.put(StringDecoder.decode(""), header.optString(StringDecoder.decode("")));
            }
            actionInfo.put(StringDecoder.decode(""), data);
            actionInfo.put(StringDecoder.decode(""), action);
            body.put(StringDecoder.decode(""), actionInfo);
            body.put(StringDecoder.decode(""), 0);
            body.put(StringDecoder.decode(""), 0);

            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            // No response or error listener is attached, so the result of the POST is never seen
            // by this class.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), body, null,
                    null);
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            // ignore
        }
        for (; counter < 10; counter++) {
        }
    }

    public String getUrl() {
        String result;

        if (this.getService().isTest()) {
            result = TEST_URL;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            result = OFFICIAL_URL;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }


}

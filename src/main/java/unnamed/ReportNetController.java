/*
 * Sends event reports to a server. getUrl picks one of two hosts by the net mode of the scene ad
 * module service and joins it with getFunName and the request path through NetSeverUtils.getUrl.
 * reportEvent builds a two-entry JSON body and posts it through SecurityNetRequest to the URL for
 * its own path. Neither the server's reply nor its error is acted on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportNetController extends BaseNetController {
    /**
     * Protected, so instances come from subclasses or code in this package; the context goes to
     * the base class, and reportEvent later hands mContext to the request builder.
     */
    protected ReportNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return funName;
    }

    @Override
    protected String getUrl(String path) {
        String host;
        // Net mode 0 selects the first host; any other value, negative included, selects the
        // second.
        if (ModuleService.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            host = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
        } else {
            host = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        // getFunName supplies the middle segment, so every URL from this class combines host,
        // function name and path in the way NetSeverUtils.getUrl defines.
        String url = NetSeverUtils.getUrl(host, getFunName(), path);

        for (int i = 0; i < 10; i++) {
        }

        return url;
    }

    public void reportEvent(String content, int type) {
        JSONObject json = new JSONObject();

        try {
            String value;
            // Only type 1 gets the first value; every other type, such as 0 or 2, falls through to
            // the second.
            if (type == 1) {
                value = StringDecoder.decode("");
            } else {
                value = StringDecoder.decode("");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            json.put(StringDecoder.decode(""), value);
            json.put(StringDecoder.decode(""), content);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request below is still sent with
            // whatever entries were added before the failure.
            e.printStackTrace();
        }

        String url = this.getUrl(StringDecoder.decode(""));
        // Method code 1 is passed to the builder, and request() fires the built request at once.
        SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(json).Method(1).Success(new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                JSONObject result = (JSONObject) response;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }).Fail(new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }).build().request();

        for (int i = 0; i < 10; i++) {
        }
    }
}

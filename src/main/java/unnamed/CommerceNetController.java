/*
 * Sends one kind of JSON request to the commerce host through the BaseNetController request
 * builder. A single instance is created lazily by the holder class. getUrl joins the commerce
 * host, the decoded function name and an API path. postJsonRequest builds a body with the type, an
 * optional package name and the common parameters, then sends it with the SilentResponseListener
 * and FailResponseListener instances.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.SdkBootstrap;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {

    protected CommerceNetController(){
        super(SdkBootstrap.getApplication());
    }

    /**
     * Holder idiom: the JVM initialises InstanceHolder on the first call, so exactly one
     * controller is created, without locking.
     */
    public static CommerceNetController getInstance(){
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return InstanceHolder.instance;
    }

    @Override
    protected String getFunName() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // This value is the middle segment that getUrl places between the host and the API path.
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String apiPath) {
        for (int i = 0; i < 10; i++) {

        }
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), apiPath);
    }

    public void postJsonRequest(String type, String pkgName, String commonParams) {

        // The API path is itself decoded, so every call goes to the same endpoint.
        String apiPath = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(""),type);

            // The package name field is left out when the name is null or empty.
            if(!TextUtils.isEmpty(pkgName)){
                jsonObject.put(StringDecoder.decode(""),pkgName);
            }
            jsonObject.put(StringDecoder.decode(""), commonParams);

            // Any exception while building or sending is printed and swallowed, so the caller gets
            // no failure signal.
            requestBuilder()
                    .Url(apiPath)
                    .Json(jsonObject)
                    .Success(SilentResponseListener.INSTANCE)
                    .Fail(FailResponseListener.INSTANCE)
                    .Method(1)
                    .build().request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private static class InstanceHolder {
        private static final CommerceNetController instance = new CommerceNetController();
    }

}

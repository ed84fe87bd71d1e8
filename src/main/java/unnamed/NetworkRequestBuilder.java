/*
 * A fluent request builder. get or post records the method code and URL, addParam collects
 * parameters, and request packs them into RequestParams for the NetworkClient singleton. get or
 * post must come before request; otherwise the code is 0 and the URL is null.
 */
package unnamed;

import android.os.Build;

import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.core.RequestExecutor;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class NetworkRequestBuilder implements RequestBuilder {

    /**
     * Holds 1 for GET and 2 for POST, as set by get and post.
     */
    private int code;

    private String url;

    /**
     * Created on the first addParam and kept across request calls, so parameters from an earlier
     * request are sent again by the next request on the same builder.
     */
    private HashMap<String, Object> params;

    private void setRequestTarget(int code, String url) {
        this.code = code;
        this.url = url;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public <T> RequestExecutor request(IResponse<T> response) {
        RequestParams reParams = new RequestParams(code, url, null, params);
        RequestExecutor executor = NetworkClient.getInstance().execute(reParams, response);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return executor;
    }

    public RequestBuilder post(String url) {
        setRequestTarget(2, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    public RequestBuilder get(String url) {
        setRequestTarget(1, url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    @Override
    public RequestBuilder addParam(String name, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        // A repeated name replaces its earlier value.
        params.put(name, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }
}

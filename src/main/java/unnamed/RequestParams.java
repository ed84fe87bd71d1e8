package unnamed;

import java.util.HashMap;

/**
 * What the network layer sends: method (1 GET, 2 POST), url, headers and body values.
 */
public class RequestParams {
    private final int method;
    private final String url;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> params;

    public RequestParams(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}

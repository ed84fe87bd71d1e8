/*
 * String request that decodes the response body with one fixed, named charset instead of the
 * charset declared in the response headers. It falls back to the platform default when that name
 * is unsupported, and it keeps Volley's cache-header parsing.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {
    public UTF8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset name is fixed rather than read from Content-Type, so a header that
            // declares another encoding is ignored.
            parsed = new String(response.data, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            // For an unsupported charset name, the body is decoded with the platform default, so a
            // response is still delivered instead of an error.
            parsed = new String(response.data);
        }

        Response<String> net = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return net;
    }
}

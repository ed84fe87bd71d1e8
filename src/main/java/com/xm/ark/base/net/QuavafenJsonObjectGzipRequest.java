/*
 * Sends the same JSON envelope request as its parent, but gzip-compresses the body and adds one
 * header. Response unzipping, header-string handling and status-code checks are all inherited
 * unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String str, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, str, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String str, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, str, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        // Compresses exactly the bytes the parent would have sent, so the server has to gunzip the
        // body before it can parse the JSON.
        byte[] gZIPBytes = FileUtil.getGZIPBytes(super.getBody());
        for (int i = 0; i < 10; i++) {}
        return gZIPBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // copy, since the inherited headers may be an immutable map
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // Adds one fixed decoded header pair on top of the inherited headers; put replaces any
        // inherited header that has the same name.
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
        return headers;
    }
}

/*
 * Volley request for a JSON status envelope. parseNetworkResponse unzips and parses the body on a
 * worker thread, then deliverResponse compares the envelope's status code with the expected
 * success code. A match hands the inner data object to the listener; any other code becomes a
 * QuavafenServerError sent to the error listener. A header string given at construction is sent as
 * one header value; when it is empty, the parent's headers are used.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

/**
 * JSON request whose response carries a status code and a data object.
 */
public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * Status code that counts as success in deliverResponse; it defaults to STATUS_SUCCESS (0)
     * unless a constructor passes another value.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * Whole header string, sent as a single header value; the constructor may strip one key from
     * it first.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, str, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * Known envelope status values; deliverResponse compares the returned code only against
     * mSuccessCode.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;


    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = str;
        // If the header string parses as a JSON object containing a certain decoded key, that key
        // is removed and the object re-serialized so the key is not sent. Invalid JSON, or a
        // missing key, leaves the original string unchanged.
        try {
            JSONObject headerJson = new JSONObject(str);
            if (headerJson.has(StringDecoder.decode(""))) {
                headerJson.remove(StringDecoder.decode(""));
                mHeaderStr = headerJson.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSuccessCode = successCode;
    }

    @Override
    protected void deliverResponse(JSONObject jsonObject) {
        StringBuilder builder = StringHelper.newBuilderTouch("");
        builder.append(StringDecoder.decode("")).append(jsonObject).toString();

        try {
            // A missing or non-numeric status field makes optInt return 0, so with the default
            // success code 0 such a response counts as success.
            int returnCode = jsonObject.optInt(StringDecoder.decode("QkBZREVA"));
            if (returnCode == mSuccessCode) {
                // Only the inner object under the decoded data key reaches the listener; if that
                // key is missing or not an object, optJSONObject yields null and the listener
                // receives null.
                super.deliverResponse(jsonObject.optJSONObject(StringDecoder.decode("")));
            } else {
                // Any code other than the success code, for example -3 when the success code is 0,
                // becomes a QuavafenServerError carrying that code and the envelope's message
                // text.
                String message = jsonObject.optString(StringDecoder.decode(""));
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(returnCode);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }

            // Unexpected failures become a ParseError that keeps the original stack trace, so the
            // error listener still gets one callback instead of nothing.
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public String getBodyContentType() {
        String contentType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return contentType;
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string replaces all parent headers: the returned map holds only this
        // one entry.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headMap = new HashMap<>();
            headMap.put(StringDecoder.decode(""), mHeaderStr);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return headMap;
        } else {
            Map<String, String> headers = super.getHeaders();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return headers;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> net;
        try {
            byte[] data = response.data;
            // The raw body is unzipped before JSON parsing. Any failure, including invalid JSON,
            // returns a ParseError response, and deliverResponse is then not called.
            String jsonString = FileUtil.getUnZipString(data);
            net = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> jsonResponse = Response.error(new ParseError(e));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return jsonResponse;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return net;
    }
}

/*
 * Builds requests whose JSON body is encrypted and whose response is decrypted. The builder
 * rejects a missing URL and defaults empty data. createRequest wraps the processed JSON in a
 * SecurityJsonObjectRequest, which encrypts the body and decrypts the reply in
 * parseNetworkResponse. Its deliverResponse then unwraps the status envelope: success passes the
 * data field on as text, and other codes become a QuavafenServerError. The retry policy comes from
 * the parent's setting or falls back to a fixed default.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder) {
        super(requestBuilder);
        // Every request built this way uses success code 0, overriding whatever the parent
        // constructor set; SecurityJsonObjectRequest compares the envelope code against it.
        this.mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;

    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject processedRequest) {
        Response.Listener<JSONObject> responseListener = new SecurityJsonResponseListener(this, headerStr);
        Response.ErrorListener errorListener = new SecurityRequestErrorListener(this, headerStr);

        SecurityJsonObjectRequest request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, processedRequest, headerStr, responseListener, errorListener, mSuccessCode);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Fallback policy of a 30000 ms timeout, 1 retry and backoff multiplier 1.0. Volley
            // adds timeout × multiplier on each retry, so the second attempt waits 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }

        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }

            StringHelper.concat("", "",
                    "", "");
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return request;
    }

    /**
     * Request whose body is the encrypted JSON string and whose parsed result is the decrypted
     * text. Because JsonRequest is used as a raw type, delivery arrives through the Object
     * overload of deliverResponse.
     */
    static class SecurityJsonObjectRequest extends JsonRequest {

        private String mHeaderStr;

        public static final int STATUS_SUCCESS = 0;

        private int mSuccessCode = STATUS_SUCCESS;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // The body is encrypted once here and handed to JsonRequest. The caller's listeners
            // are wrapped in a JsonParseResponseListener, so the String delivered later goes to
            // that wrapper, not straight to the caller.
            super(method, url, EncodeUtils.encryptSecure(jsonRequest.toString()), new JsonParseResponseListener(listener, errorListener), errorListener);

            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encryptSecure(jsonRequest.toString());
            }

            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            // Same key stripping as in QuavafenJsonObjectRequest: a JSON header string loses one
            // decoded key, and a non-JSON string is kept unchanged.
            try {
                JSONObject headerJson = new JSONObject(headerStr);
                if (headerJson.has(StringDecoder.decode(""))) {
                    headerJson.remove(StringDecoder.decode(""));
                    mHeaderStr = headerJson.toString();
                }
            } catch (JSONException e) {
                // header string is not JSON; keep it as it is
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            Response<String> parsed;
            try {
                // The body bytes are turned into text with the platform default charset and then
                // decrypted; a decryption or decoding failure becomes a ParseError response.
                String jsonString = new String(response.data);

                jsonString = EncodeUtils.decryptPayload(jsonString);
                parsed = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<String> errorResponse = Response.error(new ParseError(e));
                for (int i = 0; i < 10; i++) {}
                return errorResponse;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return parsed;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string replaces all parent headers with this single entry;
            // otherwise the parent's headers are returned unchanged.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put(StringDecoder.decode(""), mHeaderStr);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return headerMap;
            } else {
                Map<String, String> headers = super.getHeaders();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return headers;
            }
        }

        /**
         * Runs on the delivery thread after parseNetworkResponse and reads the decrypted text as
         * the status envelope.
         */
        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            try {
                JSONObject rootObject = new JSONObject(response);
                // A missing status field gives 0 through optInt, which matches the fixed success
                // code of 0 set by SecurityNetRequest.
                int returnCode = rootObject.optInt(StringDecoder.decode(""));
                if (returnCode == mSuccessCode) {
                    // On success the data field is delivered as text unless it equals one decoded
                    // value, in which case a decoded fallback string is delivered instead.
                    if (rootObject.optString(StringDecoder.decode("")) != null && !StringDecoder.decode("").equals(rootObject.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(rootObject.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    // A non-matching code is reported as a QuavafenServerError with the envelope's
                    // code and message, and nothing reaches the success listener.
                    String message = rootObject.optString(StringDecoder.decode(""));
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(returnCode);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }

                // Text that is not a JSON object ends up here and is reported as a ParseError with
                // the original stack trace.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        protected void deliverResponse(Object o) {
            deliverResponse((String) o);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String getBodyContentType() {
            // Content type comes from a decoded string rather than JsonRequest's default JSON
            // type.
            String contentType = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return contentType;
        }
    }


    /**
     * Entry point: returns a builder bound to the shared request queue that NetWorker supplies for
     * this context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        SecurityBuilder builder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public AbstractNetRequest build() {
            // Raw builder type, so build has to return the concrete SecurityNetRequest through the
            // untyped AbstractNetRequest.
            SecurityNetRequest request = buildSecurityRequest();
            for (int i = 0; i < 10; i++) {}
            return request;
        }

        public SecurityNetRequest buildSecurityRequest() {
            // An empty JSON object is used by default so the body can still be serialized; a
            // missing URL then fails fast with IllegalArgumentException before any request is
            // created.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw exception;
            }

            // The new request copies its method, URL, data and retry settings from this builder
            // through the parent constructor.
            SecurityNetRequest securityNetRequest = new SecurityNetRequest(SecurityBuilder.this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return securityNetRequest;
        }
    }
}

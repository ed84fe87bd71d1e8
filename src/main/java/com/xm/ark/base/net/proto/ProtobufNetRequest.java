/*
 * Sends a protobuf message as the body of a Volley request and turns the reply into a typed
 * protobuf message. A caller gets a builder from requestBuilder, which records a response
 * prototype, and sets the request message and URL. build() then yields the request, whose
 * createRequest wraps the base class's listeners and sets a retry policy. ProtobufRequest keeps
 * the raw reply bytes and reads them as a NetProtobuf.Response wrapper. A code of STATUS_SUCCESS
 * sends the wrapper's data to the success listener as a T. Any other code, or bytes that fail to
 * parse, reach the error listener instead.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringHelper;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {

    private final T mT;
    private final Message mRequestProtobuf;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        this.mRequestProtobuf = builder.mRequestProtobuf;
        this.mT = builder.mT;
        // Zero is the same value as STATUS_SUCCESS, the code that deliverResponse treats as
        // success.
        this.mSuccessCode = 0;
    }

    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context, T tt) {
        // Only the type of tt matters later, because deliverResponse calls newBuilderForType on it
        // and never reads its field values.
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).ResponseClass(tt);
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject requestData) {
        Request<byte[]> request;
        // Wraps mListener so that debug work runs only when logging is enabled; a null mListener
        // drops the reply without an error.
        Response.Listener<T> listener = new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (LogUtils.isLogEnable()) {
                    // Debug text is prepared here; the results are not used.
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (mRequestProtobuf != null) {
                        JsonFormat.printToString(mRequestProtobuf);
                    }
                    StringHelper.concat("", "", "", "");
                    if (response != null) {
                        JsonFormat.printToString(response);
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        };

        // Error counterpart of the success wrapper: server-code errors and parse errors from
        // ProtobufRequest both arrive here and go on to mErrorListener if one is set.
        Response.ErrorListener listener1 = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LogUtils.isLogEnable()) {
                    // Debug text is prepared here; the results are not used.
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (mRequestProtobuf != null) {
                        JsonFormat.printToString(mRequestProtobuf);
                    }
                    StringHelper.concat("", "", "", "");
                    if (error != null) {
                        error.getMessage();
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        };
        // The body is mRequestProtobuf; the JSON requestData passed in does not go into this
        // request.
        request = new ProtobufRequest<T>(this.mMethod, this.mRequestUrl, headerStr, this.mRequestProtobuf, this.mT, listener, listener1);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // With no custom policy, the first attempt gets a 30000 ms timeout, and Volley's
            // default retry count and backoff multiplier apply.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        if (LogUtils.isLogEnable()) {
            // Debug text is prepared here; the results are not used.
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
                if (mRequestProtobuf != null) {
                    JsonFormat.printToString(mRequestProtobuf);
                }
            }

            StringHelper.concat("", "", "", "");
        }
        return request;
    }

    /**
     * Volley request typed on raw bytes, so decoding into T happens at delivery rather than during
     * network parsing.
     */
    static public class ProtobufRequest<T extends Message> extends Request<byte[]> {

        private final MessageLite mRequestProtobuf;
        private final Response.Listener<T> mSuccessListener;
        private final Object mLock = new Object();
        private final String mHeaderStr;
        private final T mT;
        public static final int STATUS_SUCCESS = 0;


        public ProtobufRequest(int method, String url, String headerStr, MessageLite requestProtobuf, T t, Response.Listener<T> successListener, @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.mHeaderStr = headerStr;
            this.mRequestProtobuf = requestProtobuf;
            this.mSuccessListener = successListener;
            this.mT = t;
        }


        @Override
        public byte[] getBody() {
            // Serializes the message on each call; with no request message, the request has no
            // body.
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Adds one header only when mHeaderStr is non-empty; null or "" falls back to Volley's
            // default headers.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(""), mHeaderStr);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // Keeps the body bytes unchanged and builds a cache entry from the response
                // headers; an exception here becomes a ParseError for the error listener.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                // The reply must be a NetProtobuf.Response wrapper; the typed payload sits inside
                // its data field.
                NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);
                StringDecoder.decode("");
                StringDecoder.decode("");
                JsonFormat.printToString(resp);

                // For example, code 0 with payload bytes yields a T built from those bytes on a
                // fresh builder of mT's type. A code of 401 yields a QuavafenServerError carrying
                // 401 and the server's message.
                if (resp.getCode() == STATUS_SUCCESS) {
                    if (mSuccessListener != null) {
                        Response.Listener<T> successListener;
                        synchronized (mLock) {
                            successListener = mSuccessListener;
                        }
                        // mergeFrom can throw InvalidProtocolBufferException on a bad payload, so
                        // a broken data field ends in the catch below like a broken wrapper.
                        successListener.onResponse((T) mT.newBuilderForType().mergeFrom(resp.getData()).build());
                    }
                } else {
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(resp.getCode());
                    error.setMessage(resp.getMsg());
                    // deliverError sends the error to the error listener given to the constructor,
                    // which here is the wrapper from createRequest.
                    deliverError(error);
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the protobuf exception's stack trace onto the ParseError so the trace
                // points at the parsing failure.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }


    /**
     * Collects the request message and the response prototype on top of the base builder's
     * settings, and hands itself to the ProtobufNetRequest constructor.
     */
    static public class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {
        private Message mRequestProtobuf;
        private T mT;

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Private, so requestBuilder is the only way to set the response prototype.
         */
        private ProtobufBuilder<T> ResponseClass(T t) {
            this.mT = t;
            return this;
        }

        /**
         * The request message type is independent of T; any Message can be sent whatever the reply
         * type.
         */
        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestProtobuf) {
            this.mRequestProtobuf = requestProtobuf;
            return this;
        }


        /**
         * Builds the {@link ProtobufNetRequest}.
         */
        @Override
        public ProtobufNetRequest<T> build() {
            // A missing JSON body is replaced by an empty object, so the built request never holds
            // null request data.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // Only a null URL is rejected, with IllegalArgumentException; an empty string passes
            // this check.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }
}

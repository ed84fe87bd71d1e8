/*
 * Sends a signed, encrypted JSON request through one shared OkHttpClient and routes the outcome to
 * Volley-style listeners. request builds a header JSON from NetSeverUtils.getPheadJson, adds a
 * timestamp and a signature, and sends the whole JSON as a single header. It wraps requestData,
 * encrypts it as a POST body and enqueues the call. The async callbacks decrypt the reply, read an
 * error code, and give a dispatcher Runnable to ThreadUtils.runInUIThread for success, server
 * error, empty body, parse failure or network failure. printError and printSuccess are the logging
 * hooks those dispatchers call.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringHelper;

public class OkhttpNetRequest {
    protected static final String TAG = StringDecoder.decode("");
    /**
     * Assigned once in newOkHttpClient and reused afterwards, so every request shares its
     * connection pool, event listener factory and timeouts.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * 获取共享的OkHttpClient，首次调用时创建
     */
    public static OkHttpClient newOkHttpClient() {
        // Check-then-create, so the client is built on first use. Later calls return the same
        // instance.
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient
                    .Builder()
                    // 连接超时；网络不好建议加长时间
                    .connectTimeout(30, TimeUnit.SECONDS)
                    // 开启网络请求监听功能
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    // 请求失败后，可以尝试重连
                    .retryOnConnectionFailure(true)
                    .build();
        }

        OkHttpClient client = sOkHttpClient;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return client;
    }

    /**
     * Called by NetworkErrorDispatcher and ParseErrorDispatcher with the exception that ended the
     * request. It does work only when LogUtils.isLogEnable() is true.
     */
    static void printError(@NonNull Call call, String readableHeader, JSONObject requestData, Exception error) {
        if (LogUtils.isLogEnable()) {
            // 日志内容在此拼装，但不会输出
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String urlLine = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (requestData != null) {
                requestData.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            error.getMessage();
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Called by SuccessDispatcher and by ServerErrorDispatcher, because a server-side error still
     * arrives as a fully decoded JSON reply.
     */
    static void printSuccess(@NonNull Call call, String readableHeader, JSONObject requestData, JSONObject responseData) {
        if (LogUtils.isLogEnable()) {
            // 日志内容在此拼装，但不会输出
            StringDecoder.decode("");
            StringDecoder.decode("");
            Request request = call.request();
            StringDecoder.decode("");
            request.method();
            String urlLine = StringDecoder.decode("") + request.url();
            StringDecoder.decode("");
            if (requestData != null) {
                requestData.toString();
            }
            StringHelper.newBuilder("").append(StringDecoder.decode(""))
                    .append(responseData).toString();
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * 联网访问
     *
     * @param context         上下文
     * @param requestUrl      请求路径
     * @param requestData     请求数据
     * @param resultListener  成功回调
     * @param errorLinstener  失败回调
     */
    public static void request(
            final Context context,
            final String requestUrl,
            final JSONObject requestData,
            final Response.Listener<JSONObject> resultListener,
            final Response.ErrorListener errorLinstener) {
        // The timestamp goes in before signJsonObject runs, so the signature covers it. The
        // signature is added afterwards and does not cover itself. If either put throws
        // JSONException, the header is sent without these fields and no error is reported.
        JSONObject headData = NetSeverUtils.getPheadJson(context);
        try {
            headData.put(StringDecoder.decode(""), System.currentTimeMillis());
            String signHead = EncodeUtils.signJsonObject(headData);
            headData.put(StringDecoder.decode(""), signHead);
        } catch (JSONException ignore) {
        }
        // Captured by the callbacks so each dispatcher logs the exact header string that was sent.
        final String encodedHeader = headData.toString();

        // addUnsafeNonAscii lets the JSON value contain non-ASCII characters, which
        // Headers.Builder.add would reject with IllegalArgumentException.
        final Headers okHeaders = new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(""), encodedHeader).build();

        Request.Builder builder = new Request.Builder()
                .url(requestUrl)
                .headers(okHeaders);

        // With no requestData no body is set, so Request.Builder defaults to GET. Otherwise the
        // data is nested under one key, encrypted and sent as a POST.
        if (requestData != null) {
            JSONObject postJson = new JSONObject();
            try {
                postJson.put(StringDecoder.decode(""), requestData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptSecure(postJson.toString()));
            builder.post(body);
        }
        Request request = builder.build();

        // enqueue returns at once, and OkHttp runs the callbacks on its own background threads.
        // That is why every outcome is posted through ThreadUtils.runInUIThread.
        Call call = newOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // Listeners may be null, in which case the outcome is dropped without notice.
                if (errorLinstener != null) {
                    ThreadUtils.runInUIThread(new NetworkErrorDispatcher(
                            call, encodedHeader, requestData, e, errorLinstener));
                }
                if (Math.floorDiv(12, 10)< 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final okhttp3.Response response) {
                try {
                    // The HTTP status is never checked, so any status that comes with a body is
                    // decrypted and parsed the same way.
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the body once and closes it. A decryption or JSON
                        // parse failure throws and ends up in the catch below as a ParseError.
                        JSONObject jsonObject = new JSONObject(
                                EncodeUtils.decryptPayload(body.string()));
                        // optInt returns 0 when the field is missing or not numeric, so a reply
                        // without it counts as success. For example, a code of 0 goes to
                        // SuccessDispatcher and a code of 3 goes to ServerErrorDispatcher.
                        int errorCode = jsonObject.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (resultListener != null) {
                                ThreadUtils.runInUIThread(new SuccessDispatcher(
                                        call, encodedHeader, requestData, jsonObject, resultListener));
                            }
                        } else {
                            // optString yields an empty string when the message field is missing.
                            // The error code and message are copied into the server error object
                            // the listener receives.
                            String throwable = jsonObject.optString(StringDecoder.decode(""));
                            QuavafenServerError quavafenServerError = new QuavafenServerError();
                            quavafenServerError.setErrorCode(errorCode);
                            quavafenServerError.setMessage(throwable);

                            if (errorLinstener != null) {
                                ThreadUtils.runInUIThread(new ServerErrorDispatcher(
                                        call, encodedHeader, requestData, jsonObject, errorLinstener,
                                        quavafenServerError));
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException. Copying the stack trace makes the ParseError point
                        // at this line.
                        NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(""));

                        ParseError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());

                        if (errorLinstener != null) {
                            ThreadUtils.runInUIThread(new ErrorDeliveryRunnable(
                                    call, encodedHeader, requestData, nullPointerException, errorLinstener,
                                    volleyError));
                        }
                    }
                } catch (final Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    ParseError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorLinstener != null) {
                        ThreadUtils.runInUIThread(new ParseErrorDispatcher(
                                call, encodedHeader, requestData, e, errorLinstener,
                                volleyError));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

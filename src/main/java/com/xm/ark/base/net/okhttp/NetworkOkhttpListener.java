/*
 * Records timing milestones for each HTTP call. It extends OkHttp's EventListener, and each
 * callback forwards the call's URL to the matching NetWatchUtil.save method. get() supplies the
 * factory that OkhttpNetRequest installs, and that factory builds a fresh listener for every call,
 * so the url field always belongs to one call. OkHttp fires callStart first, which is where url is
 * set. Every later callback depends on that order, or it would record a null key.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 联网监听回调类
 */
public class NetworkOkhttpListener extends EventListener {
    /**
     * Key for every NetWatchUtil record of this call. It is null until callStart runs.
     */
    private String url;

    /**
     * Each call returns a new anonymous Factory. OkhttpNetRequest passes it to
     * OkHttpClient.Builder.eventListenerFactory.
     */
    public static Factory get() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return new Factory() {
            @Override
            public EventListener create(Call call) {
                // One listener per call keeps concurrent calls from overwriting each other's url
                // field.
                NetworkOkhttpListener listener = new NetworkOkhttpListener();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return listener;
            }
        };
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        NetWatchUtil.saveCallEnd(url);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        NetWatchUtil.saveCallFail(url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL string, including the query, so two requests that differ only in their
        // query get separate keys.
        url = call.request().url().toString();
        NetWatchUtil.saveCallStart(url);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * When OkHttp reuses a pooled connection it skips the dns, connect and secure-connect events.
     * The NetWatchUtil records for those stages can then be missing for a call.
     */
    @Override
    public void connectEnd(
            Call call,
            InetSocketAddress inetSocketAddress,
            Proxy proxy,
            Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        NetWatchUtil.saveConnectEnd(url);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Nothing is recorded here. The client enables retryOnConnectionFailure, so OkHttp may try
     * another route, and connectStart and saveConnectStart can fire more than once for one call.
     */
    @Override
    public void connectFailed(
            Call call,
            InetSocketAddress inetSocketAddress,
            Proxy proxy,
            Protocol protocol,
            IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectStart(
            Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // Records the start of a new socket connection. This fires only when no pooled connection
        // was reused.
        super.connectStart(call, inetSocketAddress, proxy);
        NetWatchUtil.saveConnectStart(url);
        if (Math.floorDiv(12, 10)< 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Acquiring or releasing a connection is not recorded.
        super.connectionAcquired(call, connection);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName,
                       List<InetAddress> inetAddressList) {
        // The domain name and resolved addresses are ignored, and only the call URL is stored.
        super.dnsEnd(call, domainName, inetAddressList);
        NetWatchUtil.saveDnsEnd(url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetWatchUtil.saveDnsStart(url);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        // Body events fire only for requests with a body. OkhttpNetRequest.request adds one only
        // when requestData is non-null, so GET calls produce no requestBody records.
        super.requestBodyEnd(call, byteCount);
        NetWatchUtil.saveRequestBodyEnd(url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        // The Request argument is not used, because the URL captured in callStart serves as the
        // key.
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(url);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        // byteCount is dropped, so the stored record marks timing only, not size.
        super.responseBodyEnd(call, byteCount);
        NetWatchUtil.saveResponseBodyEnd(url);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        // This fires after the status line and headers arrive, before any body bytes are read.
        super.responseHeadersEnd(call, response);
        NetWatchUtil.saveResponseHeadersEnd(url);
        if (Math.floorDiv(12, 10)< 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(url);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // The secure-connect pair fires only for HTTPS connections that are newly set up.
        super.secureConnectEnd(call, handshake);
        NetWatchUtil.saveSecureConnectEnd(url);
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

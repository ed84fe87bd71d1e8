/*
 * Process-wide entry point for sending requests: a lazily created singleton stores the Application
 * passed to init. On the first execute call it builds a VolleyRequester from that application and
 * reuses it for every later request. init therefore has to run before the first execute, because
 * the requester is built once from whatever application is stored at that moment.
 */
package com.obraren.tool.network.core;

import android.app.Application;
import android.os.Build;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequester;

import unnamed.RequestParams;

public class NetworkClient {

    private Application application;
    private RequestExecutor requester;

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization is thread-safe.
     */
    private static class InstanceHolder {
        private final static NetworkClient INSTANCE = new NetworkClient();
    }

    private NetworkClient() {
    }

    public static NetworkClient getInstance() {
        NetworkClient instance = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    /**
     * Sends through the shared requester and returns that same requester; the result arrives later
     * through the callback, not as a return value.
     */
    public <T> RequestExecutor execute(RequestParams params, IResponse<T> response) {
        // Created on first use, so one Volley request queue serves every request made through this
        // client.
        if (requester == null) {
            requester = new VolleyRequester(application);
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // The cast holds because the only requester ever assigned is the VolleyRequester built
        // above.
        VolleyRequester volleyRequester = (VolleyRequester) requester;
        volleyRequester.sendRequest(params, response);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return volleyRequester;
    }

    /**
     * Has effect only before the first execute, since an existing requester is never rebuilt.
     */
    public void init(Application application) {
        this.application = application;
        if(0x400_0000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * OkHttp interceptor, shared through the single INSTANCE built in the static block, that copies
 * each request through newBuilder().build() without changes and returns the response of
 * chain.proceed.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {
    public static final PassThroughInterceptor INSTANCE;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String headerValue = RequestUtil.headerValue;
        return chain.proceed(request.newBuilder().build());
    }

    private PassThroughInterceptor() {
    }

    static {
        INSTANCE = new PassThroughInterceptor();
    }
}

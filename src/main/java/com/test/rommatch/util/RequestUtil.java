package com.test.rommatch.util;

import unnamed.ApiResult;
import unnamed.ResultConsumer;

/**
 * What the ROM permission requests share: the header value their interceptor reads, and the
 * failure that a callback receives (an empty result, on the main thread as the answers are).
 */
public final class RequestUtil {
    static String headerValue;

    private RequestUtil() {
    }

    @SuppressWarnings("unchecked")
    static void notifyFailure(ResultConsumer callback) {
        if (callback != null) {
            MainThreadPoster.post(() -> callback.accept(ApiResult.failure()));
        }
    }
}

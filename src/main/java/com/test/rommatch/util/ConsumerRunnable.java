/*
 * Running this task hands the stored consumer ApiResult.failure(), so a failure report can be
 * scheduled like any other Runnable.
 */
package com.test.rommatch.util;

import unnamed.ResultConsumer;
import unnamed.ApiResult;

public final class ConsumerRunnable implements Runnable {
    public final ResultConsumer consumer;

    @Override
    public final void run() {
        this.consumer.accept(ApiResult.failure());
    }

    public ConsumerRunnable(ResultConsumer consumer) {
        this.consumer = consumer;
    }
}

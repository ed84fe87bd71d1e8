/*
 * Runnable that passes a stored result to a CallBackListener's onSuccess when run; it is the
 * success-side counterpart of ErrorCallbackRunnable.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.xm.ark.base.services.function.common.CallBackListener;

/**
 * 正确结果回调的操作
 */
public final class SuccessCallbackRunnable implements Runnable {
    public final CallBackListener listener;
    public final Object result;

    public SuccessCallbackRunnable(CallBackListener listener, Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        // With a null listener, run does nothing, so callers may pass null when nothing waits for
        // the result.
        if (listener != null) {
            listener.onSuccess(result);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

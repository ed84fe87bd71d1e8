/*
 * Delivers a request's outcome to an ICommonRequestListener on the UI thread, with one method for
 * failure and one for success.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {

    /**
     * Does nothing for a null listener; otherwise the message is captured and onFail is called
     * from a Runnable handed to ThreadUtils.runInUIThread, not directly on the calling thread.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onFail(msg);
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same delivery path as error, but typed: T ties the value to the listener, and onSuccess
     * receives exactly the object passed in.
     */
    public static <T> void success(final ICommonRequestListener<T> requestListener, final T t) {
        if (requestListener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onSuccess(t);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

package com.xm.ark.content.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 线程
 */
public final class ThreadCompat {

    private ThreadCompat() {
    }

    /**
     * 在工作线程执行
     */
    public static void run(Runnable runnable) {
        ThreadUtils.runInGlobalWorkThread(runnable);
    }
}

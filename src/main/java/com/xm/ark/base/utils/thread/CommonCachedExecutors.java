package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用的缓存线程池，执行短小的后台任务
 */
public class CommonCachedExecutors {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return sExecutor;
    }

    public static void runInThread(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}

/*
 * Runnable that delivers an AdWorker's successful load result to that worker's show helper when it
 * is executed.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

/**
 * 广告加载成功后，把成功的加载器回调给所属的 AdWorker
 */
public final class SucceedLoaderTask implements Runnable {

    public final AdWorker listener;

    public SucceedLoaderTask(AdWorker listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdWorker adWorker = listener;
        // The loader is fetched when the task runs, not when it is built, so it reflects the
        // worker's state at execution time.
        adWorker.mShowHelper.onLoadSucceeded(adWorker, adWorker.getSucceedLoader());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

package com.xm.ark.adcore.core;

import android.os.Build;

/**
 * 广告加载成功后，把成功的加载器回调给所属的 AdWorker
 */
public final class SucceedLoaderTask implements Runnable {

    public final AdWorker.InnerAdListener listener;

    public SucceedLoaderTask(AdWorker.InnerAdListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdWorker adWorker = listener.this$0;
        AdWorker.access$500(adWorker).handleSucceedLoader(adWorker, adWorker.getSucceedLoader());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}

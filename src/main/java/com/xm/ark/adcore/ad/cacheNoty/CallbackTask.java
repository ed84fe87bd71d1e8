package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 在主线程把缓存池里的高价广告告诉一个监听者
 */
final class CallbackTask implements Runnable {

    private final AdCacheCallback callback;

    private final int positionType;

    private final double ecpm;

    private final long remainingTime;

    CallbackTask(AdCacheCallback callback, int positionType, double ecpm, long remainingTime) {
        this.callback = callback;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.remainingTime = remainingTime;
    }

    @Override
    public void run() {
        callback.onAdCached(positionType, ecpm, remainingTime);
    }
}

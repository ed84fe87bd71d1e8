package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

/**
 * 循环倒计时：每隔 countDownInterval 回调 onTick，每满 millisInFuture 回调一次 onStepFinished（参数为已完成的轮数），
 * 直到 stop
 */
abstract class CountdownTimer {

    private final long millisInFuture;

    private final long countDownInterval;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running;

    private long remaining;

    private int steps;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining -= countDownInterval;
            if (remaining <= 0) {
                remaining = millisInFuture;
                steps = steps == Integer.MAX_VALUE ? steps : steps + 1;
                onStepFinished(steps);
            } else {
                onTick(remaining);
            }
            handler.postDelayed(this, countDownInterval);
        }
    };

    CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        remaining = millisInFuture;
        handler.postDelayed(tick, countDownInterval);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    protected abstract void onStepFinished(int passedTime);

    public abstract void onTick(long millisUntilFinished);
}

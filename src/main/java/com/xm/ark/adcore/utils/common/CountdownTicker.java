/*
 * Countdown timer that, on every tick, asks the held page's activity to show its task view with no
 * delay. onFinish makes no task-view call. TimeoutTimer creates and starts it.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

/**
 * 倒计时
 */
class CountdownTicker extends CountDownTimer {
    final ActivityHolder owner;

    CountdownTicker(TimeoutTimer ref, long millisInFuture, long countDownInterval, ActivityHolder activityHolder) {
        super(millisInFuture, countDownInterval);
        this.owner = activityHolder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // owner and its activity must stay non-null for the whole countdown, because every tick
        // dereferences both.
        owner.activity.showTaskViewDelayed(0);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
    }

    @Override
    public void onFinish() {
        if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
    }
}

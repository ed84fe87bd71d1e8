/*
 * Runs a five-second countdown that notifies an interaction page every half second. The private
 * constructor builds a CountdownTicker and starts it at once. startCountdown, the only way to
 * create one, therefore returns a timer that is already running.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.os.CountDownTimer;

import com.xm.ark.adcore.web.ActivityHolder;

import java.util.concurrent.TimeUnit;

/**
 * 类描述：超时计数器，计时期间定时通知交互页面
 */
public class TimeoutTimer {
    /** 超时时长 5s  */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    /** 计时器 */
    private CountDownTimer timer;

    /**
     * 构造函数，默认开始计时
     * @param activity {@link ActivityHolder}  交互页面
     */
    private TimeoutTimer(ActivityHolder activity) {
        // 5000 ms at a 500 ms interval gives about ten onTick calls before onFinish.
        timer = new CountdownTicker(this, TIMEOUT_MILLIS, 500, activity);
        timer.start();
    }

    /**
     * 开始超时计时
     * @param activity  交互页面
     * @return 计时对象
     */
    public static TimeoutTimer startCountdown(ActivityHolder activity) {
        TimeoutTimer timeoutTimer = new TimeoutTimer(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        return timeoutTimer;
    }

}

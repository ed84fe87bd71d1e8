package com.xm.ark.deviceActivate;

import android.os.Process;

/**
 * 撤回隐私授权后结束应用进程
 */
enum ExitRunnable implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}

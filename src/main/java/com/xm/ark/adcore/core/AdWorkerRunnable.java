/*
 * Runnable that calls maxWaitingTimeTrigger on the AdWorker passed to its constructor, letting
 * that call go to anything that accepts a Runnable.
 */
package com.xm.ark.adcore.core;

public final class AdWorkerRunnable implements Runnable {
    public final AdWorker worker;

    @Override
    public final void run() {
        this.worker.maxWaitingTimeTrigger();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerRunnable(AdWorker worker) {
        this.worker = worker;
    }
}

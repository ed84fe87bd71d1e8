package com.xm.ark.adcore.core;

public final class AdWorkerRunnable implements Runnable {
    public final AdWorker worker;

    @Override
    public final void run() {
        AdWorker.access$2400(this.worker);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerRunnable(AdWorker worker) {
        this.worker = worker;
    }
}

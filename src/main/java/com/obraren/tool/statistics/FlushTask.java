package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class FlushTask implements Runnable {
    public static final FlushTask flushTask = new FlushTask();
    private FlushTask() {}
    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }
}

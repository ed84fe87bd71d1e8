/*
 * Shared Runnable that, when run, asks the Sensors Data analytics singleton to flush its queued
 * events; the private constructor leaves INSTANCE as the only object.
 */
package com.obraren.tool.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class SensorsFlushTask implements Runnable {

    public static final SensorsFlushTask INSTANCE = new SensorsFlushTask();

    private SensorsFlushTask() {

    }

    @Override
    public final void run() {
        SensorsDataAPI.sharedInstance().flush();
    }
}

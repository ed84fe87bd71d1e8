package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/**
 * The app's own stand-in for the Sensors Analytics instance (it sits in the SDK's package to reach
 * the SDK's package-private constructor): SensorsTracker puts it in place of the instance that the
 * SDK made, and it hands the app's events on to that instance.
 */
public class SensorsAnalyticsProxy extends SensorsDataAPI {

    private final SensorsDataAPI delegate;

    public SensorsAnalyticsProxy(SensorsDataAPI delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        delegate.track(eventName, properties);
    }

    @Override
    public void flush() {
        delegate.flush();
    }
}

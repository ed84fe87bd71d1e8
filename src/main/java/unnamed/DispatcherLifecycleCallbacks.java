package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用退到后台（没有可见的 Activity）时，把积攒的统计事件上报
 */
final class DispatcherLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final StatisticsDispatcher dispatcher;

    private int startedCount;

    DispatcherLifecycleCallbacks(StatisticsDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount <= 0) {
            startedCount = 0;
            dispatcher.flush();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

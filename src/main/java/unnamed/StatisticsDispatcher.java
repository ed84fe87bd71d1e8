/*
 * Process-wide event reporter that forwards events to a StatCacheNetController unless the
 * installed UploadEventFilter intercepts them. getInstance builds the single instance lazily with
 * double-checked locking and uses the first caller's Context; later Contexts are ignored.
 * initFilter has to run before any onEvent, because onEvent calls the filter with no null check.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

public final class StatisticsDispatcher implements EventReporter {

    private static volatile StatisticsDispatcher instance;
    private final EventReporter delegate;
    private UploadEventFilter filter;

    private StatisticsDispatcher(Context context) {
        this.delegate = new StatCacheNetController(context);
    }

    public static StatisticsDispatcher getInstance(Context context) {
        // The volatile field and the second check inside the lock make sure that racing first
        // calls create only one instance.
        if (instance == null) {
            synchronized (StatisticsDispatcher.class) {
                if (instance == null) {
                    instance = new StatisticsDispatcher(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void onEvent(String eventName, JSONObject extParams) {
        // A true result means the event is intercepted and never reaches the delegate.
        boolean hitEvent = filter.shouldUploadEvent(eventName, extParams);
        if (!hitEvent) {
            delegate.onEvent(eventName, extParams);
        } else {
            // Intercepted events only cause these three fixed strings to be passed to
            // StringHelper.touchThreeStrings.
            StringHelper.touchThreeStrings("VVxCW1xcUkBSUm9sdW5rbXNjemVt",
                    "y6283bOT0qqe0LWg1oyWYtS7tNOXqsmLi9+Hlt+Msd+LidSus96wjteMstSWh2zXhb7Rr5rfnIzUrrPesI5o",
                    "cNmGi9GNsNeOs9SRkQ==");
        }
    }

    /**
     * 初始化上报拦截策略
     */
    public void initFilter(UploadEventFilter filter) {
        this.filter = filter;
        // Each call registers another callbacks object, so calling initFilter twice registers two.
        ModuleService.getService(IModuleSceneAdService.class)
                .getApplication()
                .registerActivityLifecycleCallbacks(new DispatcherLifecycleCallbacks(this));
    }

}

/*
 * Turns the platform's per-activity lifecycle callbacks into app-level events. Each callback posts
 * an int code on one MessageBus topic, and a count of started activities kept in SpUtils detects
 * when the app leaves and returns to the foreground. register installs the listener. In the
 * process whose name equals the package name, it first zeroes the count and clears the flag.
 * Listeners added with addCallback are held in one static list. They hear created and destroyed
 * for every activity, but started and paused only on those foreground transitions.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.AppUtils;
import com.obraren.tool.utils.ForegroundState;
import com.obraren.tool.utils.SpUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {

    public static void register(Application application) {
        String processName = AppUtils.getCurrentProcessName();

        if (application.getPackageName().equals(processName)) {
            SpUtils.putInt(activityCountKey, 0);
            SpUtils.putBoolean(firstLaunchKey, false);
        }
        // Codes posted on the shared topic are 1 created, 2 started, 3 resumed, 4 paused, 5
        // stopped, 6 destroyed, 11 back from the background and 12 gone to the background.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                dispatchActivityCreated(activity);
                MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ProcessMonitor.setActive(true);
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 2);
                // Count started activities to tell when the app enters the foreground
                SpUtils.putInt(StringDecoder.decode("QkBZQkRsVFlCXUU="), SpUtils.getInt(StringDecoder.decode("QkBZQkRsVFlCXUU="), 0) + 1);
                // Only the first started activity flips ForegroundState. When activity B starts
                // before A stops, the count goes 1, 2, then back to 1 without reaching 0, so no
                // transition fires.
                if (SpUtils.getInt(StringDecoder.decode("QkBZQkRsVFlCXUU="), 0) == 1) {
                    ForegroundState.setForeground(true);
                }
                // The flag is set only by onActivityStopped when the count hits zero, so this
                // branch runs on a return from the background, not on the first launch after
                // register cleared it. Example: A starts (count 1, flag false, no dispatch), A
                // stops (count 0, flag true), A starts again (count 1, flag true), so the flag is
                // cleared and listeners get onActivityStarted2 along with code 11.
                if (SpUtils.getBoolean(StringDecoder.decode("QkBZQkRsVVdUWFZGV0VeVw=="), false)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    SpUtils.putBoolean(StringDecoder.decode("QkBZQkRsVVdUWFZGV0VeVw=="), false);
                    dispatchActivityStarted(activity);
                    MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 5);
                int count = SpUtils.getInt(StringDecoder.decode("QkBZQkRsVFlCXUU="), 0);
                count--;
                SpUtils.putInt(StringDecoder.decode("QkBZQkRsVFlCXUU="), count);
                // Storing count == 0 sets the flag on the last stop and also clears it whenever
                // other activities are still started.
                SpUtils.putBoolean(StringDecoder.decode("QkBZQkRsVVdUWFZGV0VeVw=="), count == 0);
                // No started activity left: the app went to the background
                if (count == 0) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Listeners' onActivityPaused2 is driven here by the background transition,
                    // not by onActivityPaused.
                    dispatchActivityPaused(activity);
                    ForegroundState.setForeground(false);
                    MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchActivityDestroyed(activity);
                MessageBus.post(StringDecoder.decode("UFdMWUZaQ09oX1hSXVNJUFtT"), 6);
            }
        });
    }

    /**
     * Callbacks fed by register: created and destroyed arrive for each activity,
     * onActivityStarted2 only on a return from the background, and onActivityPaused2 only when the
     * last started activity stops.
     */
    public interface ActivityCallback {
        void onActivityCreated2(Activity activity);

        void onActivityStarted2(Activity activity);

        void onActivityPaused2(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot even if addCallback runs during a
     * lifecycle callback.
     */
    private static CopyOnWriteArrayList<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();

    /**
     * Duplicates are ignored via contains. A null can still be added once, which is why every
     * dispatch loop skips null entries.
     */
    public static void addCallback(ActivityCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    static void dispatchActivityCreated(Activity activity) {
        for (ActivityCallback callback : callbacks) {
            if (callback != null) {
                callback.onActivityCreated2(activity);
            }
        }
    }

    static void dispatchActivityDestroyed(Activity activity) {
        for (ActivityCallback callback : callbacks) {
            if (callback != null) {
                callback.onActivityDestroyed(activity);
            }
        }
    }

    static void dispatchActivityStarted(Activity activity) {
        for (ActivityCallback callback : callbacks) {
            if (callback != null) {
                callback.onActivityStarted2(activity);
            }
        }
    }

    static void dispatchActivityPaused(Activity activity) {
        for (ActivityCallback callback : callbacks) {
            if (callback != null) {
                callback.onActivityPaused2(activity);
            }
        }
    }

    /**
     * Built from the same encoded argument as the inline count key in onActivityStarted and
     * onActivityStopped, so register resets the value those callbacks count with.
     */
    private static final String activityCountKey = StringDecoder.decode("QkBZQkRsVFlCXUU=");

    /**
     * Matches the inline flag key that onActivityStopped sets and onActivityStarted checks, so
     * register clears that same flag.
     */
    private static final String firstLaunchKey = StringDecoder.decode("QkBZQkRsVVdUWFZGV0VeVw==");
}

/*
 * Keeps one process-wide Application and registers an activity tracker on it. The tracker keeps
 * live activities in recency order, counts started activities to tell foreground from background,
 * and hides and restores the soft keyboard around stop and resume. init or setApplication stores
 * the application, falling back to a reflective lookup when none is given. On destroy the tracker
 * runs that activity's destroy listeners and nulls input-method fields pointing into its window.
 */
package com.test.rommatch.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import com.quavafen.callshow.StringDecoder;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application application;
    private static final ActivityTracker activityTracker;
    private static final Handler mainHandler;

    static {
        StringDecoder.decode("");
        activityTracker = new ActivityTracker();
        Executors.newFixedThreadPool(3);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs the task on the main looper after delayMillis; the tracker uses it to restore
     * soft-input modes 100 ms after resume.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void init(final Context context) {
        if (context == null) {
            setApplication(getApplicationReflectively());
        } else {
            setApplication((Application) context.getApplicationContext());
        }
    }

    /**
     * The first call stores app, or the reflective lookup when app is null, and registers the
     * tracker. Later calls act only for a non-null app of a different class: they unregister from
     * the old one, clear the activity list and register on the new one. Repeating the same class
     * does nothing, so the tracker is not registered twice.
     */
    public static void setApplication(Application app) {
        if (application == null) {
            application = (app == null ? getApplicationReflectively() : app);
            application.registerActivityLifecycleCallbacks(activityTracker);
        } else {
            if (app != null && app.getClass() != application.getClass()) {
                application.unregisterActivityLifecycleCallbacks(activityTracker);
                activityTracker.activityStack.clear();
                application = app;
                application.registerActivityLifecycleCallbacks(activityTracker);
            }
        }
    }

    /**
     * Invokes a static method, then an instance method on its result, of a class loaded by decoded
     * name. A null result or any caught reflection error ends in a NullPointerException, so this
     * method never returns null.
     */
    private static Application getApplicationReflectively() {
        try {
            @SuppressLint("PrivateApi")
            final Class<?> activityThreadClass = Class.forName(StringDecoder.decode(""));
            final Object activityThread = activityThreadClass.getMethod(StringDecoder.decode("")).invoke(null);
            final Object app = activityThreadClass.getMethod(StringDecoder.decode("")).invoke(activityThread);
            if (app == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            return (Application) app;
        } catch (final NoSuchMethodException | IllegalAccessException |
                       InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * Tries each of the four decoded InputMethodManager field names and nulls any whose View
     * shares this window's root view. Missing fields or access errors are swallowed per name, and
     * the loop continues.
     */
    static void clearInputMethodLeak(Window window) {
        Application app = application;
        if (app == null) {
            app = getApplicationReflectively();
            setApplication(app);
        }
        InputMethodManager im = (InputMethodManager) app.getSystemService(StringDecoder.decode(""));
        if (im == null) return;
        String[] arr = new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
        String servedViewTag;
        for (int i = 0, len = arr.length; i < len; i++) {
            servedViewTag = arr[i];
            try {
                Field servedViewField = InputMethodManager.class.getDeclaredField(servedViewTag);
                if (servedViewField == null) continue;
                if (!servedViewField.isAccessible()) servedViewField.setAccessible(true);
                Object servedView = servedViewField.get(im);
                if (servedView instanceof View) {
                    View servedView2 = (View) servedView;
                    if (servedView2.getRootView() == window.getDecorView().getRootView()) {
                        servedViewField.set(im, null);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }


    static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Oldest first; the activity most recently created, started or resumed is last.
         */
        final LinkedList<Activity> activityStack = new LinkedList<>();
        final Map<Object, ForegroundListener> foregroundListeners = new HashMap<>();
        final Map<Activity, Set<ActivityDestroyListener>> destroyCallbacks = new HashMap<>();

        private int startedCount = 0;
        /**
         * Drops by one for each stop caused by a configuration change, and the following start
         * pays it back instead of raising startedCount. Example: rotating one visible activity
         * gives config -1 with started still 1, then recreation brings config back to 0, so no
         * background event fires.
         */
        private int configChangingCount = 0;
        /**
         * Set when startedCount reaches zero or below; cleared by the next resume, which
         * dispatches onForeground.
         */
        private boolean background = false;

        private void dispatchForeground(final boolean isForeground) {
            if (foregroundListeners.isEmpty()) return;
            for (final ForegroundListener listener : foregroundListeners.values()) {
                // A null listener ends the loop, so listeners after it are not notified.
                if (listener == null) return;
                if (isForeground) {
                    listener.onForeground();
                } else {
                    listener.onBackground();
                }
            }
        }

        /**
         * A listed activity moves to the end unless already last; new ones are appended.
         * Activities whose class name equals one decoded name are never recorded.
         */
        private void recordActivity(final Activity activity) {
            if (StringDecoder.decode("").equals(activity.getClass().getName())) return;
            if (activityStack.contains(activity)) {
                if (!activityStack.getLast().equals(activity)) {
                    activityStack.remove(activity);
                    activityStack.addLast(activity);
                }
            } else {
                activityStack.addLast(activity);
            }
        }

        // Hides the soft keyboard when stopping and restores the saved input mode afterwards.
        private void adjustSoftInput(final Activity activity, final boolean toBackground) {
            // The current mode is stored as a decor-view tag under key -123 before the keyboard is
            // forced hidden, so the resume branch can restore it.
            if (toBackground) {
                final int softInputMode = activity.getWindow().getAttributes().softInputMode;
                activity.getWindow().getDecorView().setTag(-123, softInputMode);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                // Restores only after a stop has saved an Integer tag, deferring the restore by
                // 100 ms through the main handler.
                if (!(activity.getWindow().getDecorView().getTag(-123) instanceof Integer)) return;
                final Object tag = activity.getWindow().getDecorView().getTag(-123);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().setSoftInputMode((Integer) tag);
                    }
                }, 100);
            }
        }

        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            // When API 26+ reports animators enabled, the reflective reset is skipped. Below API
            // 26 that check is unavailable, so the reset is always attempted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ValueAnimator.areAnimatorsEnabled()) {
            } else {
                // Resets a zero animator duration scale back to 1.
                try {
                    Field re = ValueAnimator.class.getDeclaredField(StringDecoder.decode(""));
                    re.setAccessible(true);
                    if (((float) re.get(null)) == 0) {
                        re.set(null, 1f);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            recordActivity(activity);
        }

        @Override
        public void onActivityDestroyed(final Activity activity) {
            // Listeners are matched by identity, run once, and their entry is removed through the
            // iterator to avoid a ConcurrentModificationException.
            activityStack.remove(activity);
            for (Iterator<Map.Entry<Activity, Set<ActivityDestroyListener>>> it = destroyCallbacks
                    .entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Activity, Set<ActivityDestroyListener>> entry = it.next();
                if (entry.getKey() == activity) {
                    Set<ActivityDestroyListener> value = entry.getValue();
                    for (ActivityDestroyListener l : value) {
                        l.onActivityDestroyed(activity);
                    }
                    it.remove();
                }
            }
            Utils.clearInputMethodLeak(activity.getWindow());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordActivity(activity);
            // A return from background fires onForeground once, before the saved soft-input mode
            // is restored.
            if (background) {
                background = false;
                dispatchForeground(true);
            }
            adjustSoftInput(activity, false);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // While in background, starts are not recorded; the following resume records the
            // activity instead.
            if (!background) {
                recordActivity(activity);
            }
            if (configChangingCount < 0) {
                ++configChangingCount;
            } else {
                ++startedCount;
            }
        }

        @Override
        public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        }

        @Override
        public void onActivityStopped(final Activity activity) {
            // Example: with one visible activity, startedCount is 1. Pressing home stops it,
            // giving 0, so background is set and onBackground dispatched. A rotation stop lowers
            // only configChangingCount.
            if (activity.isChangingConfigurations()) {
                --configChangingCount;
            } else {
                --startedCount;
                if (startedCount <= 0) {
                    background = true;
                    dispatchForeground(false);
                }
            }

            // Runs on every stop, including configuration-change stops.
            adjustSoftInput(activity, true);
        }

        @Override
        public void onActivityPaused(final Activity activity) {
        }
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    public interface ActivityDestroyListener {
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Initialises Utils with the provider's context when the provider is created.
     */
    public static final class FileProvider4UtilCode extends FileProvider {
        @Override
        public boolean onCreate() {
            Utils.init(getContext());
            return true;
        }
    }

}

package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把观察者绑定到 Activity 的生命周期上
 */
public class LifecycleBinder {

    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        LifecycleObservable observable = new LifecycleObservable(activity);
        observable.register(observer);
        return observable;
    }

    /**
     * 一个 Activity 的生命周期：支持 Lifecycle 的 Activity 直接用它的 Lifecycle，
     * 其他 Activity 通过 Application 的回调转给 {@link AutoUnregisterLifeObserver}
     */
    public static class LifecycleObservable {

        private final Activity activity;

        private Application.ActivityLifecycleCallbacks callbacks;

        LifecycleObservable(Activity activity) {
            this.activity = activity;
        }

        public void register(LifecycleObserver observer) {
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
            } else if (observer instanceof AutoUnregisterLifeObserver && callbacks == null) {
                callbacks = new ActivityCallbacks((AutoUnregisterLifeObserver) observer);
                activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            }
        }

        public void unregister(LifecycleObserver observer) {
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
            } else if (callbacks != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
                callbacks = null;
            }
        }

        private final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

            private final AutoUnregisterLifeObserver observer;

            ActivityCallbacks(AutoUnregisterLifeObserver observer) {
                this.observer = observer;
            }

            @Override
            public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
                if (a == activity) {
                    observer.onCreate();
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
                if (a == activity) {
                    observer.onStart();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
                if (a == activity) {
                    observer.onResume();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
                if (a == activity) {
                    observer.onPause();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
                if (a == activity) {
                    observer.onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity a) {
                if (a == activity) {
                    observer.onDestroy();
                    unregister(observer);
                }
            }
        }
    }
}

/*
 * Ties a loader to an Activity's lifecycle by registering one lazily created observer with
 * LifecycleBinder. Each lifecycle event goes to a private handler, which resolves the log tag and
 * then calls the matching protected hook that subclasses override. preDoShow rebinds to the
 * Activity before showing, and postDoShow may arrange removal of the observer through AdViewHelper
 * for the listed source types. removeObserver unregisters the same observer instance that was
 * bound.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewHelper;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;

public abstract class LifeCycleLoader {

    private String tag = StringDecoder.decode("");
    protected LifecycleBinder.LifecycleObservable observable;
    protected LifecycleObserver lifecycleObserver;

    /**
     * Each handler resolves the tag and builds a message, then forwards to the subclass hook of
     * the same event.
     */
    private void handlerOnCreate() {

        tag();
        String message = this + StringDecoder.decode("");

        onCreate();
    }

    private void handlerOnDestroy() {

        tag();
        String message = this + StringDecoder.decode("");

        onDestroy();
    }

    private void handlerOnPause() {

        tag();
        String message = this + StringDecoder.decode("");

        onPause();
    }

    private void handlerOnResume() {

        tag();
        String message = this + StringDecoder.decode("");

        onResume();
    }

    private void handlerOnStart() {

        tag();
        String message = this + StringDecoder.decode("");

        onStart();
    }

    private void handlerOnStop() {

        tag();
        String message = this + StringDecoder.decode("");

        onStop();
    }

    /**
     * AdLoader subclasses log under their own AD_LOG_TAG; other subclasses fall back to the field
     * above.
     */
    private String tag() {
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }

        return tag;
    }


    /**
     * Matches type against each entry's getType(); an empty array or a null container leaves the
     * observer untouched.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup showContainer, int type, AdSourceType[] typeNeedPostCheckIsShowing) {
        boolean need = false;
        for (AdSourceType adSourceType : typeNeedPostCheckIsShowing) {
            if (adSourceType.getType() == type) {
                need = true;
                break;
            }
        }
        // Passes removeObserver to AdViewHelper.attach as a callback for this container, so
        // removal is driven by AdViewHelper rather than by this class.
        if (need && showContainer != null) {
            AdViewHelper.attach(showContainer, null, this::removeObserver);
        }
    }


    /**
     * Builds the observer once and then returns the same instance, so register and unregister
     * always refer to one object.
     */
    protected LifecycleObserver getLifecycleObserver() {

        if (lifecycleObserver == null) {

            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onCreate() {
                    handlerOnCreate();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();

                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();

                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();

                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDestroy() {
                    handlerOnDestroy();

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            };
        }

        return lifecycleObserver;
    }

    protected void postDoShow(ViewGroup showContainer, int type, AdSourceType[] typeNeedPostCheckIsShowing) {

        checkAndRemoveInSpecialType(showContainer, type, typeNeedPostCheckIsShowing);

    }


    /**
     * Must run before showing, so lifecycle hooks follow the Activity that displays the ad.
     */
    protected void preDoShow(Activity activity) {
        reInitObservable(activity);

    }

    /**
     * Unregisters from any earlier Activity first, so one loader is never bound to two lifecycles.
     */
    protected void reInitObservable(Activity activity) {
        removeObserver();

        // Activity 在前面进行了销毁，就不必再进行绑定了
        if (activity == null || activity.isDestroyed()) {
            // Nothing is bound, so observable keeps its earlier value and any later removeObserver
            // unregisters from that again.
            return;
        }

        // The returned observable is kept for removeObserver.
        observable = LifecycleBinder.bind(activity, getLifecycleObserver());
    }

    /**
     * Does nothing when the loader was never bound; otherwise unregisters the shared observer
     * instance.
     */
    protected void removeObserver() {
        if (observable == null) {
            return;
        }
        StringDecoder.decode("");

        observable.unregister(getLifecycleObserver());
    }


    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    protected void onStop() {
    }

    protected void onPause() {
    }

    protected void onResume() {
    }

    protected void onStart() {
    }


}

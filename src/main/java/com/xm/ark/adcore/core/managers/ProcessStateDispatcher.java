/*
 * Holds a lazily created singleton that fans app foreground and background changes out to a list
 * of boolean listeners. init registers one observer on ProcessLifecycleOwner, and that observer
 * calls dispatchForegroundState with true on start and false on stop. Listeners join and leave
 * through addListener and removeListener. GlobalConfigSubscriber, for example, removes its
 * notifier here on teardown.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.BooleanCallback;
import unnamed.ProcessStateObservable;

/**
 * 功能描述：主要管理app是否处于前后台切换状态
 */
public class ProcessStateDispatcher implements ProcessStateObservable {
    
    /**
     * This flag is neither synchronized nor volatile. init must run on the main thread anyway,
     * because the lifecycle registry rejects addObserver from other threads.
     */
    private static boolean initialized;
    
    /**
     * A plain list allows duplicates: a listener added twice is notified twice, and one remove
     * drops one copy. Adding or removing from inside a callback during notification throws
     * ConcurrentModificationException.
     */
    private final List<BooleanCallback> listeners = new ArrayList<>();
    
    private static volatile ProcessStateDispatcher instance;
    
    private ProcessStateDispatcher() {
    }
    
    /**
     * A package-private static entry lets the observer reach the private notifyListeners.
     */
    static void dispatchForegroundState(ProcessStateDispatcher dispatcher, boolean foreground) {
        dispatcher.notifyListeners(foreground);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Listeners are called synchronously, on the calling thread, in the order they were added.
     */
    private void notifyListeners(boolean foreground) {
        for (BooleanCallback listener : listeners) {
            listener.onResult(foreground);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public static void init() {
        if (!initialized) {
            initialized = true;
            // getInstance returns the interface type, so a cast is needed to pass the concrete
            // dispatcher to the observer.
            ProcessStateDispatcher dispatcher = (ProcessStateDispatcher) getInstance();
            Objects.requireNonNull(dispatcher);
            StringDecoder.decode("");
            StringDecoder.decode("");
            ProcessLifecycleOwner.get()
                    .getLifecycle()
                    .addObserver(new ProcessLifecycleObserver$1(dispatcher));
        }
    }
    
    public static ProcessStateObservable getInstance() {
        // Double-checked locking: the volatile field makes other threads see a fully constructed
        // instance, and the lock ensures only one is ever created.
        if (instance == null) {
            synchronized (ProcessStateDispatcher.class) {
                if (instance == null) {
                    instance = new ProcessStateDispatcher();
                }
            }
        }
        
        
        ProcessStateDispatcher dispatcher = instance;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dispatcher;
    }
    
    public void removeListener(BooleanCallback listener) {
        listeners.remove(listener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void addListener(BooleanCallback listener) {
        listeners.add(listener);
        for (int i = 0;i < 10;i++) {
            
        }
    }
}

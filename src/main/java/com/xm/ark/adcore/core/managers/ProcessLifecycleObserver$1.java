/*
 * Bridges the process-wide lifecycle to ProcessStateDispatcher. ON_START reports foreground as
 * true and ON_STOP reports false, and the dispatcher passes the value to every registered
 * listener.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

class ProcessLifecycleObserver$1 implements LifecycleObserver {
    
    final ProcessStateDispatcher dispatcher;
    
    ProcessLifecycleObserver$1(ProcessStateDispatcher dispatcher) {
        
        this.dispatcher = dispatcher;
    }
    
    /**
     * ProcessLifecycleOwner sends ON_STOP only after the app's last activity has stopped,
     * following a short delay. A rotation therefore does not report background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ProcessStateDispatcher.dispatchForegroundState(dispatcher, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * ON_START fires when the first activity of the app starts, so listeners hear true once per
     * return to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ProcessStateDispatcher.dispatchForegroundState(dispatcher, true);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

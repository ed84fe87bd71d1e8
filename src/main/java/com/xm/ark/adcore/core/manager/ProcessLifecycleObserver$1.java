package com.xm.ark.adcore.core.manager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

    class ProcessLifecycleObserver$1 implements LifecycleObserver {

        final ForegroundTracker tracker;

        ProcessLifecycleObserver$1(ForegroundTracker tracker) {
            this.tracker = tracker;
        }

        /**
         * 应用进入前台时回调
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onAppForeground() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ForegroundTracker.setForeground(tracker, true);if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        }

        /**
         * 应用进入后台时回调
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onAppBackground() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ForegroundTracker.setForeground(tracker, false);if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        }
    }

/*
 * Keeps a static list of AdCacheCallback listeners and runs a countdown timer while high-price ad
 * frequency control is switched on in the global config. Each finished timer step passes cache
 * selection to a CacheSelector on the global work thread. onCacheMapLoaded marks each cached
 * loader as in use, reports it, and sends its position type, eCPM and remaining time to every
 * callback on the UI thread. Calls to register() made before init() are queued in a static list
 * and replayed once init() runs, unless their owner was destroyed in the meantime. The timer
 * starts only after both init() and a register() call made after it, through a StartCheckEvent
 * handled on the main thread. Removing the last callback or a false process-state result stops the
 * timer.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.CachedLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ProcessStateDispatcher;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import unnamed.AdStatisticsReporter;
import unnamed.BooleanCallback;
import unnamed.StringHelper;

public class AdCacheNotifier implements BooleanCallback, CacheEventMarker {

    /**
     * This is the callback-list size that counts as empty; when a removal brings the list down to
     * it, a stop event is posted.
     */
    public final static int INITIAL_STATE = 0;

    /**
     * It is built around this notifier, and the countdown's finished steps run its
     * dispatchSelected method.
     */
    private final CacheSelector eventHandler = new CacheSelector(this);

    /**
     * These are the live callbacks after init, shared by every instance; entries leave it only
     * through onOwnerEvent on ON_DESTROY.
     */
    private static final List<AdCacheCallback> callbacks = new ArrayList<>();

    /**
     * Until init() sets this flag, register() queues into entries instead of adding to callbacks.
     */
    private static volatile boolean initialized = false;

    /**
     * The first register() after init() sets this flag, checkStartEvent needs it together with
     * initialized, and nothing in this class resets it.
     */
    private static volatile boolean started = false;

    /**
     * This list holds registrations made before init, guarded by the class lock in register and
     * unregister; init() replays it and then clears it.
     */
    private static List<ObserverEntry> entries = new ArrayList<>();

    private final CountdownTimer timer = new CountdownTimer(60000, 1000) {
        @Override
        protected void onStepFinished(int passedTime) {
            StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(passedTime == Integer.MAX_VALUE ? StringDecoder.decode("") : passedTime).append(StringDecoder.decode("")).append(Thread.currentThread().getName()).toString();
            // Selection is handed to the global work thread instead of running inside the timer
            // callback.
            ThreadUtils.runInGlobalWorkThread(eventHandler::dispatchSelected);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            StringDecoder.decode("");
            StringDecoder.decode("");

            // This is the number of whole seconds left, so 59500 ms gives 59.
            long second = millisUntilFinished / 1000;
            StringDecoder.decode("");

        }
    };

    /**
     * This wires process-state results to onResult and registers this instance with EventBus so
     * checkStartEvent receives StartCheckEvents.
     */
    public void init() {
        initialized = true;

        ProcessStateDispatcher.init();
        ((ProcessStateDispatcher) ProcessStateDispatcher.getInstance()).addListener(this);

        EventBus.getDefault().register(this);

        synchronized (this) {
            if (entries.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Entries whose owner reached ON_DESTROY while queued are marked dispatched and
                // skipped; replaying them now takes the initialized path of register().
                for (ObserverEntry entry : entries) {
                    if (!entry.dispatched) {
                        register(entry.owner, entry.callback);
                    }
                }
                entries.clear();
            }
        }
    }

    /**
     * When owner is null, no lifecycle observer is attached, so nothing in this class ever removes
     * that callback from callbacks.
     */
    public static void register(@Nullable LifecycleOwner owner, @NonNull AdCacheCallback callback) {
        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            synchronized (AdCacheNotifier.class) {
                entries.add(new ObserverEntry(owner, callback));
            }
            if (owner != null) {
                // Drops the pending entry once its owner is destroyed before init
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            unregister(owner, callback);
                        }
                    }
                });
            }
            return;
        }

        // The flag is set before the frequency check, so a rejected registration still counts as
        // started for checkStartEvent.
        started = true;

        // When frequency control is off, the callback is dropped rather than queued, and no start
        // event is posted.
        if (!isAdFrequencyOn()) {
            return;
        }

        callbacks.add(callback);

        StringDecoder.decode("");

        String message = StringDecoder.decode("") + callback;

        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    onOwnerEvent(callback, lifecycleOwner, event);
                }
            });
        } else {
            StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(callback).toString();
        }

        // A start event is posted on every successful registration, not only the first, so
        // checkStartEvent calls timer.start() each time.
        postStateChange(true);
    }

    /**
     * On ON_DESTROY the callback is removed, and a stop event is posted once the list becomes
     * empty; other lifecycle events are ignored.
     */
    static void onOwnerEvent(AdCacheCallback callback, LifecycleOwner owner, Lifecycle.Event e) {
        if (e == Lifecycle.Event.ON_DESTROY) {
            StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(callback).toString();

            callbacks.remove(callback);

            if (callbacks.size() == INITIAL_STATE) {
                postStateChange(false);
            }
        }
    }

    /**
     * It matches both owner and callback by reference and handles only the first match; it never
     * touches callbacks, so it only affects registrations still queued before init.
     */
    static void unregister(LifecycleOwner owner, AdCacheCallback target) {
        synchronized (AdCacheNotifier.class) {
            for (ObserverEntry entry : entries) {
                if (entry.owner == owner && entry.callback == target) {
                    entry.dispatched = true;
                    clear(entry);
                    break;
                }
            }
        }
    }

    private static void clear(ObserverEntry e) {
        // 释放掉引用的对象
        e.owner = null;
        e.callback = null;
    }

    private static final class ObserverEntry {

        private LifecycleOwner owner;

        private AdCacheCallback callback;

        /**
         * Only unregister sets this flag, when the owner is destroyed before init, and init() then
         * skips the entry.
         */
        private boolean dispatched;

        public ObserverEntry(LifecycleOwner owner, AdCacheCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }
    }

    /**
     * The event goes through EventBus so that checkStartEvent handles it on the main thread,
     * whichever thread posts it.
     */
    private static void postStateChange(boolean start) {
        EventBus.getDefault().post(new StartCheckEvent(start));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartCheckEvent event) {
        if (event.isStart()) {
            // Both flags are required, because initialized alone means no callback has been
            // registered since init.
            if (initialized && started) {
                timer.start();
            } else {
                if (!initialized) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        } else {
            stopCountdown();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * 是否开启高价广告频控
     */
    private static boolean isAdFrequencyOn() {
        // A missing config or a missing frequency section counts as off, and only a status of
        // exactly 1 turns the feature on.
        GlobalConfigBean globalConfig = AdCacheStore.loadGlobalConfig();
        return globalConfig != null
                && globalConfig.adFrequencyConfig != null
                && globalConfig.adFrequencyConfig.highPriceUnshowRecycleStatus == 1;
    }

    /**
     * This receives process-state results from ProcessStateDispatcher once init() has added this
     * listener.
     */
    @Override
    public void onResult(boolean start) {
        GlobalConfigBean globalConfigBean = AdCacheStore.loadGlobalConfig();
        boolean isHotRun = globalConfigBean != null && globalConfigBean.adFrequencyConfig != null && globalConfigBean.adFrequencyConfig.highPriceBackendNotify == 1;
        StringHelper.touchThreeStrings("", "", "");
        // When the backend-notify flag is 1, process-state changes neither start nor stop the
        // timer.
        if (isHotRun) {
            return;
        }

        if (start) {
            if (!isAdFrequencyOn()) {
                // 频控+ 判断是否开启了广告频控功能。若开启了功能，才开启定时器
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
            triggerStartCheck();
        } else {
            stopCountdown();
        }
    }

    public void stopCountdown() {
        timer.stop();
    }

    public void triggerStartCheck() {
        if (!isAdFrequencyOn()) {
            // 频控+ 判断是否开启了广告频控功能。若开启了功能，才开启定时器
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // The handler is called directly rather than through a posted event, so it runs on the
        // caller's thread and still requires initialized and started.
        checkStartEvent(new StartCheckEvent(true));
    }

    /**
     * An empty map returns at once; otherwise each loader is marked in use before its values reach
     * the callbacks, and its statistics bean is reported afterwards.
     */
    public void onCacheMapLoaded(HashMap<Integer, CachedLoader> map) {
        if (map.size() == 0) {
            return;
        }

        for (HashMap.Entry<Integer, CachedLoader> entry : map.entrySet()) {

            CachedLoader value = entry.getValue();

            value.setInUse(true);

            StringDecoder.decode("");

            StringDecoder.decode("");

            value.loader.getPositionType();
            StringDecoder.decode("");

            value.loader.getPositionId();
            StringDecoder.decode("");

            value.loader.getEcpm();

            // There is one dispatch per map entry, so a map with 3 entries gives each callback 3
            // tasks.
            dispatchCallbacks(value.loader.getPositionType(), value.loader.getEcpm(), value.getRemainingTime());

            AdStatisticsReporter.reportAdRequest(value.loader.getStatisticsAdBean());
        }
    }

    /**
     * One CallbackTask per callback is queued through runInUIThread, all with the same values;
     * when there are no callbacks, nothing is queued.
     */
    static void dispatchCallbacks(@AdPositionType int positionType, double ecpm, long remainingTime) {
        if (callbacks.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        for (AdCacheCallback callback : callbacks) {
            ThreadUtils.runInUIThread(new CallbackTask(callback, positionType, ecpm, remainingTime));
        }
    }
}

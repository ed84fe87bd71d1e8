/*
 * Obtains a device fingerprint string from the fingerprint SDK and hands it to callers who ask for
 * it. init sets up the SDK with a result callback, then on a global work thread initializes it and
 * also reads a result directly. Both paths store their result as a Pair tagged 0 (callback) or 1
 * (direct read) and pass it through reportResult. fetchDeviceInfo answers a caller at once from a
 * stored or cached fingerprint, or queues the callback in a shared list. Queued callbacks are then
 * delivered by reportResult or by a delayed task. The shared dispatched flag is cleared at the
 * start of each fetch, set by whichever path delivers, and checked by the other path before it
 * delivers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.ActivateCallback;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备指纹管理类 — 从设备指纹 SDK 获取设备信息。
 */
public class DeviceFingerprint {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Result of the direct read in init, tagged 1; resolveDeviceInfo uses it only while
     * callbackDeviceInfo is still null.
     */
    public static Pair<String, Integer> pendingDeviceInfo;
    /**
     * Result handed to the SDK callback, tagged 0; resolveDeviceInfo prefers it over
     * pendingDeviceInfo even when its string is empty.
     */
    public static Pair<String, Integer> callbackDeviceInfo;
    /**
     * Callers waiting for a fingerprint; a copy-on-write list, so iteration on the work thread
     * sees a snapshot while fetchDeviceInfo adds from another thread.
     */
    private static final List<DeviceInfoCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the queued callers of the current fetch have been answered; fetchDeviceInfo clears
     * it, and reportResult and the delayed task skip delivery while it is set.
     */
    private static final AtomicBoolean dispatched = new AtomicBoolean(false);
    /**
     * Base for every elapsed-time report; holds class-load time until init overwrites it.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * 获取有效设备信息的回调接口
     */
    public interface DeviceInfoCallback {
        void onDeviceInfo(String deviceInfo);
    }

    /**
     * Delivers a non-empty fingerprint to queued callers if nobody has answered them yet, then
     * sends it to the network report with its type; empty results skip both. The tracking event
     * with elapsed time and type is sent for every result, e.g. init at 1000 ms and callback at
     * 1350 ms gives 350.
     */
    private static void reportResult(String deviceInfo, int type, long startTime) {
        if (!TextUtils.isEmpty(deviceInfo)) {
            // An empty queue means no caller is waiting, so only the network report and tracking
            // run.
            if (!callbacks.isEmpty() && !dispatched.get()) {
                dispatched.set(true);
                for (DeviceInfoCallback callback : callbacks) {
                    callback.onDeviceInfo(deviceInfo);
                }
                // Cleared after delivery so the second of init's two results does not call the
                // same callbacks again.
                callbacks.clear();
                RomChecker.reportFetchCost(false, -1, SystemClock.elapsedRealtime() - startTime);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            new ReportNetController(SdkBootstrap.getApplication()).reportEvent(deviceInfo, type);
        }

        // 埋点上报：设备指纹耗时
        long spend = SystemClock.elapsedRealtime() - startTime;
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), spend);
            json.put(StringDecoder.decode(""), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkBootstrap.trackSensorsEvent(StringDecoder.decode(""), json);
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 初始化设备指纹 SDK
     */
    public static void init(Context context) {
        StringDecoder.decode("");
        // Reset here so costs are measured from SDK setup; the callback and the work-thread task
        // read this static field when they run, so a later init call moves their base too.
        startTime = SystemClock.elapsedRealtime();
        // Production mode, with installed-package and sensor collection turned off, and a callback
        // for the asynchronous result.
        TDOption deviceToken = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String deviceInfo) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Stored even when empty, which makes resolveDeviceInfo return that empty
                        // string instead of falling back to pendingDeviceInfo.
                        callbackDeviceInfo = new Pair<>(deviceInfo, 0);
                        reportResult(deviceInfo, 0, startTime);
                        if (!TextUtils.isEmpty(deviceInfo)) {
                            // Only non-empty fingerprints are cached with a timestamp;
                            // fetchDeviceInfo accepts this cache for up to 7 days.
                            CacheStore.saveWithTimestamp(deviceInfo);
                        }

                        BlackPkgNetController controller = new BlackPkgNetController(context);
                        // Runs on every callback, including one with an empty fingerprint.
                        controller.uploadPackageName(deviceInfo, null, null);
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                }).build();

        // Initialization and the direct read run off the caller's thread; this tag-1 result may
        // arrive before or after the tag-0 callback.
        ThreadUtils.runInGlobalWorkThread(() -> {
            FMAgent.init(context, deviceToken);
            String deviceInfo = FMAgent.onEvent(context);
            StringDecoder.decode("");
            pendingDeviceInfo = new Pair<>(deviceInfo, 1);
            reportResult(deviceInfo, 1, startTime);
        });
        StringDecoder.decode("");
    }

    /**
     * 获取有效的设备信息
     */
    public static void fetchDeviceInfo(DeviceInfoCallback callback) {
        String logMessage = StringDecoder.decode("") + callback;
        // Cleared first so this fetch's callback can be answered even after an earlier fetch was
        // dispatched.
        dispatched.set(false);
        String deviceInfo = resolveDeviceInfo();
        if (TextUtils.isEmpty(deviceInfo)) {
            // 若有缓存则读取7天内的有效缓存
            long timestamp = CacheStore.getTimestamp();
            long diff = System.currentTimeMillis() - timestamp;
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int.
            if (diff < 7 * 24 * 60 * 60 * 1000) {
                deviceInfo = CacheStore.getName();
                StringDecoder.decode("");
            } else {
                // 超过7天则进行拉取数据
                StringDecoder.decode("");
            }
        }

        // Delay for the fallback task; zero means never wait, so the caller is answered at once
        // even with an empty string.
        long fetchTimeSeconds = CacheStore.getLongValue();
        StringDecoder.decode("");

        // 本地无可用数据指纹则需等待设备指纹回调结果
        if (TextUtils.isEmpty(deviceInfo) && fetchTimeSeconds != 0) {
            callbacks.add(callback);
            // 延时后若仍未回调，则用当前结果回调
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                // 判断回调是否已经成功
                if (dispatched.get() || callbacks.size() < 1) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                dispatched.set(true);
                String d = resolveDeviceInfo();
                for (DeviceInfoCallback item : callbacks) {
                    item.onDeviceInfo(d);
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                callbacks.size();
                callbacks.clear();
                RomChecker.reportFetchCost(false, -1, SystemClock.elapsedRealtime() - startTime);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }, fetchTimeSeconds);
        } else {
            // 设备指纹SDK本地有数据，直接返回
            dispatched.set(true);
            ((ActivateCallback) callback).onDeviceInfo(deviceInfo);
            RomChecker.reportFetchCost(false, -1, SystemClock.elapsedRealtime() - startTime);
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 解析设备指纹
     *
     * @return 设备指纹
     */
    private static String resolveDeviceInfo() {
        // The callback result wins over the direct read, and each hit reports a cost with its tag;
        // with neither set, the empty string is returned.
        String deviceInfo = "";
        if (callbackDeviceInfo != null) {
            RomChecker.reportFetchCost(true, callbackDeviceInfo.second, SystemClock.elapsedRealtime() - startTime);
            deviceInfo = callbackDeviceInfo.first;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (pendingDeviceInfo != null) {
            RomChecker.reportFetchCost(true, pendingDeviceInfo.second, SystemClock.elapsedRealtime() - startTime);
            deviceInfo = pendingDeviceInfo.first;
            for (int i = 0; i < 10; i++) {
            }
        } else {
            for (int i = 0; i < 10; i++) {
            }
        }
        return deviceInfo;
    }
}

/*
 * Tracks ad-clicked packages that are not yet installed and reports the click with an install flag
 * once the package appears. Records are keyed by package name, loaded from MMKV in the
 * constructor, and checked by purgeInstalledAndSave on a private HandlerThread that scheduleSave
 * starts when it is first needed. Each purge drops expired or installed entries, saves the rest as
 * JSON and re-posts itself every minute while any remain.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * 安装事件，缓存
 */
public class InstallStatCache {

    /**
     * Keyed by package name, so a later record for the same package replaces the earlier one.
     */
    private final Map<String, InstallRecord> pendingInstalls = new HashMap<>();
    private final MMKV storage;
    private static final String STORAGE_KEY;
    private static final String LOG_TAG = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        STORAGE_KEY = StringDecoder.decode("");
    }

    private DelayedWorkerThread workerThread;

    InstallStatCache() {
        storage = RomChecker.mmkvWithId(StringDecoder.decode(""));
        String json = storage.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(json)) {
            // 存储的键隐藏（空），读到的可能是别的数据：不是待安装记录时从空记录开始
            try {
                // Gson needs the type token to rebuild the map with InstallRecord values rather
                // than generic maps.
                Map<String, InstallRecord> map = GsonUtils.fromJson(json, new ParamMapTypeToken(this).getType());
                if (map != null) {
                    pendingInstalls.putAll(map);
                }
            } catch (RuntimeException e) {
                // A parse failure leaves the cache empty instead of half-filled.
                pendingInstalls.clear();
            }
        }
    }

    private void scheduleSave() {
        // The first call creates and starts the worker; the worker's task is always
        // purgeInstalledAndSave.
        if (workerThread == null) {
            workerThread = new DelayedWorkerThread(this::purgeInstalledAndSave);
            DelayedWorkerThread.startWorker(workerThread);
        }
        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // Delay 0 runs a purge at once on the worker and replaces any queued run, including a
            // one-minute retry.
            DelayedWorkerThread.scheduleTask(workerThread, 0L);
        }
    }

    public static InstallStatCache getInstance() {
        return InstallStatCache.SingletonHolder.instance;
    }

    public void checkPendingInstalls() {
        if (!SdkBootstrap.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            return;
        }
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        scheduleSave();
    }

    public void addPendingInstall(AdPackageRecord record) {

        if (!SdkBootstrap.getSceneParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            return;
        }

        if (record == null) {
            return;
        }
        InstallRecord installRecord = new InstallRecord();
        String packageName = record.getPackageName();
        // A package that is already installed at click time is not recorded, so it can never be
        // reported as installed.
        if (AppUtils.isAppInstalled(packageName)) {
            StringDecoder.decode("");
            return;
        }
        installRecord.setPackageName(packageName);
        installRecord.setCreateTime(record.getCreateTime());
        String adBeanJsonStr = GsonUtils.toJson(record.adBean);
        installRecord.setAdJson(adBeanJsonStr);
        pendingInstalls.put(packageName, installRecord);

        scheduleSave();

    }

    public void purgeInstalledAndSave() {
        if (pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        if (SdkBootstrap.isDebugMode()) {
            String message = StringDecoder.decode("")
                    + pendingInstalls;
        }

        Iterator iterator = pendingInstalls.keySet().iterator();
        ArrayList<String> invalidatePackages = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = (String) iterator.next();
            // Expired records are dropped without a report.
            if (pendingInstalls.get(packageName).isExpired()) {
                StringDecoder.decode("");
                invalidatePackages.add(packageName);
                continue;
            }
            boolean appInstalled = AppUtils.isAppInstalled(packageName);
            if (appInstalled) {
                StringDecoder.decode("");
                String adJson = pendingInstalls.get(packageName).getAdJson();
                // A record without ad JSON is still removed once its package is installed, but
                // nothing is reported.
                if (adJson != null) {
                    StatisticsAdBean adStatisticsBean = GsonUtils.fromJson(adJson, StatisticsAdBean.class);
                    adStatisticsBean.setInstall(true);
                    AdStatisticsReporter.reportAdClickDetail(adStatisticsBean);
                }
                invalidatePackages.add(packageName);
            } else {
                StringDecoder.decode("");
            }
        }

        // Removal waits until iteration ends; removing from the map inside the keySet loop would
        // throw ConcurrentModificationException.
        for (String invalidatePackage : invalidatePackages) {
            pendingInstalls.remove(invalidatePackage);
        }

        // The remaining map is written under STORAGE_KEY on a shared executor, off the worker
        // thread.
        CommonCachedExecutors.getInstance().execute(() -> {
            storage.encode(STORAGE_KEY, GsonUtils.toJson(pendingInstalls));
        });

        if (!pendingInstalls.isEmpty()) {
            StringDecoder.decode("");
            // Example: a package that is neither installed nor expired is checked again every
            // 60000 ms until one of those becomes true.
            DelayedWorkerThread.scheduleTask(workerThread, 1000L * 60);
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * JVM class initialization creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final InstallStatCache instance = new InstallStatCache();
    }

    private static class DelayedWorkerThread extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public DelayedWorkerThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * getLooper blocks until the started thread has prepared its looper, so the handler can be
         * bound right after start.
         */
        static void startWorker(DelayedWorkerThread thread) {
            thread.start();
            if (thread.handler == null) {
                thread.handler = new Handler(thread.getLooper());
            }
        }

        static void scheduleTask(DelayedWorkerThread thread, long delay) {
            // Clearing the queue first keeps at most one purge pending; a new post replaces any
            // earlier delay.
            thread.handler.removeCallbacksAndMessages(null);
            thread.handler.postDelayed(thread.task, delay);
        }
    }
}

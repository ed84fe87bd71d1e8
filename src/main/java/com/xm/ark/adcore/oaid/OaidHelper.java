/*
 * Obtains the device OAID, caches it in shared preferences, and hands it to the SDK bootstrap and
 * an optional callback. requestOaid is the entry point. A cached id is delivered straight away. A
 * pending retry flag posts stage 4 instead. Otherwise doRequest asks the ShuMeng fetcher when an
 * app key is set, and MiitHelper when it is not. reportResult tracks only the first outcome ever,
 * persisting a fetched flag, and code 500 with the network up sets the retry flag. The static
 * lastRequestTime blocks overlapping requests.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * oaid请求帮助类
 */
public class OaidHelper {
    /**
     * Lazily created by getInstance with double-checked locking, and volatile so other threads see
     * a fully built object.
     */
    private static volatile OaidHelper instance;
    SharePrefenceUtils prefs;
    String oaid;
    /**
     * Persisted flag: once set, reportResult sends no further tracking events, even after a
     * restart.
     */
    private boolean fetched;
    /**
     * Persisted flag set after a 500 failure while the network was up; requestOaid then skips the
     * normal request and starts only a save-only refresh.
     */
    private boolean retryPending;
    /**
     * Not persisted; it limits requestOnce to one save-only refresh per instance.
     */
    private boolean started = false;

    /**
     * Restores the cached id and both flags from preferences, so state survives restarts.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        fetched = prefs.getBoolean(StringDecoder.decode(""), false);
        retryPending = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Once the instance exists, the context passed on later calls is ignored.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts a save-only request, which updates the cache silently without reporting, running a
     * callback or posting a stage.
     */
    private void requestOnce(Context context) {
        if (started)
            return;

        started = true;
        doRequest(context, true, null);
    }

    /**
     * Elapsed-realtime start of the request in flight, or -1 when none; it blocks a second request
     * and gives the reported duration.
     */
    static long lastRequestTime = -1;

    final void reportResult(Context context, int error, String oaid) {
        // For example, a request started at 10000 ms and finished at 10450 ms reports 450 ms.
        long requestDurationMs = SystemClock.elapsedRealtime() - lastRequestTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Reset before the fetched check, so a later requestOaid may start a new request even when
        // nothing is tracked.
        lastRequestTime = -1;
        if (fetched)
            return;
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), requestDurationMs);
            // Success is error == 200, the code both success paths pass in.
            object.put(StringDecoder.decode(""), error == 200);
            if (error != 200) {
                String reason;
                // Listed codes get their own reason; any other code, such as -1 for an unusable
                // ShuMeng id, falls to default.
                switch (error) {
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    default:
                        reason = StringDecoder.decode("");
                        break;
                }
                object.put(StringDecoder.decode(""), reason);
            } else {
                object.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataTracker.getInstance().track(StringDecoder.decode(""), object);
        // Set after any outcome, success or failure, so only the first outcome is ever tracked.
        prefs.putBoolean(StringDecoder.decode(""), true);
        fetched = true;
        // Only a 500 while the network is reachable schedules a retry; with no network the failure
        // stands.
        if (error == 500 && Machine.isNetworkOK(context)) {
            retryPending = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }

    /**
     * With saveOnly true, success only updates the cache and failures are ignored. With false,
     * outcomes are reported, success runs the runnable through saveOaid, and failures post stage
     * 4.
     */
    private void doRequest(final Context context, final boolean saveOnly, final Runnable runnable) {
        SceneAdParams sceneAdParams = SdkBootstrap.getSceneParams();
        if (sceneAdParams != null && !TextUtils.isEmpty(sceneAdParams.getShuMengAppKey())) {
            ShuMengOaidFetcher shuMengIdHelper = new ShuMengOaidFetcher(new ShuMengOaidFetcher.OaidCallback() {
                @Override
                public void onFailure(int code) {
                    if (!saveOnly) {
                        OaidHelper.this.reportResult(context, code, "");
                        DeviceActivateManager.getInstance().postStage(4);
                    }
                }

                @Override
                public void onSuccess(String oaid) {
                    if (saveOnly) {
                        SdkBootstrap.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        OaidHelper.this.prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                    }
                }
            });
            shuMengIdHelper.requestIds(context, sceneAdParams.getShuMengAppKey());
        } else {
            // Without a ShuMeng app key the MIIT path is used. A null manufacturer is first
            // replaced by a fixed string, and a present one is trimmed.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }

            // Two manufacturers, compared case-insensitively, are excluded from the MIIT path.
            boolean isExcludedManufacturer = StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode("").equalsIgnoreCase(manufacturer);
            if (isExcludedManufacturer) {
                if (!saveOnly) {
                    // Excluded devices fail at once with code 1008611, without calling MiitHelper.
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().postStage(4);
                }
                return;
            }

            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (saveOnly) {
                        SdkBootstrap.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        OaidHelper.this.prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                    }
                }

                @Override
                public void OnError(int code) {
                    if (!saveOnly) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance().postStage(4);
                    }
                }
            });
            miitHelper.getDeviceIds(context);
        }
    }

    /**
     * 调用内部的一些sdk，请求oaid
     * @param runnable  请求完成之后的回调
     */
    public void requestOaid(final Context context, final Runnable runnable) {
        // A cached id is delivered at once, and a save-only request then refreshes it in the
        // background.
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            saveOaid(oaid, runnable);
            requestOnce(context);
            return;
        }

        // After a retryable failure the caller's runnable is not run; only stage 4 is posted and a
        // silent refresh started.
        if (retryPending) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().postStage(4);
            requestOnce(context);
            return;
        }

        // A request is already in flight, so this call returns without ever running its runnable.
        if (lastRequestTime != -1)
            return;

        lastRequestTime = SystemClock.elapsedRealtime();
        doRequest(context, false, runnable);
    }

    /**
     * Updates the SDK before running the runnable, then persists the id and posts stage 3.
     */
    final void saveOaid(String oaid, Runnable runnable) {
        SdkBootstrap.updateOaid(oaid);
        if (runnable != null)
            runnable.run();
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance().postStage(3);
    }
}

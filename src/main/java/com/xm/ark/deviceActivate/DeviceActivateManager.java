/*
 * Tracks this device's activation and ad-attribution state in one process-wide instance and passes
 * results to waiting callbacks. Callers ask for attribution through fetchAttribution or for
 * activation through activate and checkAndActivate. Requests are held back until the readiness
 * flags they need (login, a permission, user info) are set through setLoggedIn and postStage. Each
 * request retries once on failure. Responses are parsed into beans, reported to statistics, may go
 * through a package check or a custom attribution controller, then are saved by saveAttribution
 * and sent to every pending listener. The prejudgeRequesting, activateRequesting and
 * deviceRequesting flags allow one request of each kind at a time, and SharedPreferences keep the
 * attribution across launches.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AuditModeManager;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdSourceRegistry;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeListener;
import unnamed.RomChecker;
import unnamed.StringHelper;
import unnamed.CacheStore;

public class DeviceActivateManager {

    /**
     * Preference store created in the constructor. saveAttribution writes to it, loadPrefs reads
     * it back and markInitialized sets the activation flag that isPrefActivated reads.
     */
    private SharePrefenceUtils prefs;

    /**
     * Set while requestPrejudge has a call in flight, so repeat calls are dropped. It is cleared
     * on the final error or when handlePrejudgeResult saves the result itself.
     */
    private boolean prejudgeRequesting;
    /**
     * Guard for requestDeviceActivate. It is cleared on the final error or in applyActivateResult.
     */
    private boolean activateRequesting;
    /**
     * Guard for requestActivateIfNeeded. It is cleared on error or in onActivateSuccess.
     */
    private boolean deviceRequesting;

    private String activityChannel;
    /**
     * Raw nature flag from the last saved result; isNatureChannel prefers natureOverride when that
     * is set. loadPrefs defaults it to true when nothing is stored.
     */
    private boolean natureChannel;
    public int attributionType;
    public boolean attributionSuccess;
    /**
     * Single slot: a second activate call made before an answer arrives replaces the first
     * callback, so only the latest caller is answered.
     */
    private ResultCallback<DeviceActivateBean> pendingCallback;
    /**
     * Set by onActivateSuccess. Together with activateTimeMillis it makes activate answer at once
     * and makes the activation checks skip until isSameDay no longer matches.
     */
    private boolean activated;
    /**
     * Set by setLoggedIn(false) and cleared by setLoggedIn(true). While set, activate returns code
     * -2, and fetchAttribution also returns -2 on its path without privacy consent.
     */
    private boolean activateFailed;
    private long activateTimeMillis;

    /**
     * Records that an ad-config reload was due while SdkBootstrap reported the device activated,
     * so the next successful save retries the reload even if attributionSuccess is already true.
     */
    private boolean refreshPending;

    /**
     * Allows one automatic retry of the prejudge request. Once it is 1, later failures report code
     * 500 instead.
     */
    private int prejudgeRetryCount = 0;
    /** 标记 loadPrefs 是否已执行过 */
    private boolean configLoaded = false;

    /**
     * True while a delayed midnight activation is posted, so checkAndActivate does not post a
     * second one.
     */
    private boolean prejudgeScheduled;
    /**
     * Per-device minute offset from 0 to 9. The value 0 also means "not computed yet", so a device
     * whose hash gives 0 recomputes it each time and gets the same result.
     */
    private int hashedDelayMinute;
    /**
     * Bound to the main looper, so the delayed activation runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean loggedIn;


    /**
     * Seeded in the constructor from a runtime permission check. A later grant arrives as stage 1
     * or 2.
     */
    private boolean permissionGranted;

    /**
     * Set by stage 3 or 4. Both request paths need it before sending.
     */
    private boolean userInfoReady;

    /**
     * When non-null, this value wins over natureChannel in isNatureChannel. It is loaded from
     * preferences only if its key exists.
     */
    public Boolean natureOverride;
    /**
     * Callbacks waiting for an attribution result. dispatchPrejudgeResult calls each one once and
     * then empties the list. The copy-on-write list lets the loop run over a snapshot while the
     * list changes.
     */
    private List<PrejudgeNatureCallback> pendingListeners;

    /**
     * Records a fetchAttribution that could not send its request yet. onStageChanged and
     * setLoggedIn check it and send the deferred request once the missing flag arrives.
     */
    private boolean pendingPrejudge;

    /**
     * Last response parsed in requestActivateIfNeeded. activate returns it once activated, and its
     * customizeCodeList filters requestPrejudgeByCode.
     */
    DeviceActivateBean activateResult;

    private int activateRetryCount = 0;

    private int deviceRetryCount = 0;

    /**
     * Volatile so a thread in getInstance never sees a partly built instance during double-checked
     * locking.
     */
    private static volatile DeviceActivateManager instance;

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once through getInstance and needs SdkBootstrap.getApplication() to be available
     * already.
     */
    private DeviceActivateManager() {
        int permissionStatus = ContextCompat.checkSelfPermission(
                SdkBootstrap.getApplication(),
                StringDecoder.decode(""));

        // This result only sets the starting value; a grant made later is reported through
        // postStage(1) or postStage(2).
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }

        prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(),
                StringDecoder.decode(""));
        pendingListeners = new CopyOnWriteArrayList<>();
        // Must follow the creation of prefs, since loadPrefs reads from it.
        loadPrefs();
    }

    /** 统一保存归因状态，必要时触发广告配置刷新 */
    private void saveAttribution(String channel, boolean natureCh, int type,
                                  boolean success, boolean persist,
                                  Boolean natureOverride) {
        this.activityChannel = channel;
        this.natureChannel = natureCh;
        this.attributionType = type;

        // A reload happens only when the result turns successful or an earlier reload was
        // deferred. Example: stored attributionSuccess is false and success is true. If the device
        // is not activated, the reload runs now; otherwise refreshPending is set and the next
        // successful save retries it.
        if (success && (!this.attributionSuccess || refreshPending)) {
            if (!SdkBootstrap.isDeviceActivated()) {
                AdConfig.getInstance().reload();
                refreshPending = false;
            } else {
                refreshPending = true;
            }
        }

        // Assigned only after the check above, because that check compares against the previous
        // value.
        this.attributionSuccess = success;
        this.natureOverride = natureOverride;

        // An empty channel is not pushed, so an empty response leaves the scene parameters'
        // earlier channel in place.
        if (!TextUtils.isEmpty(channel) && SdkBootstrap.getSceneParams() != null) {
            SdkBootstrap.getSceneParams().setActivityChannel(channel);
        }

        // The prejudge and activation handlers pass !natureCh here, so nature results stay in
        // memory only; onActivateSuccess always persists. An empty channel is never written, and
        // every caller shown passes a null override, so the override key is left untouched.
        if (persist) {
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringDecoder.decode(""), channel);
            }
            prefs.putBoolean(StringDecoder.decode(""), natureCh);
            prefs.putInt(StringDecoder.decode(""), type);
            prefs.putBoolean(StringDecoder.decode(""), success);
            if (natureOverride != null) {
                prefs.putBoolean(StringDecoder.decode(""), natureOverride);
            }
        }
    }

    private void dispatchPrejudgeResult(PrejudgeNatureBean bean) {
        // Cleared first so that a deferred request is not sent again once a result has arrived.
        pendingPrejudge = false;

        // Only a successful (200) non-nature result, while the privacy dialog is still needed,
        // calls setPrivacyAgreed(false, true). Error beans with codes -2 or 500 never reach this
        // call.
        if (PrivacyManager.getInstance().needsPrivacyDialog()
                && bean.code == 200 && !bean.isNature()) {
            PrivacyManager.getInstance().setPrivacyAgreed(false, true);
        }

        if (pendingListeners != null) {
            // Each waiting listener is called once. The list is then emptied so a later result
            // does not call them again.
            for (PrejudgeNatureCallback listener : pendingListeners) {
                listener.onPrejudge(bean);
            }
            pendingListeners.clear();
        }
    }

    /**
     * 已激活则直接回调激活结果，否则记录回调并在主线程处理阶段变更
     */
    public void activate(int attributionIdentifier, ResultCallback<DeviceActivateBean> callback) {
        // The checks run in this order: a cached result when activated, code -1 with no network,
        // code -2 after a login failure. Only then is the callback stored.
        if (activated) {
            callback.onResult(activateResult);
            return;
        }

        boolean networkOk = Machine.isNetworkOK(SdkBootstrap
                .getApplication().getApplicationContext());

        if (!networkOk) {
            DeviceActivateBean errorBean = new DeviceActivateBean();
            errorBean.code = -1;
            callback.onResult(errorBean);
            return;
        }

        if (activateFailed) {
            DeviceActivateBean errorBean = new DeviceActivateBean();
            errorBean.code = -2;
            callback.onResult(errorBean);
            return;
        }

        // activate sends no request itself. The identifier is fed to onStageChanged as a stage (1
        // or 2 means permission, 3 or 4 means user info, anything else does nothing). The stored
        // callback is answered later by onActivateSuccess, by a second network failure (500) or by
        // setLoggedIn(false) (-2).
        pendingCallback = callback;
        postStage(attributionIdentifier);
    }

    /**
     * 按条件检查并请求激活（登录+权限+用户信息就绪，且当天未激活时执行）
     */
    public void requestActivateIfNeeded() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        SceneAdParams params = SdkBootstrap.getSceneParams();
        // When inner attribution is disabled, the method returns without sending any request or
        // callback.
        if (params != null && !SdkBootstrap.getSceneParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        if (deviceRequesting) {
            return;
        }

        // An earlier activation stops this method only while isSameDay gives the same formatted
        // string for now and for activateTimeMillis. Otherwise activated is reset and a new
        // activation may be sent.
        if (activated) {
            long currentTimeMillis = System.currentTimeMillis();
            if (isSameDay(currentTimeMillis, activateTimeMillis)) {
                return;
            }
            activated = false;
        }

        // All three flags are required. If one is missing, nothing is sent and deviceRequesting
        // stays false, so setLoggedIn or onStageChanged can trigger this again later.
        if (loggedIn && permissionGranted && userInfoReady) {
            deviceRequesting = true;
            DeviceActivateNetController deviceActivateNetController = new DeviceActivateNetController(
                    SdkBootstrap.getApplication().getApplicationContext());
            deviceActivateNetController.activate(
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            StringHelper.newBuilderTouch("")
                                    .append(StringDecoder.decode("")).append(response).toString();
                            activateResult = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                            // The code is set locally to 200 to mark success, matching the -1, -2
                            // and 500 codes used elsewhere.
                            activateResult.code = 200;
                            reportAttribution(StringDecoder.decode(""),
                                    activateResult.activityChannel,
                                    activateResult.isNatureChannel,
                                    activateResult.attributionType,
                                    activateResult.isAttributionSuccess);
                            // deviceRequesting is not cleared on this path; the package check's
                            // result goes to ChannelNatureListener.
                            BlackPkgManager.getInstance().requestCheck(SdkBootstrap.getApplication().getApplicationContext(), new ChannelNatureListener(this));
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            error.getMessage();
                            reportErrorEvent(StringDecoder.decode(""),
                                    error.getMessage());
                            // Cleared before the retry so the recursive call is not blocked by its
                            // own guard.
                            deviceRequesting = false;

                            // Allows one retry. The second failure answers the stored activate
                            // callback with code 500 and drops it.
                            if (deviceRetryCount == 0) {
                                deviceRetryCount++;
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                requestActivateIfNeeded();
                            } else {
                                if (pendingCallback != null) {
                                    DeviceActivateBean errorBean = new DeviceActivateBean();
                                    errorBean.code = 500;
                                    pendingCallback.onResult(errorBean);
                                    pendingCallback = null;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取归因结果：已有渠道且不强制刷新时直接回调，否则按隐私状态发起预判或激活请求
     */
    public void fetchAttribution(PrejudgeNatureCallback callback, boolean forceRefresh) {
        if (SdkBootstrap.getSceneParams() != null && !SdkBootstrap.getSceneParams().isEnableInnerAttribution()) {
            return;
        }
        // Returns the stored fields without any network call unless forceRefresh is set. An empty
        // channel counts as no result yet.
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            callback.onPrejudge(bean);
            return;
        }

        if (!Machine.isNetworkOK(SdkBootstrap.getApplication().getApplicationContext())) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            callback.onPrejudge(bean);
            return;
        }

        // With privacy consent, a prejudge is sent at once if user info is ready or
        // RomChecker.isRomDisabled() is true, otherwise it is deferred. Without consent, a device
        // activation is used instead, which needs both login and user info.
        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
            // Queued before the request so the dispatch reaches it. Registering the same callback
            // twice makes it fire twice.
            addPendingListener(callback);
            if (userInfoReady || RomChecker.isRomDisabled()) {
                requestPrejudge();
            } else {
                pendingPrejudge = true;
            }
        } else {
            // activateFailed blocks only the path without consent.
            if (activateFailed) {
                PrejudgeNatureBean errorBean = new PrejudgeNatureBean();
                errorBean.code = -2;
                callback.onPrejudge(errorBean);
                return;
            }

            addPendingListener(callback);
            if (loggedIn && userInfoReady) {
                requestDeviceActivate();
            } else {
                pendingPrejudge = true;
                if (!loggedIn) {
                    // Both login listeners are empty, so the deferred request goes out only when
                    // setLoggedIn(true) or a user-info stage arrives.
                    ModuleService.getService(IUserService.class).loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult response) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }
            }
        }
    }

    public void checkAndActivate() {
        long currentTimeMillis = System.currentTimeMillis();
        if (activated && isSameDay(currentTimeMillis, activateTimeMillis)) {
            return;
        }

        // Between 00:00 and 00:10 activation is spread out per device. Example: the hash gives
        // minute 7. At 00:03 the delay is (7-3)*60000 = 240000 ms; at 00:08, since 7 < 8, the
        // delay is 0. Outside this window the request goes out directly.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
            if (currentMinute <= 10) {
                // 0:00-0:10 按设备错开延迟激活
                if (prejudgeScheduled) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }

                if (hashedDelayMinute == 0) {
                    String androidId = Machine.getAndroidId(SdkBootstrap.getApplication());
                    // hashCode % 10 ranges from -9 to 9, and Math.abs maps it to 0 to 9.
                    hashedDelayMinute = Math.abs(androidId.hashCode() % 10);
                }

                int delayMinute = hashedDelayMinute;

                long delayMillis;
                if (delayMinute < currentMinute) {
                    delayMillis = 0L;
                } else {
                    delayMillis = (delayMinute - currentMinute) * 60L * 1000L;
                }

                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");

                mainHandler.postDelayed(() -> {
                    // Cleared before the request so a later call can schedule again.
                    prejudgeScheduled = false;
                    requestActivateIfNeeded();
                }, delayMillis);

                prejudgeScheduled = true;
                return;
            }
        }

        requestActivateIfNeeded();
    }

    /** 发送阶段变更事件到主线程 */
    public void postStage(int stage) {
        // Always moves to the UI thread, so onStageChanged and the state it changes run on the
        // main thread.
        ThreadUtils.runInUIThread(() -> onStageChanged(stage));
    }

    // ---- 查询方法 ----

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * 用户还没同意隐私协议时不读取设备标识
     */
    public boolean isAndroidIdDisabled() {
        return PrivacyManager.getInstance().isPrivacyAgreed();
    }

    public boolean isPrefActivated() {
        // Uses the same key literal as markInitialized. It returns false when the key was never
        // written.
        return prefs.getBoolean(StringDecoder.decode("VVFOWVNWaFdUR1hCWURVVw=="), false);
    }

    public boolean isNatureChannel() {
        if (natureOverride != null) {
            return natureOverride;
        }
        return natureChannel;
    }

    /**
     * 上报业务事件码；激活结果配置了事件码白名单时，仅上报白名单内的事件码
     */
    public void requestPrejudgeByCode(int code, String payloadJson) {
        Application app = SdkBootstrap.getApplication();
        // Without an application the code is dropped silently.
        if (app == null) {
            return;
        }

        // 仅在已收到激活响应后，白名单非空时过滤
        if (activateResult != null) {
            List<String> whitelist = activateResult.customizeCodeList;
            // Codes are compared as decimal strings. Example: with whitelist ["101","205"], code
            // 205 is sent and 300 is dropped. A null or empty list, or no activation response yet,
            // lets every code through.
            if (whitelist != null && !whitelist.isEmpty() && !whitelist.contains(String.valueOf(code))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
        }
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(app);
        controller.reportPrejudge(code, payloadJson);
    }


    // ---- 状态监听 ----

    private void onStageChanged(int stage) {
        switch (stage) {
            case 1:
            case 2:
                // Each stage pair takes effect only once because of the flag check, so repeats are
                // ignored.
                if (!permissionGranted) {
                    permissionGranted = true;
                    requestActivateIfNeeded();
                }
                break;
            case 3:
            case 4:
                if (!userInfoReady) {
                    userInfoReady = true;
                    if (pendingPrejudge) {
                        // Chooses the deferred request the same way fetchAttribution does: a
                        // prejudge with privacy consent, otherwise a device activation only when
                        // already logged in.
                        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
                            requestPrejudge();
                        } else if (loggedIn) {
                            requestDeviceActivate();
                        }
                    }
                    // Also runs after a deferred request, because the daily activation has its own
                    // readiness check.
                    requestActivateIfNeeded();
                }
                break;
            default:
                break;
        }
    }

    /** 处理登录结果：成功后请求激活，失败则标记状态并通知所有等待方 */
    public void setLoggedIn(boolean loggedIn1) {
        if (loggedIn1) {
            loggedIn = true;
            activateFailed = false;
            // A deferred attribution is sent as a device activation once user info is also ready.
            if (pendingPrejudge && userInfoReady) {
                requestDeviceActivate();
            }
            requestActivateIfNeeded();
        } else {
            // On login failure every pending listener gets code -2, and the stored activate
            // callback gets -2 and is dropped.
            activateFailed = true;
            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
            prejudgeBean.code = -2;
            dispatchPrejudgeResult(prejudgeBean);

            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(activateBean);
                pendingCallback = null;
            }
        }
    }

    /** 从 SharedPreferences 加载持久化数据（归因、覆盖配置），仅首次执行 */
    public void loadPrefs() {
        // Only the first call reads preferences. natureChannel defaults to true, and
        // natureOverride stays null unless its key is present, so isNatureChannel falls back to
        // the raw flag.
        if (!configLoaded) {
            String savedChannel = prefs.getString(StringDecoder.decode(""));
            boolean savedNature = prefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = savedChannel;
            natureChannel = savedNature;
            attributionType = prefs.getInt(StringDecoder.decode(""));
            attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            if (prefs.contains(StringDecoder.decode(""))) {
                natureOverride = prefs.getBoolean(StringDecoder.decode(""));
            }
            configLoaded = true;
        }

        // activityChannel 每次调用都同步给广告模块
        if (!TextUtils.isEmpty(activityChannel) && SdkBootstrap.getSceneParams() != null) {
            SdkBootstrap.getSceneParams().setActivityChannel(activityChannel);
        }
    }

    // ---- 工具方法 ----

    private boolean isSameDay(long time1, long time2) {
        // A new formatter is built on each call, so no SimpleDateFormat (which isn't thread-safe)
        // is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(
                StringDecoder.decode(""));
        // Equal strings mean the two times match at the precision of the format, in the default
        // time zone.
        return sdf.format(time1).equals(sdf.format(time2));
    }

    private void requestPrejudge() {
        if (prejudgeRequesting) return;
        prejudgeRequesting = true;
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(SdkBootstrap.getApplication().getApplicationContext());
        controller.requestPrejudge(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringHelper.newBuilderTouch("")
                                .append(StringDecoder.decode("")).append(response).toString();
                        PrejudgeNatureBean bean = JSON.parseObject(
                                response.toString(), PrejudgeNatureBean.class);
                        bean.code = 200;

                        // Reported before any package check, so statistics show the server's raw
                        // values.
                        String channel = bean.activityChannel;
                        boolean natureCh = bean.isNatureChannel;
                        int type = bean.attributionType;
                        boolean success = bean.isAttributionSuccess;
                        reportAttribution(StringDecoder.decode(""),
                                channel, natureCh, type, success);

                        // When RomChecker.isRomSafe() is false, a non-empty result from
                        // BlackPkgManager forces the nature flag to true before the bean is
                        // handled.
                        if (RomChecker.isRomSafe()) {
                            handlePrejudgeResult(bean);
                        } else {
                            BlackPkgManager.getInstance().requestCheck(
                                    SdkBootstrap.getApplication().getApplicationContext(),
                                    result -> {
                                        if (!TextUtils.isEmpty(result)) {
                                            bean.isNatureChannel = true;
                                        }
                                        handlePrejudgeResult(bean);
                                    });
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                        reportErrorEvent(StringDecoder.decode(""),
                                error.getMessage());
                        // One retry, with the guard cleared first so the retry can pass it. The
                        // second failure sends code 500 to every waiting listener.
                        if (prejudgeRetryCount == 0) {
                            prejudgeRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            prejudgeRequesting = false;
                            requestPrejudge();
                        } else {
                            PrejudgeNatureBean errorBean = new PrejudgeNatureBean();
                            errorBean.code = 500;
                            dispatchPrejudgeResult(errorBean);
                            prejudgeRequesting = false;
                        }
                    }
                });
    }

    /**
     * 统一 prejudge 结果处理：优先使用自定义归因控制器，否则直接 saveAttribution。
     */
    private void handlePrejudgeResult(PrejudgeNatureBean bean) {
        // When a custom controller exists, it gets the bean and a NatureBeanHandler. On that path
        // this method neither saves, dispatches nor clears prejudgeRequesting itself.
        PrejudgeListener controller = SdkBootstrap.getSceneParams().getCustomAttributionController();
        if (controller != null) {
            SdkBootstrap.getSceneParams().getCustomAttributionController()
                    .onPrejudgeResult(bean, new NatureBeanHandler(this, bean));
        } else {
            String channel = bean.activityChannel;
            boolean natureCh = bean.isNatureChannel;
            int type = bean.attributionType;
            boolean success = bean.isAttributionSuccess;
            // Persists only non-nature results and leaves the override unset.
            saveAttribution(channel, natureCh, type, success, !natureCh, null);

            long tongDunTimeout = bean.tongDunTimeout;
            StringDecoder.decode("");
            // The bean's timeout value is stored through CacheStore.setLongValue before listeners
            // are notified.
            CacheStore.setLongValue(tongDunTimeout);

            dispatchPrejudgeResult(bean);
            // Cleared after the dispatch, so a fetch made from inside a listener is still dropped
            // by the guard.
            prejudgeRequesting = false;
        }
    }


    private void requestDeviceActivate() {
        if (activateRequesting) return;
        activateRequesting = true;
        DeviceActivateNetController deviceActivateNetController = new DeviceActivateNetController(SdkBootstrap.getApplication().getApplicationContext());
        deviceActivateNetController.activate(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringHelper.newBuilderTouch("")
                                .append(StringDecoder.decode("")).append(response).toString();
                        DeviceActivateBean bean = JSON.parseObject(
                                response.toString(), DeviceActivateBean.class);
                        bean.code = 200;

                        String channel = bean.activityChannel;
                        boolean natureCh = bean.isNatureChannel;
                        int type = bean.attributionType;
                        boolean success = bean.isAttributionSuccess;
                        reportAttribution(StringDecoder.decode(""),
                                channel, natureCh, type, success);

                        // Unlike requestPrejudge, this path always runs the package check. A
                        // non-empty result forces the nature flag to true.
                        BlackPkgManager.getInstance().requestCheck(
                                SdkBootstrap.getApplication().getApplicationContext(),
                                result -> {
                                    if (!TextUtils.isEmpty(result)) {
                                        bean.isNatureChannel = true;
                                    }

                                    if (SdkBootstrap.getSceneParams().getCustomAttributionController() != null) {
                                        PrejudgeListener controller =
                                                SdkBootstrap.getSceneParams().getCustomAttributionController();
                                        controller.onPrejudgeResult(bean, new PrejudgeListener.PrejudgeCallback() {
                                        });
                                    } else {
                                        applyActivateResult(DeviceActivateManager.this, bean, null);
                                    }
                                });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                        reportErrorEvent(StringDecoder.decode(""),
                                error.getMessage());
                        // One retry, then code 500 goes to the attribution listeners. The stored
                        // activate callback is not answered here.
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            activateRequesting = false;
                            requestDeviceActivate();
                        } else {
                            PrejudgeNatureBean errorBean = new PrejudgeNatureBean();
                            errorBean.code = 500;
                            dispatchPrejudgeResult(errorBean);
                            activateRequesting = false;
                        }
                    }
                });
    }

    /** 统一处理设备激活响应：运营状态、激活标记、归因保存、二次归因、通知归因监听 */
    static void applyActivateResult(DeviceActivateManager m, DeviceActivateBean bean, Boolean ignored) {
        // 处理运营状态
        OperationManager.getInstance().handleActivateResponse(bean);

        // 设备激活标记 + SP 持久化
        m.markInitialized();

        // 保存归因状态
        String channel = bean.activityChannel;
        // These are the bean's values after the package check, which may have forced nature to
        // true.
        boolean natureCh = bean.isNatureChannel;
        int type = bean.attributionType;
        boolean success = bean.isAttributionSuccess;
        // persist is !natureCh, so nature results are kept in memory only.
        m.saveAttribution(channel, natureCh, type, success, !natureCh, null);

        // 持久化二次归因 reCallTime
        IUserService userService = ModuleService.getService(IUserService.class);
        // reCallTime is saved only when the user service exists and the bean carries
        // secondaryAttribution.
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        // 通知等待中的归因监听
        m.dispatchPrejudgeResult(bean);
        // Unlike onActivateSuccess, this path leaves activated and pendingCallback alone. A
        // DeviceActivateBean is passed where a PrejudgeNatureBean is expected, so fetchAttribution
        // listeners receive the activation bean itself.
        m.activateRequesting = false;
    }

    private void addPendingListener(PrejudgeNatureCallback callback) {
        // A null callback is ignored. The list is recreated as an ArrayList only if it is null.
        if (callback == null) return;
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(callback);
    }

    /** 设备激活成功后的完整处理：激活标记、持久化、归因、审核模式、广告初始化、回调 */
    static void onActivateSuccess(DeviceActivateManager m, DeviceActivateBean bean, Boolean ignored) {
        // activated and activateTimeMillis are written on the singleton, while the rest uses m.
        // They are the same object when m came from getInstance.
        DeviceActivateManager devImpl = getInstance();

        // 激活标记
        devImpl.activated = true;
        // This time is what isSameDay later compares against to skip repeat activations.
        devImpl.activateTimeMillis = System.currentTimeMillis();

        // 处理运营状态
        OperationManager.getInstance().handleActivateResponse(bean);

        // 保存并持久化归因状态
        m.saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, null);

        // SP 持久化
        m.markInitialized();

        // 持久化二次归因 reCallTime
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        // 设备激活成功回调
        if (m.pendingCallback != null) {
            // The stored activate callback is answered once and then cleared.
            m.pendingCallback.onResult(bean);
            m.pendingCallback = null;
        }
        // Clearing the guard lets a later requestActivateIfNeeded go out once isSameDay no longer
        // matches.
        m.deviceRequesting = false;

        // Checks the bean's raw flag, while the two checks below use isNatureChannel(), which
        // prefers natureOverride and may differ.
        if (!bean.isNatureChannel) {
          SdkBootstrap.clearLegacyCache();
        }

        // 上报审核模式开关
        AuditModeManager.getInstance().dispatchAuditResult(bean.status);

        if (!m.isNatureChannel()) {
            SdkBootstrap.isMainProcess(SdkBootstrap.getApplication());
        }

        if (!m.isNatureChannel()) {
            if (SdkBootstrap.getSceneParams() != null) {
                // Ad sources are set up only for a non-nature result and only when scene
                // parameters exist.
                AdSourceRegistry.getInstance(SdkBootstrap.getSceneParams()).initSources();
            }
        }
    }


    /**
     * Sets the flag that isPrefActivated reads. The activation paths call it after handling the
     * response.
     */
    private void markInitialized() {
        // 激活完成的 SharePreference 标记
        prefs.putBoolean(StringDecoder.decode("VVFOWVNWaFdUR1hCWURVVw=="), true);
    }


    /** 上报归因结果事件到统计系统 */
    private void reportAttribution(String event, String channel, boolean natureCh, int type, boolean success) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), event);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), channel);
            data.put(StringDecoder.decode(""), natureCh);
            data.put(StringDecoder.decode(""), type);
            data.put(StringDecoder.decode(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        data.toString();
        StatisticsManager.getInstance(SdkBootstrap.getApplication())
                .reportEvent(StringDecoder.decode(""), data);
    }

    /** 上报错误事件到统计系统 */
    private void reportErrorEvent(String apiName, String errorMsg) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), apiName);
            // A null error message is replaced by a fallback string, so this field is always
            // present.
            data.put(StringDecoder.decode(""), errorMsg != null ? errorMsg : StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        data.toString();
        StatisticsManager.getInstance(SdkBootstrap.getApplication())
                .reportEvent(StringDecoder.decode(""), data);
    }

}

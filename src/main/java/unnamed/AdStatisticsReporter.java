/*
 * Builds advertising statistics events and sends them through AdController. Each public report
 * method fills a JSONObject from a StatisticsAdBean or AdPrepareStatistics: putPositionFields,
 * putAdFields, putPoolFields and putLimitFields add the shared fields, and putEventData merges the
 * bean's own event JSON last. The object then goes to the single lazily built instance's
 * sendReport or sendLocal. Both call buildPayload, which starts from a device snapshot taken once
 * in the constructor and adds network, city and time. JSONException is printed and swallowed, so a
 * method that sends after its try block still sends a partial object, while one that sends inside
 * it drops the event.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsJsonBean;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsLoader;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    /**
     * Device facts gathered once by the constructor and wrapped read-only. buildPayload copies
     * this map into a new JSONObject for every event, so per-event puts never change this shared
     * state.
     */
    private final Map<String, Object> deviceInfo;
    /**
     * Error code to expected message text, read only by matchesStoredValue. An empty value, as
     * code 200 has, makes every message count as a match for that code; a code that is not a key
     * never matches.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    static {
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }
    /**
     * Private, and called only from InstanceHolder, so this runs once, on the first getInstance
     * call. Each step that can fail is guarded separately, so one failure leaves out only its own
     * fields and the rest of the snapshot survives.
     */
    private AdStatisticsReporter() {
        HashMap<String, Object> deviceInfoBuilder = new HashMap<>();
        // The OS release string is stored with a decoded fallback when Build.VERSION.RELEASE is
        // null, so the field is always present. The key comes from StringHelper.putEncoded, which
        // is also handed the builder map.
        deviceInfoBuilder.put(StringHelper.putEncoded("", deviceInfoBuilder,
                StringHelper.putEncoded("", deviceInfoBuilder, StringDecoder.decode(""), ""), ""),
                        Build.VERSION.RELEASE == null ? StringDecoder.decode("") : Build.VERSION.RELEASE);
        deviceInfoBuilder.put(StringDecoder.decode(""), Build.VERSION.RELEASE == null ? StringDecoder.decode("") : Build.VERSION.RELEASE);
        // The same manufacturer value is written under two keys, and the brand follows under its
        // own key.
        deviceInfoBuilder.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());
        deviceInfoBuilder.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());
        deviceInfoBuilder.put(StringDecoder.decode(""), Build.BRAND);
        // The model is trimmed and written under two keys only when non-empty; otherwise a decoded
        // placeholder value is stored under a single key instead.
        if (!TextUtils.isEmpty(Build.MODEL)) {
            deviceInfoBuilder.put(StringDecoder.decode(""), Build.MODEL.trim());
            deviceInfoBuilder.put(StringDecoder.decode(""), Build.MODEL.trim());
        } else {
            deviceInfoBuilder.put(StringHelper.putEncoded("", deviceInfoBuilder, StringDecoder.decode(""), ""), StringDecoder.decode(""));
        }

        // Reading this app's own package info; if it throws, the version name and code are left
        // out entirely rather than given defaults.
        try {
            PackageInfo packageInfo = SdkBootstrap.getApplication().getPackageManager().getPackageInfo(SdkBootstrap.getApplication().getPackageName(), 0);
            deviceInfoBuilder.put(StringDecoder.decode(""), packageInfo.versionName);
            deviceInfoBuilder.put(StringDecoder.decode(""), packageInfo.versionCode);
            deviceInfoBuilder.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignore) {
        }
        // DisplayMetrics supplies the starting width and height, which are used only if reading
        // the real display size below fails.
        DisplayMetrics metrics = SdkBootstrap.getApplication().getResources().getDisplayMetrics();
        int widthPixel = metrics.widthPixels;
        int heightPixel = metrics.heightPixels;
        // getRealSize gives the full physical display size. Each helper receives the rotation and
        // both dimensions and returns the int stored under its key, and each pair of results is
        // written under two keys.
        try {
            WindowManager windowManager = (WindowManager) SdkBootstrap.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            Point size = new Point();
            display.getRealSize(size);
            widthPixel = size.x;
            heightPixel = size.y;
            deviceInfoBuilder.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseIntUnlessModeZeroOrTwo(rotation, widthPixel, heightPixel));
            deviceInfoBuilder.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseIntIfModeZeroOrTwo(rotation, widthPixel, heightPixel));
            deviceInfoBuilder.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseIntUnlessModeZeroOrTwo(rotation, widthPixel, heightPixel));
            deviceInfoBuilder.put(StringDecoder.decode(""), StatisticsDataAUtils.chooseIntIfModeZeroOrTwo(rotation, widthPixel, heightPixel));
        } catch (Exception e) {
            deviceInfoBuilder.put(StringDecoder.decode(""), widthPixel);
            deviceInfoBuilder.put(StringDecoder.decode(""), heightPixel);
            deviceInfoBuilder.put(StringDecoder.decode(""), widthPixel);
            deviceInfoBuilder.put(StringDecoder.decode(""), heightPixel);
        }

        // The Android ID goes under two keys, and only when non-empty, so devices without one
        // simply lack both fields.
        String deviceId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
        if (!TextUtils.isEmpty(deviceId)) {
            deviceInfoBuilder.put(StringDecoder.decode(""), deviceId);
            deviceInfoBuilder.put(StringDecoder.decode(""), deviceId);
        }

        deviceInfoBuilder.put(StringDecoder.decode(""), SdkBootstrap.getProductId());
        deviceInfoBuilder.put(StringDecoder.decode(""), 23122);
        deviceInfoBuilder.put(StringHelper.putEncoded("", deviceInfoBuilder,
                StringHelper.putEncoded("", deviceInfoBuilder, StringDecoder.decode(""), ""), ""), StringDecoder.decode(""));
        // Read-only view over the builder; nothing else holds the builder, so the snapshot cannot
        // change after construction.
        this.deviceInfo = Collections.unmodifiableMap(deviceInfoBuilder);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Initialization-on-demand holder: InstanceHolder's static field is set up when that class is
     * first used, which the JVM does once under its class-init lock. Concurrent first callers
     * therefore all see the same single instance without explicit locking.
     */
    private static AdStatisticsReporter getInstance() {
        AdStatisticsReporter instance = InstanceHolder.getHeldInstance();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Holds the one instance. Loading is deferred until getInstance first touches this class, so
     * the device snapshot is taken lazily and not when AdStatisticsReporter itself loads.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        static AdStatisticsReporter getHeldInstance() {
            AdStatisticsReporter instance = INSTANCE;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return instance;
        }
    }

    public static String defaultKey = StringDecoder.decode("");
    /**
     * fastjson serializes the bean using a JsonFieldFilter built from its runtime class. The text
     * is then re-parsed into an org.json object, because sendReport and buildPayload work with
     * org.json. If re-parsing fails, nothing is sent.
     */
    public static void reportJsonObject(StatisticsJsonBean jsonBean) {
        String data = JSON.toJSONString(jsonBean, new JsonFieldFilter(jsonBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(data);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Pool statistics go through sendLocal, so they never reach the third-party upload path in
     * sendReport. The send happens after the try block, so a JSON failure still sends whatever
     * fields were added before it.
     */
    public static void reportAdPoolStatus(AdPrepareStatistics adPrepareStatistics) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPoolFields(adPrepareStatistics, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolSize());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolMaxSize());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolTimeout());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolRatio());
            long poolAge = adPrepareStatistics.getPoolAge();
            // Pool age is written only when positive; zero or a negative age leaves the field out.
            if (poolAge > 0) {
                jsonObject.put(StringDecoder.decode(""), poolAge);
            }
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolFillCount());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolLoadCount());
            int poolWaitCount = adPrepareStatistics.getPoolWaitCount();
            // A negative wait count is replaced by a decoded string, so this field is numeric for
            // 0 and above but a string otherwise. Example: 0 is sent as 0, and -1 becomes the
            // string.
            jsonObject.put(StringDecoder.decode(""), poolWaitCount >= 0 ? poolWaitCount : StringDecoder.decode(""));
            int poolRetryCount = adPrepareStatistics.getPoolRetryCount();
            // A retry count of 0 or less is normalised to -1. Example: 3 is sent as 3, while 0 and
            // -5 both become -1. Unlike the wait count above, 0 is not kept.
            jsonObject.put(StringDecoder.decode(""), poolRetryCount > 0 ? poolRetryCount : -1);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            adPrepareStatistics.getPoolFillCount();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            adPrepareStatistics.getPoolLoadCount();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendLocal(StringDecoder.decode(""), jsonObject);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The lightest pool report: only id, name and source, without the fields putPoolFields adds,
     * sent through sendLocal.
     */
    public static void reportAdPoolBasic(AdPrepareStatistics adPrepareStatistics) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), adPrepareStatistics.getPoolId());
            json.put(StringDecoder.decode(""), adPrepareStatistics.getPoolName());
            json.put(StringDecoder.decode(""), adPrepareStatistics.getPoolSource());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocal(StringDecoder.decode(""), json);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shared pool fields plus the event and its detail, sent through sendLocal after the try
     * block, so a failed put still sends a partial object.
     */
    public static void reportAdPoolEvent(AdPrepareStatistics adPrepareStatistics) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPoolFields(adPrepareStatistics, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolEvent());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolEventDetail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocal(StringDecoder.decode(""), jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The pair is sent as two fields of one local event. A null value leaves its field out,
     * because Android's org.json put with a null value removes the key.
     */
    public static void reportKeyValue(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), key);
            jsonObject.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendLocal(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The ad-position id, session id, global config value and the group-packages flag, then the
     * bean's event data. putEventData runs outside the try, so it is merged even when an earlier
     * put failed.
     */
    public static void reportAdConfig(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), AdConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(""), SdkBootstrap.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The caller's object is sent unchanged as the event body. The caller's name becomes the event
     * id, which buildPayload also uses to decide what the debug output shows.
     */
    public static void reportEvent(String eventName, JSONObject jsonObject) {
        getInstance().sendLocal(eventName, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null adBean sends nothing. The send calls are inside the try block, so any JSONException
     * drops the whole impression event instead of sending part of it.
     */
    public static void reportAdImpression(StatisticsAdBean adBean, AdPrepareStatistics adPrepareStatistics, int adPoolPreloadCount, String adPoolPreloadRatioStr) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adPoolPreloadCount);
            jsonObject.put(StringDecoder.decode(""), adPoolPreloadRatioStr);
            // The cache-pool description, written only when non-empty.
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdImpressionTake());
            // -1 marks that no cached-placement eCPM exists, and the field is left out in that
            // case.
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = adBean.getAdImpressingTake();
            // The impressing duration is written only when positive.
            if (adImpressingTake > 0L) {
                jsonObject.put(StringDecoder.decode(""), adImpressingTake);
            }
            // Pool details are optional: each is added only when statistics were given and that
            // value is present.
            if (adPrepareStatistics != null) {
                if (!TextUtils.isEmpty(adPrepareStatistics.getPoolName())) {
                    jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolName());
                }
                if (adPrepareStatistics.getPoolAdposId() != null) {
                    jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolAdposId());
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());
            if (adBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsShowWithView());
            }
            if (adBean.getIsSameResource() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsSameResource());
            }
            // Developer settings, USB debugging and VPN state are read fresh on every impression
            // rather than kept in deviceInfo, so they show the state when the ad is shown.
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(SdkBootstrap.getApplication()));
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(SdkBootstrap.getApplication()));
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());
            putEventData(jsonObject, adBean);
            // A preload count of exactly 200 picks the first event id; any other count, such as
            // 199 or 201, picks the second. The payload is the same either way, and the count
            // itself was written above.
            if (adPoolPreloadCount == 200) {
                getInstance().sendReport(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().sendReport(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null adBean sends nothing. The code is always written; the message and detail only when
     * non-empty, so a null or empty message leaves its key out.
     */
    public static void reportAdShowResult(StatisticsAdBean adBean, String detail, int code, String message) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), code);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put(StringDecoder.decode(""), message);
            }
            if (!TextUtils.isEmpty(detail)) {
                jsonObject.put(StringDecoder.decode(""), detail);
            }
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            // -1.0 is the same no-value marker that reportAdImpression checks with -1.
            if (adBean.getAdPoolCachePlacementEcpm() != -1.0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), adBean.getTotalImpTimes());
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Unlike most report methods, this has no null guard, so adBean must be non-null.
     * putPositionFields catches only JSONException, so a null bean's NullPointerException reaches
     * the caller. The three timestamps come from the caller, not from the bean.
     */
    public static void reportAdLoadDetail(StatisticsAdBean adBean, long timeBeforeRequest, long timeAfterRequest, long timeOnAdLoaded) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), adBean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), adBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(""), timeBeforeRequest);
            jsonObject.put(StringDecoder.decode(""), timeAfterRequest);
            jsonObject.put(StringDecoder.decode(""), timeOnAdLoaded);
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getCacheSourceId());
            // Cached-placement eCPM is skipped when it equals the -1 marker, and the current
            // placement's eCPM below uses the same rule.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getCurrentPlacementPriority());
            // The cache duration is added only when positive.
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCacheTake());
            }
            // The limit type is always written. applyLimitConfig sets it to 7 when a limit
            // strategy is configured and to 0 when none is.
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitType());
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
            }
            // The id and platform lists are added only when non-null and non-empty.
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(""), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictId());
            }
            // putLimitFields throws JSONException instead of catching it, so a failure there skips
            // putEventData and the send in this try block.
            putLimitFields(jsonObject, adBean);
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Strategy-config load result: its code and message plus request timing. putEventData and the
     * send run after the try block, so a failure in putLimitFields still sends the fields added
     * before it.
     */
    public static void reportStrategyLoad(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(""), adBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            putLimitFields(jsonObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds the limit strategy only when it is non-empty, and the ad-id and platform lists only
     * when they are non-null and non-empty. It throws JSONException so that the caller's try block
     * decides whether the event is still sent.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean adBean) throws JSONException {
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), adBean.getLimitPlatform());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Request timing on top of the common ad fields. A null adBean sends nothing, and a JSON
     * failure drops the event, since the send is inside the try.
     */
    public static void reportAdRequest(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The same as reportAdRequest, with the caller's status code added as an extra field.
     */
    public static void reportAdRequestStatus(StatisticsAdBean adBean, int status) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), status);
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A light eCPM event without putAdFields. isShow chooses between two decoded values, and the
     * index is sent as a string, e.g. 2 becomes "2".
     */
    public static void reportAdEcpm(StatisticsAdBean adBean, boolean isShow, int ecpmIndex) {
        if (adBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(isShow ? "" : ""));
            jsonObject.put(StringDecoder.decode(""), String.valueOf(ecpmIndex));
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            // The session id falls back in order: the request session id if non-empty, else the
            // bean's session id, else an empty string, so the field is always present.
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, adBean);
        getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * errorInfo must be non-null, since its code and message are read directly. The reward
     * duration is what gets written as the duration value here.
     */
    public static void reportAdError(StatisticsAdBean adBean, ErrorInfo errorInfo) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorInfo.getCode());
            jsonObject.put(StringDecoder.decode(""), errorInfo.getMessage());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Nothing is sent when the bean says its source request is not to be uploaded. In debug mode a
     * copy of the event is built and formatted with JsonUtils.formatJson, but it is not sent.
     */
    public static void reportSourceRequest(StatisticsAdBean adBean, int errorCode, String errorMsg) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (!adBean.isSourceRequestUpload()) {
            if (SdkBootstrap.isDebugMode()) {
                try {
                    JSONObject newPayload = new JSONObject();
                    putAdFields(adBean, newPayload);
                    newPayload.put(StringDecoder.decode(""), errorCode);
                    newPayload.put(StringDecoder.decode(""), errorMsg);
                    newPayload.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                    newPayload.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                    newPayload.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        newPayload.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        newPayload.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject payload = new JSONObject();
                    payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    payload.put(StringDecoder.decode(""), newPayload);
                    JsonUtils.formatJson(payload.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Only failures whose code and message match the known list are uploaded for this strategy type
        boolean shouldUpload = true;
        // getStgType must be non-null, since equals is called on it. When it matches the decoded
        // strategy type and the priority differs from the decoded value, upload depends on
        // matchesStoredValue; otherwise shouldUpload stays true.
        if (adBean.getStgType().equals(StringDecoder.decode(""))) {
            if (!StringDecoder.decode("").equals(adBean.getPriority())) {
                shouldUpload = matchesStoredValue(errorCode, errorMsg);
            } else {
                StringDecoder.decode("");
            }
        }

        // The upload path carries the same fields as the debug copies, plus the bean's event data,
        // sent inside the try.
        if (shouldUpload) {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(adBean, jsonObject);
                jsonObject.put(StringDecoder.decode(""), errorCode);
                jsonObject.put(StringDecoder.decode(""), errorMsg);
                jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                if (adBean.getS2SRequestPriceTake() > 0) {
                    jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                }
                if (adBean.getS2SRequestMaterialTake() > 0) {
                    jsonObject.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                }
                putEventData(jsonObject, adBean);
                getInstance().sendReport(StringDecoder.decode(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (SdkBootstrap.isDebugMode()) {
            try {
                JSONObject newPayload = new JSONObject();
                putAdFields(adBean, newPayload);
                newPayload.put(StringDecoder.decode(""), errorCode);
                newPayload.put(StringDecoder.decode(""), errorMsg);
                newPayload.put(StringDecoder.decode(""), adBean.getStartRequestTime());
                newPayload.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
                newPayload.put(StringDecoder.decode(""), adBean.getAdRequestTake());
                if (adBean.getS2SRequestPriceTake() > 0) {
                    newPayload.put(StringDecoder.decode(""), adBean.getS2SRequestPriceTake());
                }
                if (adBean.getS2SRequestMaterialTake() > 0) {
                    newPayload.put(StringDecoder.decode(""), adBean.getS2SRequestMaterialTake());
                }
                JSONObject payload = new JSONObject();
                payload.put(StringDecoder.decode(""), StringDecoder.decode(""));
                payload.put(StringDecoder.decode(""), newPayload);
                JsonUtils.formatJson(payload.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Error code 12345, which has no entry, returns false. Code 200, whose entry is empty, returns
     * true for any message. Otherwise the message must exactly equal the entry or one of its
     * separator-split segments, and a null errorMsg never matches.
     */
    private static boolean matchesStoredValue(int errorCode, String errorMsg) {
        Map<Integer, String> map = errorMessages;
        if (map.containsKey(errorCode)) {
            String expectedMessage = map.get(errorCode);
            if (!TextUtils.isEmpty(expectedMessage)) {
                if (expectedMessage != null) {
                    if (expectedMessage.contains(StringDecoder.decode(""))) {
                        // String.split treats the separator as a regular expression. If no segment
                        // equals errorMsg, the loop ends and control falls through to return
                        // false.
                        String[] segments = expectedMessage.split(StringDecoder.decode(""));
                        for (String segment : segments) {
                            if (segment.equals(errorMsg)) {
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("no, I am going to eat launch");
                                }
                                return true;
                            }
                        }
                    } else {
                        boolean result = expectedMessage.equals(errorMsg);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return result;
                    }
                }
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Request timing plus the caller's request count, sent as a string; e.g. 3 becomes "3". A null
     * adBean sends nothing.
     */
    public static void reportAdRequestTimes(StatisticsAdBean adBean, int requestTimes) {
        if (adBean == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        adBean.getPlacementId();
        StringDecoder.decode("");
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), String.valueOf(requestTimes));
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Copies a position's limit settings into the bean instead of reporting anything. Call it
     * before reportAdLoadDetail or reportStrategyLoad so those events carry the limits.
     * positionConfig must be non-null.
     */
    public static void applyLimitConfig(StatisticsAdBean adBean, PositionConfigBean positionConfig) {
        // The limit type depends only on the strategy string: 7 when it is non-empty, 0 otherwise,
        // even when id or platform lists are present.
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            positionConfig.getLimitStg();
            adBean.setLimitStg(positionConfig.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        // The lists are copied only when non-empty. Otherwise the bean keeps whatever lists it
        // already had, because they are never cleared here. In debug mode the list is also
        // serialized, but the result is not used.
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(positionConfig.getLimitAdId());
            }
            adBean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(positionConfig.getLimitPlatform());
            }
            adBean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Click event: request counters, timing, click duration and install flag. The pool ad-position
     * id and the same-click flag are added only when non-null.
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), adBean.isInstall());
            if (adBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsCilckSame());
            }
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The same fields as reportAdClick except the same-click flag. There is no null guard, so
     * adBean must be non-null, because putPositionFields would throw on it.
     */
    public static void reportAdClickDetail(StatisticsAdBean adBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), adBean.isInstall());
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Close event: request counters, timing and close duration, plus the same-click flag when it
     * is set. A null adBean sends nothing.
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdCloseTake());
            if (adBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsCilckSame());
            }
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reward-earned event: request counters, timing and reward duration. A null adBean sends
     * nothing.
     */
    public static void reportAdRewardEarn(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Like reportAdRewardEarn under its own event id, with the show-with-view flag added when
     * non-null.
     */
    public static void reportAdRewardShow(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdRewardTake());
            if (adBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getIsShowWithView());
            }
            putEventData(jsonObject, adBean);
            getInstance().sendReport(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Position fields come first through putPositionFields, which catches its own errors. This
     * method also catches JSONException itself, so callers always continue, but one failed put
     * here skips the rest of this method's fields.
     */
    private static void putAdFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        putPositionFields(adBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediation());
            jsonObject.put(StringDecoder.decode(""), adBean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), adBean.getStgType());
            // -1 marks no best-waiting value, and the field is left out in that case.
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdDesc());
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getSourceSessionId());
            }
            // The SDK version code is written only when the version name is non-empty, so the two
            // fields appear together or not at all.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdSdkVersionName());
            }
            // The fill type is written only alongside a non-empty fill ad position.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getFillType());
                jsonObject.put(StringDecoder.decode(""), adBean.getFillAdpos());
            }
            // The bean's share flag is always written. The global share price is added only when
            // sharing is enabled in AdConfig and the price is non-null.
            boolean isShareEnabled = AdConfig.isShareEnabled();
            jsonObject.put(StringDecoder.decode(""), adBean.isOpenShare());
            if (isShareEnabled) {
                Double sharePrice = AdConfig.getSharePrice();
                if (sharePrice != null) {
                    jsonObject.put(StringDecoder.decode(""), sharePrice.doubleValue());
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shared pool fields used by reportAdPoolStatus and reportAdPoolEvent. It throws JSONException
     * so that the caller's catch handles it.
     */
    private static void putPoolFields(AdPrepareStatistics adPrepareStatistics, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolId());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolName());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolSource());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolSourceName());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolChannel());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolScene());
        // With no pool tag, the tag and tag-value slots are filled with the pool id and source
        // name instead. Example: an empty tag on pool id 5 sends 5 in the tag slot.
        if (TextUtils.isEmpty(adPrepareStatistics.getPoolTag())) {
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolId());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolSourceName());
        } else {
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolTag());
            jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolTagValue());
        }
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolWeight());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolPriority());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolStatus());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolCount());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolTotal());
        jsonObject.put(StringDecoder.decode(""), adPrepareStatistics.getPoolMode());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Common ad-position fields, also called by putAdFields. It catches JSONException itself, so
     * one failure skips only the fields after it here.
     */
    private static void putPositionFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosDbId());
            String vAdPosId = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), adBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), adBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), adBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), adBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(""), AdConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(""), SdkBootstrap.getSceneParams().isSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(""), adBean.getLoadMode());
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), adBean.getPlacementRequestId());
            }
            // The user's IP and city are added only when the user service is registered and
            // returns login info, so they are left out before login.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), currentIp);
                    jsonObject.put(StringDecoder.decode(""), currentCity);
                }
            }
            jsonObject.put(StringDecoder.decode(""), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Merges the bean's own event JSON into the outgoing object. A null event object is skipped,
     * and the bean's event object is read but not replaced.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean adBean) {
        if (adBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(adBean.getEventDataJsonObject(), jsonObject);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Delegates to SceneUtil.newSessionId and returns its result unchanged.
     */
    public static String generateSessionId() {
        String newSessionId = SceneUtil.newSessionId();
        for (int i = 0; i < 10; i++) {}
        return newSessionId;
    }

    /**
     * Sends to AdController, and for the two decoded event ids also to ThirdPartyStatisticsLoader,
     * with the same payload object. If buildPayload throws, neither destination receives anything.
     */
    public void sendReport(String eventId, JSONObject jsonObject) {
        try {
            JSONObject payload = buildPayload(eventId, jsonObject);
            AdController.getInstance(SdkBootstrap.getApplication()).report(eventId, payload);
            if (eventId.equals(StringDecoder.decode(""))
                    || eventId.equals(StringDecoder.decode(""))) {
                ThirdPartyStatisticsLoader.getInstance()
                        .execUpload(SdkBootstrap.getApplication(), eventId, payload);
            }
        } catch (JSONException ignore) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Like sendReport but never passes the event to the third-party loader; the pool, key-value
     * and caller-supplied events use this path.
     */
    public void sendLocal(String eventId, JSONObject jsonObject) {
        try {
            JSONObject payload = buildPayload(eventId, jsonObject);
            AdController.getInstance(SdkBootstrap.getApplication()).report(eventId, payload);
        } catch (JSONException ignore) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds the full event body in a fixed order: a copy of deviceInfo, then network type, city
     * and timestamp, then the event fields. The last three puts come after the copy, so they
     * replace any same-named field the event carried.
     */
    private JSONObject buildPayload(String eventId, JSONObject jsonObject) throws JSONException {
        JSONObject payload = new JSONObject(deviceInfo);
        // getNetworkTypeName must return non-null, because equals is called on its result further
        // down.
        String networkType = NetworkTypeHelper.getNetworkTypeName(SdkBootstrap.getApplication());
        payload.put(StringDecoder.decode(""), networkType);
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult loginResult = userService != null ? userService.getWxUserInfo() : null;
        String currentCity = loginResult != null ? loginResult.getCurrentCity() : null;
        // A null city removes that key, since org.json put with a null value does so, so there is
        // no city field before login.
        payload.put(StringDecoder.decode(""), currentCity);
        // Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss with fractional
        // seconds.
        payload.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        StatisticsDataAUtils.copyJson(jsonObject, payload);
        // A boolean from comparing the network type with a decoded value, followed by the network
        // type again under another key and a constant true flag.
        payload.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        payload.put(StringDecoder.decode(""), networkType);
        payload.put(StringDecoder.decode(""), true);
        // In debug mode, event ids with the decoded prefix show only the event's own fields, and
        // all others show the full payload. The formatted text is not used further.
        if (SdkBootstrap.isDebugMode()) {
            JSONObject debugPayload = new JSONObject();
            if (eventId.startsWith(StringDecoder.decode(""))) {
                debugPayload.put(eventId, jsonObject);
            } else {
                debugPayload.put(eventId, payload);
            }
            JsonUtils.formatJson(debugPayload.toString());
        }
        for (int i = 0; i < 10; i++) {}
        return payload;
    }
}

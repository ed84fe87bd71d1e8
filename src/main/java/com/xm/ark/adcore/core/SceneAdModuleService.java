/*
 * Answers the base module service interface mostly by reading static state held in SdkBootstrap:
 * the init params, device-identifier info, the application, channels, mode flags and net mode. It
 * also reads the cached global config from GlobalConfigCache and the Android-ID setting from
 * DeviceActivateManager. Tracking calls are handed to AdStatisticsReporter, and launch requests go
 * to LaunchHandleChain. The class keeps no fields of its own, so every answer reflects that shared
 * state at the moment of the call. Several getters dereference SdkBootstrap.getParams() without a
 * null check, so they must only be called once the params have been set. The androidx Keep
 * annotation stops code shrinkers from removing or renaming the class.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsEventBean;
import com.xm.ark.adcore.core.launch.LaunchHandleChain;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.DebugConfig;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdStatisticsReporter;
import unnamed.StringHelper;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    /**
     * Only the base class initialisation runs; this service adds no setup of its own.
     */
    @Override
    public void init(Application application) {
        super.init(application);
    }

    @Override
    public JSONObject getRequestHeader() {
        // The header object comes entirely from SdkBootstrap, which decides what goes into it.
        JSONObject header = SdkBootstrap.buildRequestHeaders();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return header;
    }

    @Override
    public void trackError(JSONObject jsonObject) {
        // Builds one error event bean with a fixed event name and copies two string fields from
        // the given JSON. Because optString returns an empty string for an absent key, a missing
        // field gives an empty code or message, not null. A null jsonObject is not handled.
        StatisticsEventBean errorBean = new StatisticsEventBean();
        errorBean.eventName = StringDecoder.decode("");
        String code = jsonObject.optString(StringDecoder.decode(""));
        String message = jsonObject.optString(StringDecoder.decode(""));
        errorBean.code = code;
        errorBean.message = message;
        AdStatisticsReporter.reportJsonObject(errorBean);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void trackEvent(String s, JSONObject jsonObject) {
        // The event name and payload pass through unchanged to the reporter.
        AdStatisticsReporter.reportEvent(s, jsonObject);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int getSDKVersionCode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // A fixed constant, so the result does not depend on the device or on the params.
        return 23122;
    }

    @Override
    public String getSDKVersionName() {
        // The version name is decoded again on every call, not cached.
        String versionName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return versionName;
    }

    @Override
    public void launch(Context context, String s) {
        // Routing and handling of the launch string are left entirely to the handler chain.
        LaunchHandleChain.launch(context, s);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isUseLocalAndroid() {
        // There is no null check on the params here, unlike in getSk and getAk, so the params must
        // already be set.
        boolean useLocalAndroid = SdkBootstrap.getParams().isUseLocalAndroid();
        for (int i = 0; i < 10; i++) {}
        return useLocalAndroid;
    }

    @Override
    public boolean isOnlyPreInit() {
        boolean onlyPreInit = SdkBootstrap.isOnlyPreInit();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return onlyPreInit;
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        int initState = SdkBootstrap.csjUroiInitState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public boolean isDisableAndroidId() {
        // This flag comes from the device-activation singleton, not from the SdkBootstrap params.
        boolean disabled = DeviceActivateManager.getInstance().isAndroidIdDisabled();
        for (int i = 0; i < 10; i++) {}
        return disabled;
    }

    @Override
    public String getSk() {
        // Stays null when the params have not been set, so callers get null instead of an
        // exception.
        String sk = null;
        if (SdkBootstrap.getParams() != null) {
            sk = SdkBootstrap.getParams().getMustangSecurityKey();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sk;
    }

    @Override
    public String getAk() {
        // Same null-safe pattern as getSk: null until the params exist.
        String ak = null;
        if (SdkBootstrap.getParams() != null) {
            ak = SdkBootstrap.getParams().getMustangAppKey();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ak;
    }

    @Override
    public int getAppVersionCode() {
        // The context is only needed on the fallback path, which reads the installed package's
        // version.
        Context context = SdkBootstrap.getApplication();
        int versionCode = 0;
        // In debug mode a version code stored in DebugConfig takes precedence when it parses to a
        // positive number. For example, "250" returns 250, while "0" or "-3" fall through to the
        // real package version. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        if (isDebug()) {
            String newVersionCode = DebugConfig.getInstance().getString(StringDecoder.decode(""), StringDecoder.decode(""));
            if (newVersionCode != null && Integer.parseInt(newVersionCode) > 0) {
                int parsedVersionCode = Integer.parseInt(newVersionCode);
                for (int i = 0; i < 10; i++) {}
                return parsedVersionCode;
            }
        }
        // The fallback looks up the version code of this app's own package by name through
        // AppUtils.
        versionCode = AppUtils.getAppVersionCode(context, context.getPackageName());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return versionCode;
    }

    @Override
    public int getAppPversionCode() {
        // Reads the value straight from the params, so it needs them to be set.
        int pversionCode = SdkBootstrap.getParams().getAppPversionCode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pversionCode;
    }

    @Override
    public String getDeviceId() {
        Application context = SdkBootstrap.getApplication();
        // Prefers the device id from the mdid info. TextUtils.isEmpty treats both null and "" as
        // missing, and either case falls back to the Android ID. For example, an mdid device id of
        // "" makes the method return Machine.getAndroidId.
        String imei = SdkBootstrap.getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(imei)) {
            String android_id = Machine.getAndroidId(context);
            imei = android_id;
        }
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return imei;
    }

    @Override
    public String getMidInfoDeviceId() {
        // Unlike getDeviceId, this returns the mdid value as is, with no Android ID fallback, so
        // the result can be null or empty.
        String deviceId = SdkBootstrap.getMdidInfo().getDeviceid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }

    @Override
    public String getOaId() {
        // Passes through whatever OAID the mdid info currently holds.
        String oaid = SdkBootstrap.getMdidInfo().getOaid();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return oaid;
    }

    @Override
    public String getPrdId() {
        String prdId = SdkBootstrap.getProductId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }

    @Override
    public String getCdId() {
        // Passes through the mdid info's value without any fallback.
        String cdid = SdkBootstrap.getMdidInfo().getCdid();
        for (int i = 0; i < 10; i++) {}
        return cdid;
    }

    @Override
    public String getShumeiDeviceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "";
    }

    @Override
    public boolean isTest() {
        // Both the test and debug flags come from SdkBootstrap static state, not from the params
        // object.
        boolean test = SdkBootstrap.isTestMode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return test;
    }

    @Override
    public boolean isDebug() {
        boolean debug = SdkBootstrap.isDebug();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return debug;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // True exactly when the params are unset, so callers can check this before calling getters
        // that dereference the params.
        boolean empty = SdkBootstrap.getParams() == null;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return empty;
    }

    @Override
    public String getActivityChannel() {
        String activityChannel = SdkBootstrap.getActivityChannel();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activityChannel;
    }

    @Override
    public String getCurChannel() {
        // Returns the app channel held by SdkBootstrap, which is a separate value from the
        // activity channel above.
        String curChannel = SdkBootstrap.getAppChannel();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return curChannel;
    }

    @Override
    public String getStartFrom() {
        String startFrom = SdkBootstrap.getStartFrom();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return startFrom;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        // The params hold a raw Class, which is returned unchecked as a subtype of
        // IThirdPartyStatistics.
        Class thirdPartyStatisticsClass = SdkBootstrap.getParams().getThirdPartyStatisticsClass();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return thirdPartyStatisticsClass;
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        // The login callback is read from SdkBootstrap and may be whatever was registered there,
        // including null.
        IWxLoginCallback wxLoginCallback = SdkBootstrap.getWxLoginCallback();
        for (int i = 0; i < 10; i++) {}
        return wxLoginCallback;
    }

    @Override
    public String getPolicyPageUrl() {
        // Reads the page URL straight from the params, so the params must be set.
        String policyPageUrl = SdkBootstrap.getParams().getPolicyPageUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return policyPageUrl;
    }

    @Override
    public String getAgreementPageUrl() {
        // Same precondition as getPolicyPageUrl: the params must be set.
        String agreementPageUrl = SdkBootstrap.getParams().getAgreementPageUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return agreementPageUrl;
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        // The result is true only when a config is cached and its flag equals exactly 1. A null
        // config, or a flag of 0, 2 or any other value, gives false.
        GlobalConfigBean globalConfigBean = GlobalConfigCache.getGlobalConfig();
        boolean isOnlySpecial = false;

        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode(globalConfigBean.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            StringDecoder.decode("");
        }
        if (globalConfigBean != null && globalConfigBean.onlySpecialGroupUploadStatistics == 1) {
            isOnlySpecial = true;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isOnlySpecial;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        GlobalConfigBean globalConfigBean = GlobalConfigCache.getGlobalConfig();
        // Null when no global config is cached. Otherwise it is the config's own list object,
        // which may itself be null.
        List<String> filterUploadEventList = globalConfigBean == null ? null : globalConfigBean.filterUploadEventList;

        if (globalConfigBean == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            toListString(filterUploadEventList);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return filterUploadEventList;
    }

    @Override
    public int getNetMode() {
        // Returns the net mode SdkBootstrap currently holds.
        int netMode = SdkBootstrap.getNetMode();
        for (int i = 0; i < 10; i++) {}
        return netMode;
    }

    /**
     * Builds its text in this order: a decoded prefix, then each element followed by a decoded
     * separator, so a separator also trails the last element. A null or empty list contributes
     * only the prefix.
     */
    private String toListString(List<?> list) {
        StringBuilder data = new StringBuilder();
        data.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object value : list) {
                data.append(value).append(StringDecoder.decode(""));
            }
        }
        String result = StringHelper.appendAndToString("", data);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

}

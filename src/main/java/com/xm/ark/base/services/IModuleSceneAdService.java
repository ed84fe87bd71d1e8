package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 场景广告模块服务：SDK 的参数、设备信息与埋点，由 SceneAdModuleService 实现
 */
@Keep
public interface IModuleSceneAdService extends IModuleService {

    JSONObject getRequestHeader();
    void trackError(JSONObject jsonObject);
    void trackEvent(String s, JSONObject jsonObject);
    int getSDKVersionCode();
    String getSDKVersionName();
    void launch(Context context, String s);
    boolean isUseLocalAndroid();
    boolean isOnlyPreInit();
    boolean hasCsjUroiSdkInit();
    boolean isDisableAndroidId();
    String getSk();
    String getAk();
    int getAppVersionCode();
    int getAppPversionCode();
    String getDeviceId();
    String getMidInfoDeviceId();
    String getOaId();
    String getPrdId();
    String getCdId();
    String getShumeiDeviceId();
    boolean isTest();
    boolean isDebug();
    boolean isSceneAdParamEmpty();
    String getActivityChannel();
    String getCurChannel();
    String getStartFrom();
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();
    IWxLoginCallback getWxLoginCallback();
    String getPolicyPageUrl();
    String getAgreementPageUrl();
    boolean onlySpecialGroupUploadStatistics();
    List<String> getFilterUploadEventList();
    int getNetMode();
}

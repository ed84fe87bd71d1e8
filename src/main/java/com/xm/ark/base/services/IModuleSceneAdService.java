package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.BaseModuleService;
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

    /**
     * 没有场景广告模块时的默认实现：不带参数与设备信息，不上报
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IModuleSceneAdService {

        @Override
        public JSONObject getRequestHeader() {
            return null;
        }

        @Override
        public void trackError(JSONObject jsonObject) {
        }

        @Override
        public void trackEvent(String s, JSONObject jsonObject) {
        }

        @Override
        public int getSDKVersionCode() {
            return 0;
        }

        @Override
        public String getSDKVersionName() {
            return null;
        }

        @Override
        public void launch(Context context, String s) {
        }

        @Override
        public boolean isUseLocalAndroid() {
            return false;
        }

        @Override
        public boolean isOnlyPreInit() {
            return false;
        }

        @Override
        public boolean hasCsjUroiSdkInit() {
            return false;
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public String getSk() {
            return null;
        }

        @Override
        public String getAk() {
            return null;
        }

        @Override
        public int getAppVersionCode() {
            return 0;
        }

        @Override
        public int getAppPversionCode() {
            return 0;
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public String getMidInfoDeviceId() {
            return null;
        }

        @Override
        public String getOaId() {
            return null;
        }

        @Override
        public String getPrdId() {
            return null;
        }

        @Override
        public String getCdId() {
            return null;
        }

        @Override
        public String getShumeiDeviceId() {
            return null;
        }

        @Override
        public boolean isTest() {
            return false;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public boolean isSceneAdParamEmpty() {
            return false;
        }

        @Override
        public String getActivityChannel() {
            return null;
        }

        @Override
        public String getCurChannel() {
            return null;
        }

        @Override
        public String getStartFrom() {
            return null;
        }

        @Override
        public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
            return null;
        }

        @Override
        public IWxLoginCallback getWxLoginCallback() {
            return null;
        }

        @Override
        public String getPolicyPageUrl() {
            return null;
        }

        @Override
        public String getAgreementPageUrl() {
            return null;
        }

        @Override
        public boolean onlySpecialGroupUploadStatistics() {
            return false;
        }

        @Override
        public List<String> getFilterUploadEventList() {
            return null;
        }

        @Override
        public int getNetMode() {
            return 0;
        }
    }
}

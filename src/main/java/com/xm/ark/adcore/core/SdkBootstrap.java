package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.PrivacyManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyConfigLoader;
import com.xm.ark.sensorsdata.ActivityLifecycleTracker;
import com.xm.ark.standard.PermissionManager;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 场景广告 SDK 的入口：保存宿主传入的 Application 与参数，提供 SDK 全局的状态与设备信息
 */
public final class SdkBootstrap {

    private static Application sApplication;

    private static SceneAdParams sParams;

    private static boolean sInitialized;

    private static boolean sOnlyPreInit;

    private static boolean sPrivacyConsent;

    private static boolean sNewUser;

    private static String sStartFrom;

    private static IWxLoginCallback sWxLoginCallback;

    private static WeakReference<Activity> sTopActivity;

    private static final LogoutUiStyle sLogoutStyle = LogoutUiStyle.Default;

    private static final MdidInfo sMdidInfo = new MdidInfo();

    /**
     * 穿山甲 UROI 的初始化状态
     */
    public static int csjUroiInitState;

    private SdkBootstrap() {
    }

    /**
     * 主进程初始化：服务、审核状态的来源、隐私状态（需要弹协议且用户还没同意时，埋点暂存、不取设备信息）、
     * 统计的上报过滤；不需要等用户同意时直接开始设备激活
     */
    public static void init(Application application, SceneAdParams params) {
        attach(application, params);
        sOnlyPreInit = false;
        AuditModeManager.getInstance().setFlags(params.getFlags());
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        privacyManager.setPrivacyAgreed(privacyManager.needsPrivacyDialog() && !privacyManager.isLocalAgreed(), false);
        StatisticsManager.getInstance(application).syncSettings();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        if (!TextUtils.isEmpty(params.getPrivacyCategory())) {
            ThreadUtils.runInGlobalWorkThread(new PrivacyConfigLoader(params.getPrivacyCategory()));
        }
        sInitialized = true;
        // isPrivacyAgreed 为真：还在等用户同意（埋点暂存、只做归因预判）
        if (!privacyManager.isPrivacyAgreed()) {
            initDeviceActivateDefault(application, false);
        }
    }

    /**
     * 用户同意隐私协议之后（或不需要协议时）：检查权限、取 OAID（取到后设备信息就绪），开始设备激活
     */
    public static void initDeviceActivateDefault(Application application, boolean reserved) {
        PermissionManager.getInstance().checkPermission(application);
        OaidHelper.getInstance(application).requestOaid(application, null);
        DeviceActivateManager.getInstance().checkAndActivate();
    }

    /**
     * 其他进程只保存参数，不启动 SDK 的业务
     */
    public static void initForSecondaryProcess(Application application, SceneAdParams params) {
        attach(application, params);
        sOnlyPreInit = true;
    }

    private static void attach(Application application, SceneAdParams params) {
        if (sApplication == null) {
            application.registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        sApplication = application;
        sParams = params;
        // SDK 的存储（MMKVUtils）
        MMKV.initialize(application);
        // the SDK's dialogs and ad views load their images through Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        // 服务的实现类名隐藏（空），按类型登记；没有登记的用接口的默认实现
        ModuleService.register(IInnerBuyService.class, InnerBuyService.class);
        ModuleService.register(IModuleSceneAdService.class, SceneAdModuleService.class);
        ModuleService.register(ISupportService.class, com.xm.ark.support.SupportService.class);
        ModuleService.register(com.xm.ark.base.services.IUserService.class, com.xm.ark.coin.UserService.class);
        ModuleService.register(com.xm.ark.base.services.IWeChatService.class, com.xm.ark.support.commonsdk.wxapi.WeChatService.class);
        ModuleService.register(com.xm.ark.base.services.IAliSdkService.class, com.xm.ark.support.commonsdk.aliapi.AliSdkService.class);
        ModuleService.init(application);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isSdkInitialized() {
        return sInitialized;
    }

    public static boolean isOnlyPreInit() {
        return sOnlyPreInit;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static SceneAdParams getSceneParams() {
        return sParams;
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    public static SceneAdParams getSceneAdParams() {
        return sParams;
    }

    public static boolean isDebugMode() {
        return sParams != null && sParams.isDebug();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    /**
     * 网络模式 0 为测试环境（默认 1 为正式环境）
     */
    public static boolean isTestMode() {
        return sParams != null && sParams.getNetMode() == 0;
    }

    public static int getNetMode() {
        return sParams != null ? sParams.getNetMode() : 0;
    }

    public static String getProductId() {
        return sParams != null ? sParams.getPrdid() : null;
    }

    public static String getAppChannel() {
        return sParams != null ? sParams.getChannel() : null;
    }

    public static String getChannel(Context context) {
        return getAppChannel();
    }

    public static String getActivityChannel() {
        return sParams != null ? sParams.getActivityChannel() : null;
    }

    /**
     * 深链带来的活动渠道覆盖参数里的活动渠道
     */
    public static void setChannelName(String channelName) {
        if (sParams != null && !TextUtils.isEmpty(channelName)) {
            sParams.setActivityChannel(channelName);
        }
    }

    public static String getUserIdentify() {
        return sParams != null ? sParams.getUserIdentify() : null;
    }

    public static LogoutUiStyle getLogoutStyle() {
        return sLogoutStyle;
    }

    /**
     * 公共请求头（设备、产品、渠道等信息）
     */
    public static JSONObject buildRequestHeaders() {
        return NetSeverUtils.getPheadJson(sApplication);
    }

    public static JSONObject getPheadJson() {
        return buildRequestHeaders();
    }

    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static void updateOaid(String oaid) {
        sMdidInfo.oaid = oaid;
    }

    public static void setCdid(String cdid) {
        sMdidInfo.cdid = cdid;
    }

    public static void setDeviceId(String deviceId) {
        sMdidInfo.deviceid = deviceId;
    }

    public static String encryptString(String value) {
        return EncodeUtils.encryptSecure(value);
    }

    public static String signRequest(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    /**
     * 用户同意隐私政策之后才允许联网
     */
    public static void setPrivacyConsent(boolean consent) {
        sPrivacyConsent = consent;
    }

    public static boolean isNetModeAllowed() {
        return sPrivacyConsent;
    }

    public static void setNewUser(Application application, boolean newUser) {
        sNewUser = newUser;
    }

    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return sWxLoginCallback;
    }

    /**
     * 归因预判结果的监听，由设备激活流程回调
     */
    public static void registerDeviceListener(ResultCallback<PrejudgeNatureBean> listener) {
        DeviceActivateManager.getInstance().fetchAttribution(listener::onResult, false);
    }

    /**
     * 网页上撤回隐私授权：确认后退出登录并结束应用
     */
    public static void handlePrivacyAgreementBack(Activity activity) {
        PrivacyManager.getInstance().showBackPrivacyDialog(activity);
    }

    /**
     * 设备已激活（激活结果已保存）
     */
    public static boolean isDeviceActivated() {
        return DeviceActivateManager.getInstance().isPrefActivated();
    }

    /**
     * 清掉按旧的用户状态（审核中、自然量）缓存的广告配置，重新向服务端取
     */
    public static void clearLegacyCache() {
        MMKVUtils.mmkvWithID(AdCacheStore.cacheStoreName).clearAll();
    }

    /**
     * 预判为自然量：服务端判为自然渠道，或宿主要求按自然量处理
     */
    public static boolean checkPrejudgeNature(PrejudgeNatureBean bean) {
        return bean != null && (bean.isNatureChannel || (sParams != null && sParams.isForceNatureUser()));
    }

    public static Activity getTopActivity() {
        return sTopActivity != null ? sTopActivity.get() : null;
    }

    public static void onActivityReady(Activity activity) {
        sTopActivity = new WeakReference<>(activity);
    }

    /**
     * 一条广告展示统计完成后的回调点；SDK 本身在这里没有要做的事
     */
    public static void onAdShowed() {
    }

    /**
     * 统计未开启时，运行中可以打开广告请求的准备阶段统计（调试模式下）
     */
    public static boolean canEnableMTrack() {
        return isDebugMode();
    }

    public static boolean isMainProcess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return TextUtils.equals(Application.getProcessName(), context.getPackageName());
        }
        return true;
    }

    /**
     * 按启动协议（JSON）打开页面，如隐私政策、提现页
     */
    public static void openPrivacyPage(Context context, String launchParams) {
        ModuleService.getService(IModuleSceneAdService.class).launch(context, launchParams);
    }

    public static void openAgreementPage(Context context) {
        ModuleService.getService(ISupportService.class).launchAgreementPage(context);
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }

    public static void trackSensorsEvent(String eventName, JSONObject properties) {
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(eventName, properties);
    }

    /**
     * 网页要求登录：交给宿主设置的登录处理
     */
    public static void gotoLogin() {
        if (sParams != null && sParams.getGotoLoginHandler() != null) {
            sParams.getGotoLoginHandler().onComplete();
        }
    }

    /**
     * 网页要求注销账号：打开注销提示页
     */
    public static void openLogoutPage(Activity activity) {
        activity.startActivity(new android.content.Intent(activity, com.xm.ark.adcore.logout.LogoutHintActivity.class));
    }

    /**
     * 网页要打开转盘页：本 SDK 不带转盘页，提示用户
     */
    public static boolean shouldShowWheelToast() {
        return true;
    }

    /**
     * 网页发出的消息：转给所有打开的网页
     */
    public static void sendMessage(String key, String value) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.WebMessageEvent(0, new unnamed.StringPair(key, value)));
    }

    /**
     * 微信登录（普通登录的发起方 1），结果交给回调
     */
    public static void loginWithWeChat(Context context, com.xm.ark.base.beans.wx.IWxCallback callback) {
        ModuleService.getService(com.xm.ark.base.services.IWeChatService.class).callWxLoginAuthorize(context, 1, callback);
    }

    /**
     * 支付宝登录授权，结果交给回调
     */
    public static void loginWithAlipay(Activity activity, com.xm.ark.base.beans.ali.IAliCallback callback) {
        ModuleService.getService(com.xm.ark.base.services.IAliSdkService.class).callAliLoginAuthorize(activity, false, callback);
    }

    /**
     * 网页要求绑定微信：发起微信授权，结果交给宿主的微信登录回调
     */
    public static void requestWxBind() {
        ModuleService.getService(com.xm.ark.base.services.IWeChatService.class).callWxLoginAuthorize(sApplication, 2,
                new com.xm.ark.base.beans.wx.IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(com.xm.ark.base.beans.wx.WxLoginResult result) {
                        if (sWxLoginCallback != null) {
                            sWxLoginCallback.onWxLoginResult(result);
                        }
                    }

                    @Override
                    public void loginCallback(com.xm.ark.base.beans.wx.WxUserLoginResult result) {
                    }
                });
    }

    /**
     * 完成时的回调
     */
    public interface OnCompleteListener {

        void onComplete();
    }

    /**
     * 设备标识：设备号、OAID 与数盟 CDID
     */
    public static final class MdidInfo {

        private String deviceid;

        private String oaid;

        private String cdid;

        public String getDeviceid() {
            return deviceid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }
    }

    private static final class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (getTopActivity() == activity) {
                sTopActivity = null;
            }
        }
    }

    private static volatile boolean adLoaderStarted;

    /** The app's splash ad is settled (loaded or failed): the ad loading of the rest of the app may start. */
    public static void startAdLoader() {
        adLoaderStarted = true;
    }
}

/*
 * Holds the SDK's initialization parameters in one object that only the nested Builder creates.
 * For selected fields the Builder records whether a setter ran, and build() puts the private
 * default*() values in place of the rest. Many ad-source id and key getters do not return their
 * field directly: they call get(), which prefers a non-empty appId, appKey or appSecret from
 * AdSourceConfigManager's current config for that source and falls back to the stored field.
 * toBuilder() feeds the current values back through the setters so that a changed copy can be
 * built. After build(), the app-key map and five @Setter fields can still change.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import unnamed.AdSourceConfigManager;
import unnamed.Filter;
import unnamed.PrejudgeListener;
import unnamed.PrivacyPolicyListener;
import unnamed.ShumengInitListener;
import unnamed.StringHelper;

/**
 * SDK 的初始化参数
 */
public class SceneAdParams {

    /**
     * get() 所用的键类型：app id
     */
    public static final int APP_ID = 0;
    /**
     * get() 所用的键类型：app key
     */
    public static final int APP_KEY = 1;
    /**
     * get() 所用的键类型：app secret
     */
    public static final int APP_SECRET = 2;
    /**
     * 自动审核模式标志
     */
    public static final int FlAG_AUDIT_MODE_AUTO = 0x0001;
    /**
     * Defaults to 1 through defaultNetMode() when Builder.setNetMode was never called. An explicit
     * setNetMode(0) is kept as 0, because netModeSet, not the value, decides.
     */
    @Getter
    private int netMode;
    /**
     * Has no Set marker in the Builder, so it is false unless setDebug(true) was called.
     * toBuilder() passes it back through setDebug.
     */
    @Getter
    private boolean isDebug;  // 是否为 debug 模式
    /**
     * Returned as stored by getXiaomiAppId(). Unlike gdtAppId and the other ids whose getters go
     * through get(), no remote config can replace it.
     */
    @Getter
    private String xiaomiAppId;
    /**
     * For getGdtAppId() this value is the fallback: get() returns the remote APP_ID entry for the
     * source whenever that entry is non-empty. Reading through the getter can therefore give
     * something other than what was passed to the Builder, while toBuilder() copies this raw
     * field.
     */
    @Getter
    private String gdtAppId;
    @Getter
    private String csjAppId;
    //穿山甲聚合appid
    @Getter
    private String csjMediationAppId;
    @Getter
    private String ymNovelAppId;
    @Getter
    private String baiduAppId;
    /**
     * Both uMi values are returned exactly as stored. Their getters do not consult
     * AdSourceConfigManager, so remote config has no effect on them.
     */
    @Getter
    private String uMiAppId;
    @Getter
    private String uMiAppSecret;
    @Getter
    private String dianjoyAppId;
    /**
     * The fallback for getMercuryMediaId(), which reads the APP_ID slot of the source config.
     * mercuryMediaKey below is resolved from the APP_KEY slot in a separate get() call.
     */
    @Getter
    private String mercuryMediaId;
    @Getter
    private String mercuryMediaKey;
    @Getter
    private String oneWayAppId;
    @Getter
    private String prdid;
    @Getter
    private String policyPageUrl;
    @Getter
    private String agreementPageUrl;

    @Getter
    @Setter
    private String channel;

    @Getter
    @Setter
    private String activityChannel;
    @Getter
    @Setter
    private String userIdentify;
    @Getter
    private String appName;
    @Getter
    private String appPackageName;
    @Getter
    private String appVersion;
    @Getter
    private int appVersionCode;
    @Getter
    private int appPversionCode;
    @Getter
    private String wxAppId;
    @Getter
    private String wxSecret;
    @Getter
    private String bQGameAppid;

    @Getter
    private String bQGameAppHost;

    @Getter
    private String rewardUnit;
    /**
     * Kept as a reference to the caller's listener. Nothing in this class invokes it, and
     * toBuilder() hands the same object to the new Builder.
     */
    @Getter
    private SdkBootstrap.OnCompleteListener gotoLoginHandler;

    @Getter
    private AdEventListener requestHeaderHandler;

    @Getter
    private String mobvistaAppId;
    @Getter
    private String mobvistaAppKey;
    @Getter
    private String bingomobiAppId;
    @Getter
    private String tuiaAppId;
    @Getter
    private String tuiaAppKey;
    @Getter
    private String tuiaAppSecret;
    @Getter
    private String tongWanAppKey;
    @Getter
    private String kuaiShouAppId;
    @Getter
    private String kuaiShouAppKey;
    @Getter
    private String kuaiShouAppWebKey;

    @Getter
    private String hongYiAppId;
    @Getter
    private String sigmobAppId;
    @Getter
    private String sigmobAppKey;
    @Getter
    private String adTalkAppKey;
    @Getter
    private String vloveplayerAppId;
    @Getter
    private String vloveplayerApiKey;

    @Getter
    private String kleinAppId;

    @Getter
    private String plbAppKey;

    @Getter
    private String umAppKey;

    @Getter
    private String umAppSecret;

    @Getter
    private String inmobiAppId;

    @Getter
    private String iqiyiAppId;

    @Getter
    private String mobtechAppKey;

    @Getter
    private String mobtechAppSecret;

    /**
     * No Set marker, so it is false unless setNeedInitOaid(true) was called. specialHuaweiOaid,
     * needRequestIMEI and enableInnerTrack follow the same rule.
     */
    @Getter
    private boolean needInitOaid;

    @Getter
    private boolean specialHuaweiOaid;

    /**
     * When setYingyongbaoChannel was never called, build() fills this with
     * defaultYingyongbaoChannel(). An explicit setYingyongbaoChannel(null) marks the field as set
     * and keeps null. xiaomiChannel follows the same rule with defaultXiaomiChannel().
     */
    @Getter
    private String yingyongbaoChannel;

    @Getter
    private String xiaomiChannel;

    /**
     * Stored by reference from the Builder with no copy. It stays null if never set, and later
     * changes the caller makes to its list are visible here and in any toBuilder() copy.
     */
    @Getter
    private List<String> forbiddenOaidChannels;

    @Getter
    private List<String> privacyDelayCallbackChannels;
    @Getter
    private boolean needRequestIMEI;
    @Getter
    private boolean enableInnerTrack;

    @Getter
    private String mustangAppKey;
    @Getter
    private String mustangSecurityKey;

    @Getter
    private String oppoAppId;

    @Getter
    private String vivoAppId;

    /**
     * Capitalized field name. getSplashSlogan() and Builder.setSplashSlogan read and write it.
     */
    @Getter
    private String SplashSlogan;
    /**
     * One of three booleans whose unset default is true, with canShowNotification and
     * existsLoginModule. An untouched Builder yields true here, not Java's false.
     */
    @Getter
    private boolean enableInnerAttribution;

    /**
     * 是否启用地理位置归因匹配
     */
    @Getter
    private boolean enableLocationAttribution;

    /**
     * 是否启用用户自然用户
     */
    @Getter
    private boolean forceNatureUser;

    @Getter
    private String wangMaiAppKey;

    @Getter
    private String wangMaiApptoken;

    /**
     * Deprecated, but still carried through build(), toBuilder() and toString(). When unset it
     * resolves to false via defaultUseTTCustomImei().
     */
    @Deprecated
    @Getter
    private boolean useTTCustomImei;

    @Getter
    private String notificationContent;
    @Getter
    private boolean canShowNotification;

    @Getter
    private String shuMengAppKey;

    @Getter
    private String shumeiAppId;

    @Getter
    private String csjGameAppId;

    @Getter
    private String csjGameMinimumAdId;
    /**
     * The RemoteViews object is shared as is between the Builder and every instance built from it
     * or from a toBuilder() copy.
     */
    @Getter
    private RemoteViews notificationContentView;

    @Getter
    private boolean useLocalAndroid;

    @Getter
    private boolean canWriteLogFile;

    /**
     * 默认广告缓存有效期
     */
    @Getter
    private int maxAdCacheMinute;

    @Getter
    private boolean supportGroupPackages;

    @Getter
    private boolean enableProductId;

    @Getter
    private String listenUsageTimeActivityFullName;

    /**
     * 是否激活aid风控管理
     */
    @Getter
    private boolean enableAidRiskManagement;

    /**
     * Bit set with no Set marker, so an untouched Builder gives 0 and bit FlAG_AUDIT_MODE_AUTO
     * (0x0001) is clear. setFlags stores the int as given; for example, 0x0003 leaves that bit set
     * along with 0x0002.
     */
    @Getter
    private int flags;

    /**
     * Holds a Class, not an instance, and this class neither instantiates nor checks it.
     * beforeLogoutHint, mainActivityClass and launchPageChecker are kept the same way.
     */
    @Getter
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /**
     * 设定注销的附加文案提示
     */
    @Getter
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    @Getter
    private StepHandle<String> currentStepHandle;

    @Getter
    private ResultCallback<Boolean> auditModeHandler;

    @Getter
    private ShumengInitListener shumengInitListener;

    @Getter
    @Setter
    private PrivacyPolicyListener privacyPolicyListener;

    @Getter
    private Class<? extends Activity> mainActivityClass;

    @Getter
    private Class<? extends Filter<Runnable>> launchPageChecker;

    @Getter
    private PrejudgeListener customAttributionController;

    @Getter
    private String companyName;

    @Getter
    private String privacyCategory;

    /**
     * Array stored by reference. It is null both when never set and after setLogConfig(null),
     * since defaultLogConfig() also returns null.
     */
    @Getter
    private LogConfigE[] logConfig;

    @Getter
    private boolean enableAdClickStatisticsInstall;

    /**
     * Unset resolves to 0 through defaultPrivacyMode(); privacyDialogStyle follows the same rule
     * with its own marker.
     */
    @Getter
    private int privacyMode;

    @Getter
    private List<String> privacyActivityChannel;

    @Getter
    private int privacyDialogStyle;

    @Getter
    private ExtraRewardParamCreator extraRewardParamCreator;

    /**
     * Unset resolves to true, so a Builder must call setExistsLoginModule(false) explicitly to
     * turn it off.
     */
    @Getter
    private boolean existsLoginModule;

    /**
     * Defaults to false. It can be flipped on a built instance through the Lombok setter, and
     * toBuilder() carries the current value.
     */
    @Getter
    @Setter
    private boolean enableMTrack;

    /**
     * Maps an ad source name to its list of keys. build() supplies a fresh empty HashMap when
     * setMAppKeys was never called. After setMAppKeys(null) the field is null, and both
     * getKeysByAdSource and setAppKeysByAdSource then throw NullPointerException.
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * Package-private, so instances come from Builder.build() or from code in this package. Every
     * argument is assigned unchanged, with no checks or copies. The parameters are positional, so
     * swapping two String arguments here or in build() still compiles but mixes up the values.
     */
    SceneAdParams(
            int netMode,
            boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId, String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret, String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid, String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify, String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode, String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit, SdkBootstrap.OnCompleteListener gotoLoginHandler, AdEventListener requestHeaderHandler, String mobvistaAppId, String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret, String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey, String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret, String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid, boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel, List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI, boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId, String vivoAppId, String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution, boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei, String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView, boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages, boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass, Class<? extends IBeforeLogoutHint> beforeLogoutHint, StepHandle<String> currentStepHandle, ResultCallback<Boolean> auditModeHandler, ShumengInitListener shumengInitListener, PrivacyPolicyListener privacyPolicyListener, Class<? extends Activity> mainActivityClass, Class<? extends Filter<Runnable>> launchPageChecker, PrejudgeListener customAttributionController, String companyName, String privacyCategory, LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode, List<String> privacyActivityChannel, int privacyDialogStyle, ExtraRewardParamCreator extraRewardParamCreator, boolean existsLoginModule, boolean enableMTrack, Map<String, List<String>> mAppKeys) {
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // Assigned without this. because the parameter splashSlogan differs in case from the
        // field, so nothing shadows it.
        SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.enableMTrack = enableMTrack;
        // Keeps the map reference itself. A map passed to setMAppKeys, or shared through
        // toBuilder(), is therefore the same object that setAppKeysByAdSource later mutates.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Returns a Builder with every Set marker false. Calling build() on it right away yields the
     * default*() values, such as netMode 1 and maxAdCacheMinute -1, plus null for the ad-source id
     * strings.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Resolves one credential for an ad source. It looks up the upper-cased source name in
     * AdSourceConfigManager's config map, picks appId, appKey or appSecret by keyType, and returns
     * that value when it is non-empty; every other path returns defValue. For example, if the
     * remote entry has appId "123" and the stored id is "abc", APP_ID yields "123"; with an empty
     * remote appId it yields "abc".
     */
    private String get(String defValue, String channel, int keyType) {
        // keyType -1 returns defValue before the config map is read, so the remote config cannot
        // override the value.
        if (keyType == -1) return defValue;
        // The map is fetched on every call. If AdSourceConfigManager updates its config after
        // build(), the getters return the new values without rebuilding this object.
        Map<String, AdSourceIDConfig> configs = AdSourceConfigManager.getInstance().getConfigs();
        // The lookup key is channel.toUpperCase(), which uses the default locale, so the config
        // map must hold upper-case source names. A lower-case key in the map is never matched, and
        // a null channel throws NullPointerException here.
        if (configs.containsKey(channel.toUpperCase())) {
            AdSourceIDConfig adSourceIDConfig = configs.get(channel.toUpperCase());
            // containsKey can be true while the stored value is null. That case falls through to
            // defValue instead of dereferencing the null.
            if (adSourceIDConfig != null) {
                String result = null;
                // A keyType other than APP_ID, APP_KEY or APP_SECRET matches no case, leaves
                // result null, and so ends in defValue.
                switch (keyType) {
                    case APP_ID:
                        result = adSourceIDConfig.appId;
                        break;
                    case APP_KEY:
                        result = adSourceIDConfig.appKey;
                        break;
                    case APP_SECRET:
                        result = adSourceIDConfig.appSecret;
                        break;
                }
                // TextUtils.isEmpty treats null and "" alike, so a remote entry that exists but is
                // blank does not hide the local value.
                if (!TextUtils.isEmpty(result)) {
                    // 解码结果未使用
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return result;
                }
            }
        }
        // 解码结果未使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // defValue is returned as passed, so an id never set on the Builder comes back as null
        // when the remote config has nothing for it.
        return defValue;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getAdTalkAppKey() {
        return get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * Returns the callback as stored. Nothing here consults flags or FlAG_AUDIT_MODE_AUTO before
     * handing it out.
     */
    public com.xm.ark.adcore.core.ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    public String getBaiduAppId() {
        // As with the other get()-based getters, the source name comes from StringDecoder.decode.
        // The stored baiduAppId is used only when the remote APP_ID for that source is missing or
        // empty.
        return get(baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public String getBingomobiAppId() {
        return get(bingomobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getChannel() {
        return channel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCsjAppId() {
        return get(csjAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    public String getCsjMediationAppId() {
        return get(csjMediationAppId, StringDecoder.decode(""), APP_ID);
    }

    public StepHandle<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public PrejudgeListener getCustomAttributionController() {
        return customAttributionController;
    }

    public String getDianjoyAppId() {
        // Returns the stored value with no remote lookup, because dianjoyAppId is not among the
        // ids resolved through get().
        return dianjoyAppId;
    }

    public ExtraRewardParamCreator getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }

    /**
     * Returns the raw bit set. Test the audit bit with (getFlags() & FlAG_AUDIT_MODE_AUTO) != 0:
     * 0x0003 has it set, 0x0002 does not.
     */
    public int getFlags() {
        return flags;
    }

    public List<String> getForbiddenOaidChannels() {
        return forbiddenOaidChannels;
    }

    public String getGdtAppId() {
        return get(gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    public SdkBootstrap.OnCompleteListener getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public String getHongYiAppId() {
        return get(hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getInmobiAppId() {
        return get(inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getIqiyiAppId() {
        return get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    public List<String> getKeysByAdSource(String adSource) {
        // Returns null when no list was registered for adSource, as Map.get does for an absent
        // key. A list that is found is the live one held in mAppKeys, so a caller changing it
        // changes the stored keys.
        List<String> result = mAppKeys.get(adSource);
        return result;
    }

    public String getKleinAppId() {
        return get(kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        return get(kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends Filter<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    public LogConfigE[] getLogConfig() {
        return logConfig;
    }

    public Map<String, List<String>> getMAppKeys() {
        // Exposes the live map, not a copy. Entries added through it or through
        // setAppKeysByAdSource are seen by getKeysByAdSource and by any instance or Builder
        // sharing this map.
        return mAppKeys;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public int getMaxAdCacheMinute() {
        // -1 here means the Builder never set a value, since defaultMaxAdCacheMinute() supplies
        // it. Callers using the number as a minute count must expect that case.
        return maxAdCacheMinute;
    }

    public String getMercuryMediaId() {
        return get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    public String getMercuryMediaKey() {
        // Reads the APP_KEY slot, so a non-empty remote key replaces the stored mercuryMediaKey.
        // This is independent of whether the APP_ID slot used by getMercuryMediaId() is filled.
        return get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppKey() {
        return get(mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMobTechAppSecret() {
        return get(mobtechAppSecret, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppId() {
        return get(mobvistaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppKey() {
        return get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getMustangAppId() {
        // Not backed by a field: the value comes from SdkBootstrap.getProductId() at call time.
        // toBuilder() therefore does not carry it, and every instance returns what that static
        // call gives at that moment.
        return SdkBootstrap.getProductId();
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public String getOneWayAppId() {
        return get(oneWayAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getOppoAppId() {
        return get(oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPlbAppKey() {
        return get(plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getPrdid() {
        return prdid;
    }

    public List<String> getPrivacyActivityChannel() {
        // Returns the Builder's list reference, so edits through it reach any instance or Builder
        // sharing the list.
        return privacyActivityChannel;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public int getPrivacyMode() {
        return privacyMode;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public AdEventListener getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getShuMengAppKey() {
        // Falls back to the string from StringDecoder.decode when shuMengAppKey is null or empty.
        // Unlike the get()-based getters, it does not consult AdSourceConfigManager.
        return TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public ShumengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    public String getSigmobAppId() {
        return get(sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSigmobAppKey() {
        return get(sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getSplashSlogan() {
        return SplashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public String getTongWanAppKey() {
        return get(tongWanAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppId() {
        return get(tuiaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
        return get(tuiaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getTuiaAppSecret() {
        // Uses the APP_SECRET slot of the remote entry. When that slot is empty, the stored
        // tuiaAppSecret is returned.
        return get(tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    public String getUMiAppId() {
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }

    public String getUmAppKey() {
        return get(umAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getUmAppSecret() {
        return get(umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getVivoAppId() {
        return get(vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
        return get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getVloveplayerAppId() {
        return get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiChannel() {
        return xiaomiChannel;
    }

    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }

    public String getYmNovelAppId() {
        return ymNovelAppId;
    }

    public String getkuaiShouAppKey() {
        // Resolved through get() with APP_KEY, while the web key below is returned as stored. Both
        // getter names start with a lower-case k, unlike the Builder's setKuaiShou* setters.
        return get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }

    public boolean isEnableMTrack() {
        return enableMTrack;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isNeedInitOaid() {
        return needInitOaid;
    }

    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isSpecialHuaweiOaid() {
        return specialHuaweiOaid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }

    public void setAppKeysByAdSource(String adSource, String... keys) {
        // Builds a fresh ArrayList on each call and copies the varargs into it, so later writes to
        // the caller's array do not reach the stored list.
        List<String> list = new ArrayList<>();
        // When keys is null or empty, an empty list is stored rather than the entry being removed,
        // so getKeysByAdSource then returns an empty list, not null.
        if (keys != null && keys.length > 0) {
            list.addAll(Arrays.asList(keys));
        }
        // put replaces any earlier list for adSource. The map is not copied by build() or
        // toBuilder(), so this change is also visible to every SceneAdParams and Builder holding
        // the same map.
        mAppKeys.put(adSource, list);
    }

    public Builder toBuilder() {
        // Rebuilds a Builder by feeding every field through its public setter. Those setters also
        // set their Set markers, so build() on the result keeps the current values instead of
        // reapplying defaults. For example, maxAdCacheMinute -1 stays -1 through the explicit
        // path, and channel keeps any value assigned after the first build().
        Builder builder = new Builder();
        builder.setNetMode(netMode);
        builder.setDebug(isDebug);
        builder.setXiaomiAppId(xiaomiAppId);
        builder.setGdtAppId(gdtAppId);
        builder.setCsjAppId(csjAppId);
        builder.setCsjMediationAppId(csjMediationAppId);
        builder.setYmNovelAppId(ymNovelAppId);
        builder.setBaiduAppId(baiduAppId);
        builder.setUMiAppId(uMiAppId);
        builder.setUMiAppSecret(uMiAppSecret);
        builder.setDianjoyAppId(dianjoyAppId);
        builder.setMercuryMediaId(mercuryMediaId);
        builder.setMercuryMediaKey(mercuryMediaKey);
        builder.setOneWayAppId(oneWayAppId);
        builder.setPrdid(prdid);
        builder.setPolicyPageUrl(policyPageUrl);
        builder.setAgreementPageUrl(agreementPageUrl);
        builder.setChannel(channel);
        builder.setActivityChannel(activityChannel);
        builder.setUserIdentify(userIdentify);
        builder.setAppName(appName);
        builder.setAppPackageName(appPackageName);
        builder.setAppVersion(appVersion);
        builder.setAppVersionCode(appVersionCode);
        builder.setAppPversionCode(appPversionCode);
        builder.setWxAppId(wxAppId);
        builder.setWxSecret(wxSecret);
        builder.setBQGameAppid(bQGameAppid);
        builder.setBQGameAppHost(bQGameAppHost);
        builder.setRewardUnit(rewardUnit);
        builder.setGotoLoginHandler(gotoLoginHandler);
        builder.setRequestHeaderHandler(requestHeaderHandler);
        builder.setMobvistaAppId(mobvistaAppId);
        builder.setMobvistaAppKey(mobvistaAppKey);
        builder.setBingomobiAppId(bingomobiAppId);
        builder.setTuiaAppId(tuiaAppId);
        builder.setTuiaAppKey(tuiaAppKey);
        builder.setTuiaAppSecret(tuiaAppSecret);
        builder.setTongWanAppKey(tongWanAppKey);
        builder.setKuaiShouAppId(kuaiShouAppId);
        builder.setKuaiShouAppKey(kuaiShouAppKey);
        builder.setKuaiShouAppWebKey(kuaiShouAppWebKey);
        builder.setHongYiAppId(hongYiAppId);
        builder.setSigmobAppId(sigmobAppId);
        builder.setSigmobAppKey(sigmobAppKey);
        builder.setAdTalkAppKey(adTalkAppKey);
        builder.setVloveplayerAppId(vloveplayerAppId);
        builder.setVloveplayerApiKey(vloveplayerApiKey);
        builder.setKleinAppId(kleinAppId);
        builder.setPlbAppKey(plbAppKey);
        builder.setUmAppKey(umAppKey);
        builder.setUmAppSecret(umAppSecret);
        builder.setInmobiAppId(inmobiAppId);
        builder.setIqiyiAppId(iqiyiAppId);
        builder.setMobtechAppKey(mobtechAppKey);
        builder.setMobtechAppSecret(mobtechAppSecret);
        builder.setNeedInitOaid(needInitOaid);
        builder.setSpecialHuaweiOaid(specialHuaweiOaid);
        builder.setYingyongbaoChannel(yingyongbaoChannel);
        builder.setXiaomiChannel(xiaomiChannel);
        // The lists, the RemoteViews, the log config array and the app-key map are handed over by
        // reference, so the new Builder and this instance share them.
        builder.setForbiddenOaidChannels(forbiddenOaidChannels);
        builder.setPrivacyDelayCallbackChannels(privacyDelayCallbackChannels);
        builder.setNeedRequestIMEI(needRequestIMEI);
        builder.setEnableInnerTrack(enableInnerTrack);
        builder.setMustangAppKey(mustangAppKey);
        builder.setMustangSecurityKey(mustangSecurityKey);
        builder.setOppoAppId(oppoAppId);
        builder.setVivoAppId(vivoAppId);
        builder.setSplashSlogan(SplashSlogan);
        builder.setEnableInnerAttribution(enableInnerAttribution);
        builder.setEnableLocationAttribution(enableLocationAttribution);
        builder.setForceNatureUser(forceNatureUser);
        builder.setWangMaiAppKey(wangMaiAppKey);
        builder.setWangMaiApptoken(wangMaiApptoken);
        builder.setUseTTCustomImei(useTTCustomImei);
        builder.setNotificationContent(notificationContent);
        builder.setCanShowNotification(canShowNotification);
        builder.setShuMengAppKey(shuMengAppKey);
        builder.setShumeiAppId(shumeiAppId);
        builder.setCsjGameAppId(csjGameAppId);
        builder.setCsjGameMinimumAdId(csjGameMinimumAdId);
        builder.setNotificationContentView(notificationContentView);
        builder.setUseLocalAndroid(useLocalAndroid);
        builder.setCanWriteLogFile(canWriteLogFile);
        builder.setMaxAdCacheMinute(maxAdCacheMinute);
        builder.setSupportGroupPackages(supportGroupPackages);
        builder.setEnableProductId(enableProductId);
        builder.setListenUsageTimeActivityFullName(listenUsageTimeActivityFullName);
        builder.setEnableAidRiskManagement(enableAidRiskManagement);
        builder.setFlags(flags);
        builder.setThirdPartyStatisticsClass(thirdPartyStatisticsClass);
        builder.setBeforeLogoutHint(beforeLogoutHint);
        builder.setCurrentStepHandle(currentStepHandle);
        builder.setAuditModeHandler(auditModeHandler);
        builder.setShumengInitListener(shumengInitListener);
        builder.setPrivacyPolicyListener(privacyPolicyListener);
        builder.setMainActivityClass(mainActivityClass);
        builder.setLaunchPageChecker(launchPageChecker);
        builder.setCustomAttributionController(customAttributionController);
        builder.setCompanyName(companyName);
        builder.setPrivacyCategory(privacyCategory);
        builder.setLogConfig(logConfig);
        builder.setEnableAdClickStatisticsInstall(enableAdClickStatisticsInstall);
        builder.setPrivacyMode(privacyMode);
        builder.setPrivacyActivityChannel(privacyActivityChannel);
        builder.setPrivacyDialogStyle(privacyDialogStyle);
        builder.setExtraRewardParamCreator(extraRewardParamCreator);
        builder.setExistsLoginModule(existsLoginModule);
        builder.setEnableMTrack(enableMTrack);
        // setMAppKeys marks the map as set, so build() on the copy reuses this same map instead of
        // creating an empty one.
        builder.setMAppKeys(mAppKeys);
        return builder;
    }

    private static boolean defaultEnableMTrack() {
        return false;
    }

    /**
     * Creates a new HashMap on each call, so two build() calls on a Builder without setMAppKeys
     * produce instances with separate, independent maps.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
        return new HashMap<>();
    }

    private static boolean defaultExistsLoginModule() {
        return true;
    }

    private static int defaultPrivacyDialogStyle() {
        return 0;
    }

    private static int defaultPrivacyMode() {
        return 0;
    }

    /**
     * Returns null, so the logConfig marker only changes the result when a non-null array was
     * supplied.
     */
    private static LogConfigE[] defaultLogConfig() {
        return null;
    }

    private static String defaultXiaomiChannel() {
        // Supplies xiaomiChannel when setXiaomiChannel was never called. The string comes from
        // StringDecoder.decode at build() time.
        return StringDecoder.decode("");
    }

    private static String defaultYingyongbaoChannel() {
        return StringDecoder.decode("");
    }

    private static boolean defaultForceNatureUser() {
        return false;
    }

    @Deprecated
    private static boolean defaultUseTTCustomImei() {
        return false;
    }

    private static boolean defaultEnableInnerAttribution() {
        // enableInnerAttribution stays on unless setEnableInnerAttribution(false) is called
        // explicitly.
        return true;
    }

    private static boolean defaultEnableAidRiskManagement() {
        // Aid risk management stays off unless setEnableAidRiskManagement(true) is called.
        return false;
    }

    private static boolean defaultCanShowNotification() {
        // Notification display is on by default, and within build() only an explicit
        // setCanShowNotification(false) turns it off.
        return true;
    }

    private static boolean defaultCanWriteLogFile() {
        return false;
    }

    /**
     * The value maxAdCacheMinute takes when setMaxAdCacheMinute was never called. A caller passing
     * 0 keeps 0, because the marker rather than the value selects the default.
     */
    private static int defaultMaxAdCacheMinute() {
        return -1;
    }

    private static boolean defaultSupportGroupPackages() {
        return false;
    }

    private static boolean defaultEnableProductId() {
        return false;
    }

    /**
     * netMode falls back to 1, which differs from int's 0, so the Builder field alone cannot
     * produce it; netModeSet selects this default.
     */
    private static int defaultNetMode() {
        return 1;
    }

    /**
     * Setters return this so calls chain. build() can run more than once on one Builder, and the
     * resulting instances share every reference the Builder holds, except that each gets its own
     * empty map when setMAppKeys was never called. Fields without a marker reach the instance with
     * Java's defaults: null, false or 0.
     */
    public static class Builder {
        // 带 Set 标志的字段未设置时，build() 使用默认值
        private int netMode;
        private boolean netModeSet;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;

        private String bQGameAppHost;

        private String rewardUnit;
        private SdkBootstrap.OnCompleteListener gotoLoginHandler;

        private AdEventListener requestHeaderHandler;

        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;

        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String SplashSlogan;
        private boolean enableInnerAttribution;
        private boolean enableInnerAttributionSet;
        // 地理位置归因
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private boolean forceNatureUserSet;

        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private boolean useTTCustomImeiSet;
        private String notificationContent;
        private boolean canShowNotification;
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * Lets build() tell setMaxAdCacheMinute(0) apart from no call at all: with the marker true
         * the instance gets 0, and with it false it gets -1.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private boolean enableMTrack;
        private boolean enableMTrackSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private StepHandle<String> currentStepHandle;
        private com.xm.ark.adcore.core.ResultCallback<Boolean> auditModeHandler;
        private ShumengInitListener shumengInitListener;
        private PrivacyPolicyListener privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Filter<Runnable>> launchPageChecker;
        private PrejudgeListener customAttributionController;
        private String companyName;
        private String privacyCategory;

        private LogConfigE[] logConfig;

        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;
        private ExtraRewardParamCreator extraRewardParamCreator;
        private boolean existsLoginModule;
        private boolean existsLoginModuleSet;
        /**
         * Null until setMAppKeys is called. build() replaces the unset case with a new map, but a
         * toBuilder() copy arrives with the marker already true and the shared map in place.
         */
        private Map<String, List<String>> mAppKeys;
        private boolean mAppKeysSet;
        // 宿主应用自身的参数（接入方在构建时一并传入）
        private String appKey;
        private String appSecret;
        private String shareAppId;
        private String shareAppSecret;
        private String mediaAppId;
        private String subChannel;
        private int productCode;
        private String requestParams;
        private Object userListener;
        private boolean trackScreen;
        private boolean enableScreenRender;
        private String screenRenderKey;
        private boolean splashPreload;
        private boolean darkPrivacyPage;
        private int internalVersion;
        private boolean interceptMixRequest;

        /**
         * Package-private, so code outside this package obtains a Builder from
         * SceneAdParams.builder() or toBuilder().
         */
        Builder() {
        }

        /**
         * Plain setters like this one store the value and return this without touching any marker,
         * so passing null simply leaves the field null for build().
         */
        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder setCurrentStepHandle(StepHandle<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder setPrivacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends Filter<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setAuditModeHandler(com.xm.ark.adcore.core.ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        public Builder setUMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder setCsjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            return this;
        }

        public Builder setOppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            return this;
        }

        public Builder setSplashSlogan(String splashSlogan) {
            this.SplashSlogan = splashSlogan;
            return this;
        }

        public Builder setGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            // logConfigSet is declared at the end of the class, which Java allows. With it true,
            // build() keeps this array even when it is null.
            this.logConfigSet = true;
            return this;
        }

        /**
         * Writes isDebug without this. because the parameter is named debug. There is no marker,
         * so false is indistinguishable from never calling this setter.
         */
        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setSigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            return this;
        }

        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            return this;
        }

        public Builder setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        public Builder setEnableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        public Builder setMustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder setDianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPrdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public Builder setAppPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            return this;
        }

        public Builder setMAppKeys(Map<String, List<String>> mAppKeys) {
            this.mAppKeys = mAppKeys;
            // Marks the map as set even for null, so build() then passes null instead of creating
            // a new HashMap.
            this.mAppKeysSet = true;
            return this;
        }

        /**
         * 是否启用地理位置归因匹配
         */
        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            // No Set marker: an untouched Builder and setEnableLocationAttribution(false) give the
            // same false.
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            return this;
        }

        /**
         * 是否存在登录模块
         */
        public Builder setExistsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            return this;
        }

        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            return this;
        }

        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet =  true;
            return this;
        }

        public Builder setXiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        public Builder setCsjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            return this;
        }

        public Builder setUmAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            return this;
        }

        public Builder setWangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }

        public Builder setEnableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            return this;
        }

        public Builder setIqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        /**
         * 是否启用用户自己的本地LocalGroup，默认关闭
         */
        public Builder setSupportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            return this;
        }

        /**
         * SDK内部是否需要进行M+化的诊断跟踪，默认不会开启
         */
        public Builder setEnableMTrack(boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            return this;
        }

        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            return this;
        }

        public Builder setMercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setRequestHeaderHandler(AdEventListener requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        public Builder setUMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        public Builder setPlbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            return this;
        }

        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder setShumengInitListener(ShumengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder setSpecialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            return this;
        }

        public Builder setEnableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setVloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        public Builder setBQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            return this;
        }

        /**
         * 是否支持通知栏显示，默认显示
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            return this;
        }

        public Builder setYmNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            return this;
        }

        public Builder setVloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            return this;
        }

        public Builder setGotoLoginHandler(SdkBootstrap.OnCompleteListener gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            return this;
        }

        public Builder setActivityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        public Builder setExtraRewardParamCreator(ExtraRewardParamCreator extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            return this;
        }

        public Builder setUserIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        public Builder setOneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeListener customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        public Builder setWxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            return this;
        }

        /**
         * 是否激活aid风控管理
         * 1、true，激活
         * 2、false，不激活，默认不激活
         */
        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        public Builder setWangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            return this;
        }

        public Builder setInmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            return this;
        }

        public Builder setPrivacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder setSigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            return this;
        }

        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            return this;
        }

        public Builder setTuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            return this;
        }

        /**
         * 设置宿主的主页面
         */
        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder shareAppId(String shareAppId) {
            this.shareAppId = shareAppId;
            return this;
        }

        public Builder shareAppSecret(String shareAppSecret) {
            this.shareAppSecret = shareAppSecret;
            return this;
        }

        public Builder mediaAppId(String mediaAppId) {
            this.mediaAppId = mediaAppId;
            return this;
        }

        public Builder subChannel(String subChannel) {
            this.subChannel = subChannel;
            return this;
        }

        public Builder productCode(int productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder requestParams(String requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        public Builder userListener(Object userListener) {
            this.userListener = userListener;
            return this;
        }

        public Builder trackScreen(boolean trackScreen) {
            this.trackScreen = trackScreen;
            return this;
        }

        public Builder enableScreenRender(boolean enableScreenRender) {
            this.enableScreenRender = enableScreenRender;
            return this;
        }

        public Builder screenRenderKey(String screenRenderKey) {
            this.screenRenderKey = screenRenderKey;
            return this;
        }

        public Builder splashPreload(boolean splashPreload) {
            this.splashPreload = splashPreload;
            return this;
        }

        public Builder darkPrivacyPage(boolean darkPrivacyPage) {
            this.darkPrivacyPage = darkPrivacyPage;
            return this;
        }

        public Builder internalVersion(int internalVersion) {
            this.internalVersion = internalVersion;
            return this;
        }

        public Builder interceptMixRequest(boolean interceptMixRequest) {
            this.interceptMixRequest = interceptMixRequest;
            return this;
        }

        /**
         * Resolves each marked field either to the caller's value or to its default*() result,
         * then passes those locals and the unmarked Builder fields to the constructor. Nothing is
         * validated. For example, a Builder with only setChannel("x") builds an instance with
         * netMode 1, maxAdCacheMinute -1, canShowNotification true and the ad-source ids null.
         */
        public SceneAdParams build() {
            // These locals shadow the Builder fields of the same name. The constructor call below
            // therefore receives resolved values for these eighteen fields and the raw fields for
            // the rest.
            int netMode = !netModeSet ? defaultNetMode() : this.netMode;
            String yingyongbaoChannel = !yingyongbaoChannelSet ? defaultYingyongbaoChannel() : this.yingyongbaoChannel;
            String xiaomiChannel = !xiaomiChannelSet ? defaultXiaomiChannel() : this.xiaomiChannel;
            boolean enableInnerAttribution = !enableInnerAttributionSet ? defaultEnableInnerAttribution() : this.enableInnerAttribution;
            boolean forceNatureUser = !forceNatureUserSet ? defaultForceNatureUser() : this.forceNatureUser;
            boolean useTTCustomImei = !useTTCustomImeiSet ? defaultUseTTCustomImei() : this.useTTCustomImei;
            boolean canShowNotification = !canShowNotificationSet ? defaultCanShowNotification() : this.canShowNotification;
            boolean canWriteLogFile = !canWriteLogFileSet ? defaultCanWriteLogFile() : this.canWriteLogFile;
            int maxAdCacheMinute = !maxAdCacheMinuteSet ? defaultMaxAdCacheMinute() : this.maxAdCacheMinute;
            boolean supportGroupPackages = !supportGroupPackagesSet ? defaultSupportGroupPackages() : this.supportGroupPackages;
            boolean enableProductId = !enableProductIdSet ? defaultEnableProductId() : this.enableProductId;
            boolean enableAidRiskManagement = !enableAidRiskManagementSet ? defaultEnableAidRiskManagement() : this.enableAidRiskManagement;
            LogConfigE[] logConfig = !logConfigSet ? defaultLogConfig() : this.logConfig;
            int privacyMode = !privacyModeSet ? defaultPrivacyMode() : this.privacyMode;
            int privacyDialogStyle = !privacyDialogStyleSet ? defaultPrivacyDialogStyle() : this.privacyDialogStyle;
            boolean existsLoginModule = !existsLoginModuleSet ? defaultExistsLoginModule() : this.existsLoginModule;
            boolean enableMTrack = !enableMTrackSet ? defaultEnableMTrack() : this.enableMTrack;
            // When unset, each build() call gets its own map; when set, every build() from this
            // Builder shares the Builder's map.
            Map<String, List<String>> mAppKeys = !mAppKeysSet ? defaultMAppKeys() : this.mAppKeys;
            // Arguments must stay in the constructor's exact parameter order. SplashSlogan here is
            // the Builder field, since no local shadows it.
            return new SceneAdParams(netMode, isDebug, xiaomiAppId, gdtAppId, csjAppId, csjMediationAppId, ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId, mercuryMediaId, mercuryMediaKey, oneWayAppId, prdid, policyPageUrl, agreementPageUrl, channel, activityChannel, userIdentify, appName, appPackageName, appVersion, appVersionCode, appPversionCode, wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler, requestHeaderHandler, mobvistaAppId, mobvistaAppKey, bingomobiAppId, tuiaAppId, tuiaAppKey, tuiaAppSecret, tongWanAppKey, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey, hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey, vloveplayerAppId, vloveplayerApiKey, kleinAppId, plbAppKey, umAppKey, umAppSecret, inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret, needInitOaid, specialHuaweiOaid, yingyongbaoChannel, xiaomiChannel, forbiddenOaidChannels, privacyDelayCallbackChannels, needRequestIMEI, enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId, SplashSlogan, enableInnerAttribution, enableLocationAttribution, forceNatureUser, wangMaiAppKey, wangMaiApptoken, useTTCustomImei, notificationContent, canShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId, notificationContentView, useLocalAndroid, canWriteLogFile, maxAdCacheMinute, supportGroupPackages, enableProductId, listenUsageTimeActivityFullName, enableAidRiskManagement, flags, thirdPartyStatisticsClass, beforeLogoutHint, currentStepHandle, auditModeHandler, shumengInitListener, privacyPolicyListener, mainActivityClass, launchPageChecker, customAttributionController, companyName, privacyCategory, logConfig, enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel, privacyDialogStyle, extraRewardParamCreator, existsLoginModule, enableMTrack, mAppKeys);
        }

        @Override
        public String toString() {
            // Describes the Builder's raw state, not what build() would produce. Marked fields
            // show their stored value even when unset, so a fresh Builder prints netMode 0
            // although build() gives 1. Separators come from StringDecoder.decode and the labelled
            // values are written through StringHelper.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            StringHelper.appendInt(sb, netMode, "ARFYS31XVUZRBA==");
            StringHelper.appendBoolean(sb, isDebug, "");
            StringHelper.appendString(sb, xiaomiAppId, "");
            StringHelper.appendString(sb, gdtAppId, "");
            StringHelper.appendString(sb, csjAppId, "");
            StringHelper.appendString(sb, csjMediationAppId, "");
            StringHelper.appendString(sb, ymNovelAppId, "");
            StringHelper.appendString(sb, baiduAppId, "");
            StringHelper.appendString(sb, uMiAppId, "");
            StringHelper.appendString(sb, uMiAppSecret, "");
            StringHelper.appendString(sb, dianjoyAppId, "");
            StringHelper.appendString(sb, mercuryMediaId, "");
            StringHelper.appendString(sb, mercuryMediaKey, "");
            StringHelper.appendString(sb, oneWayAppId, "");
            StringHelper.appendString(sb, prdid, "");
            StringHelper.appendString(sb, policyPageUrl, "");
            StringHelper.appendString(sb, agreementPageUrl, "");
            StringHelper.appendString(sb, channel, "");
            StringHelper.appendString(sb, activityChannel, "");
            StringHelper.appendString(sb, userIdentify, "ARFQSEl8Vl5TBA==");
            StringHelper.appendString(sb, appName, "");
            StringHelper.appendString(sb, appPackageName, "");
            StringHelper.appendString(sb, appVersion, "");
            StringHelper.appendInt(sb, appVersionCode, "");
            StringHelper.appendInt(sb, appPversionCode, "");
            StringHelper.appendString(sb, wxAppId, "ARFGQGpXVEFTTQ0=");
            StringHelper.appendString(sb, wxSecret, "");
            StringHelper.appendString(sb, bQGameAppid, "");
            StringHelper.appendString(sb, bQGameAppHost, "");
            StringHelper.appendString(sb, rewardUnit, "");
            // Object fields go through StringBuilder.append(Object), which writes "null" for a
            // null reference and otherwise the object's own toString().
            sb.append(gotoLoginHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(requestHeaderHandler);
            sb.append(StringDecoder.decode(""));
            StringHelper.appendString(sb, mobvistaAppId, "");
            StringHelper.appendString(sb, mobvistaAppKey, "");
            StringHelper.appendString(sb, bingomobiAppId, "");
            StringHelper.appendString(sb, tuiaAppId, "");
            StringHelper.appendString(sb, tuiaAppKey, "");
            StringHelper.appendString(sb, tuiaAppSecret, "");
            StringHelper.appendString(sb, tongWanAppKey, "");
            StringHelper.appendString(sb, kuaiShouAppId, "");
            StringHelper.appendString(sb, kuaiShouAppKey, "");
            StringHelper.appendString(sb, kuaiShouAppWebKey, "");
            StringHelper.appendString(sb, hongYiAppId, "");
            StringHelper.appendString(sb, sigmobAppId, "");
            StringHelper.appendString(sb, sigmobAppKey, "");
            StringHelper.appendString(sb, adTalkAppKey, "");
            StringHelper.appendString(sb, vloveplayerAppId, "");
            StringHelper.appendString(sb, vloveplayerApiKey, "");
            StringHelper.appendString(sb, kleinAppId, "");
            StringHelper.appendString(sb, plbAppKey, "");
            StringHelper.appendString(sb, umAppKey, "");
            StringHelper.appendString(sb, umAppSecret, "");
            StringHelper.appendString(sb, inmobiAppId, "");
            StringHelper.appendString(sb, iqiyiAppId, "");
            StringHelper.appendString(sb, mobtechAppKey, "");
            StringHelper.appendString(sb, mobtechAppSecret, "");
            StringHelper.appendBoolean(sb, needInitOaid, "");
            StringHelper.appendBoolean(sb, specialHuaweiOaid, "");
            StringHelper.appendString(sb, yingyongbaoChannel, "");
            StringHelper.appendString(sb, xiaomiChannel, "");
            sb.append(forbiddenOaidChannels);
            sb.append(StringDecoder.decode(""));
            sb.append(privacyDelayCallbackChannels);
            sb.append(StringDecoder.decode(""));
            StringHelper.appendBoolean(sb, needRequestIMEI, "");
            StringHelper.appendBoolean(sb, enableInnerTrack, "");
            StringHelper.appendString(sb, mustangAppKey, "");
            StringHelper.appendString(sb, mustangSecurityKey, "");
            StringHelper.appendString(sb, oppoAppId, "");
            StringHelper.appendString(sb, vivoAppId, "");
            StringHelper.appendString(sb, SplashSlogan, "");
            StringHelper.appendBoolean(sb, enableInnerAttribution, "");
            StringHelper.appendBoolean(sb, enableLocationAttribution, "");
            StringHelper.appendBoolean(sb, forceNatureUser, "");
            StringHelper.appendString(sb, wangMaiAppKey, "");
            StringHelper.appendString(sb, wangMaiApptoken, "");
            StringHelper.appendBoolean(sb, useTTCustomImei, "");
            StringHelper.appendString(sb, notificationContent, "");
            StringHelper.appendBoolean(sb, canShowNotification, "");
            StringHelper.appendString(sb, shuMengAppKey, "");
            StringHelper.appendString(sb, shumeiAppId, "");
            StringHelper.appendString(sb, csjGameAppId, "");
            StringHelper.appendString(sb, csjGameMinimumAdId, "");
            sb.append(notificationContentView);
            sb.append(StringDecoder.decode(""));
            StringHelper.appendBoolean(sb, useLocalAndroid, "");
            StringHelper.appendBoolean(sb, canWriteLogFile, "");
            StringHelper.appendInt(sb, maxAdCacheMinute, "");
            StringHelper.appendBoolean(sb, supportGroupPackages, "");
            StringHelper.appendBoolean(sb, enableProductId, "");
            StringHelper.appendString(sb, listenUsageTimeActivityFullName, "");
            StringHelper.appendBoolean(sb, enableAidRiskManagement, "ARFXVFhVRA4=");
            StringHelper.appendInt(sb, flags, "");
            sb.append(thirdPartyStatisticsClass);
            sb.append(StringDecoder.decode(""));
            sb.append(beforeLogoutHint);
            sb.append(StringDecoder.decode(""));
            sb.append(currentStepHandle);
            sb.append(StringDecoder.decode(""));
            sb.append(auditModeHandler);
            sb.append(StringDecoder.decode(""));
            sb.append(shumengInitListener);
            sb.append(StringDecoder.decode(""));
            sb.append(privacyPolicyListener);
            sb.append(StringDecoder.decode(""));
            sb.append(mainActivityClass);
            sb.append(StringDecoder.decode(""));
            sb.append(launchPageChecker);
            sb.append(StringDecoder.decode(""));
            sb.append(customAttributionController);
            sb.append(StringDecoder.decode(""));
            StringHelper.appendString(sb, companyName, "");
            StringHelper.appendString(sb, privacyCategory, "");
            // Arrays.deepToString renders a null logConfig as "null" and formats the elements
            // rather than printing the array's identity hash.
            StringHelper.appendString(sb, Arrays.deepToString(logConfig), "");
            StringHelper.appendBoolean(sb, enableAdClickStatisticsInstall, "");
            StringHelper.appendInt(sb, privacyMode, "");
            sb.append(privacyActivityChannel);
            sb.append(StringDecoder.decode(""));
            StringHelper.appendInt(sb, privacyDialogStyle, "");
            sb.append(extraRewardParamCreator);
            sb.append(StringDecoder.decode(""));
            StringHelper.appendBoolean(sb, existsLoginModule, "");
            StringHelper.appendBoolean(sb, enableMTrack, "");
            // The map is printed through its own toString(), so every source name and key list it
            // holds appears in the output.
            return sb.append(mAppKeys).append(StringDecoder.decode("")).toString();
        }

        /**
         * Declared last but used by setLogConfig and build(). It records whether setLogConfig ran,
         * so build() can tell a caller's array from defaultLogConfig().
         */
        private boolean logConfigSet;
    }

}

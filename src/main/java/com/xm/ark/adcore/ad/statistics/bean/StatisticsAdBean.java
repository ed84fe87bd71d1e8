/*
 * Holds one ad's statistics record: values copied from a position config, request, cache and show
 * timestamps, prices, creative text and strategy identifiers, all filled by callers through
 * setters and read back when events are reported. makeCommonStatisticsAdBean seeds a fresh bean
 * from a PositionConfigBean, and later load and show steps set the timing and ad fields as those
 * steps happen. The *Take methods turn stored millisecond timestamps into durations. They return 0
 * when the starting stamp is unset and clamp any negative difference to 0. The int constants list
 * the values expected in preloadType, fillType and limitType. equals and hashCode combine the
 * inherited result with this class's own fields, so both change whenever a setter runs.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 类描述 统计参数回传bean
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {
    /**
     * 默认不设置
     */
    public static final int NOT_SET = -1;
    /**
     * 此次广告数据加载来源
     */
    public final static String STG_FROM_REQUEST = StringDecoder.decode("");
    /**
     * Second value of the load-source group documented above. Like every String constant in this
     * class, its text comes from StringDecoder.decode when the class is initialised rather than
     * from a literal here, so callers should compare against the constant itself and not against
     * copied text.
     */
    public final static String STG_FROM_CACHE = StringDecoder.decode("");
    /**
     * 走了请求和缓存的比较
     */
    public final static String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    /**
     * 从高ecpm广告池胜出
     */
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");
    /**
     * 从缓存池广告中加载此广告
     */
    public static final String AD_FROM_CACHE = StringDecoder.decode("");
    /**
     * 新广告
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    /**
     * 缓存事件-过期
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    /**
     * 缓存事件-已展现
     */
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    /**
     * 缓存事件-移除
     */
    public static final int CACHE_EVENT_REMOVE = 3;
    /**
     * 先请广告，后播放
     */
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    /**
     * 展示前预加载
     */
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    /**
     * 展示后预加载
     */
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    /**
     * 缓存池和当前请求广告比价
     */
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    /**
     * 高价广告池比价
     */
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;
    /**
     * 联盟自身广告
     */
    public static final int FILL_TYPE_NORMAL = 0;
    /**
     * 虚拟广告位
     */
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * 广告分享池
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    /**
     * 高ecpm pool回填
     */
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;
    /**
     * 按产品受限
     */
    public static final int LIMIT_PRODUCT = 1;
    /**
     * 按广告位类型受限
     */
    public static final int LIMIT_AD_POS_TYPE = 2;
    /**
     * 按代码位受限
     */
    public static final int LIMIT_CODE_BIT = 4;
    /**
     * 按广告源受限
     */
    public static final int LIMIT_SOURCE = 3;
    /**
     * 请求配置接口的结果信息
     */
    private String configResultMessage;
    /**
     * 最优组合最多等待时间
     */
    private long stratifyBestWaiting = NOT_SET;
    /**
     * fillCount, unitRequestNum and unitRequestType are only stored and returned; nothing in this
     * class derives them. The two ints start at 0 and the String starts null, which toString
     * prints as the text null.
     */
    private int fillCount;
    private int unitRequestNum;
    private String unitRequestType;
    /**
     * 广告类别
     */
    private int adType;
    /**
     * 广告排序
     */
    private int impressionOrder;
    /**
     * Set only through setImpressionType and never interpreted here; it stays null until a caller
     * sets it.
     */
    private String impressionType;
    /**
     * 缓存广告的ecpm
     */
    private double cachePlacementEcpm = -1;
    /**
     * 当前广告的价格
     */
    private double currentPlacementEcpm = -1;
    /**
     * Primary price read by getTrueEcpm. Because that method falls back to adEcpmReveal only when
     * this is exactly 0, leaving the field at its default of 0 makes adEcpmReveal the reported
     * price.
     */
    private double adEcpm;
    /**
     * Fallback price for getTrueEcpm; it is ignored there whenever adEcpm is non-zero, but equals,
     * hashCode and toString still include it.
     */
    private double adEcpmReveal;
    /**
     * 该素材优选级别
     */
    private String priority;
    /**
     * 该素材权重
     */
    private int weight;
    /**
     * 广告的基本信息
     */
    private String advertiser;
    /**
     * adTitle, adDesc, adIcon and adImage, together with advertiser above, are stored exactly as
     * given: no trimming or validation happens here, and each starts null.
     */
    private String adTitle;
    private String adDesc;
    private String adIcon;
    private String adImage;
    /**
     * 广告包名
     */
    private String adAppPackageName;
    /**
     * 广告网盟id
     */
    private String mediationId;
    /**
     * 广告风格
     */
    private String adStyle;
    /**
     * 表示广告的格式，可用于区分横版广告还是竖版广告的标识信息
     */
    private String adMode;
    /**
     * Boxed so that null can stand for "not recorded" next to true and false. The getter returns
     * the Boolean itself, so a caller that tests it in a plain boolean context must null-check
     * first, or unboxing throws NullPointerException.
     */
    private Boolean isShowWithView;
    /**
     * Same tri-state Boolean pattern as isShowWithView, with null as the unset value; the getter
     * and setter keep the field's spelling, getIsCilckSame and setIsCilckSame.
     */
    private Boolean isCilckSame;

    /**
     * Third tri-state Boolean; equals compares it with Boolean.equals and hashCode uses 43 for
     * null, so null, false and true count as three distinct states.
     */
    private Boolean isSameResource;

    /**
     * 广告风格名称
     */
    private String adStyleName;
    /**
     * setLimitAdId stores the caller's list reference without copying, so later changes the caller
     * makes to that list show up here and in equals, hashCode and toString.
     */
    private List<String> limitAdId;
    /**
     * Stored by reference like limitAdId. equals compares it with List.equals, which is
     * element-by-element and order-sensitive.
     */
    private List<String> limitPlatform;
    /**
     * Plain identifier set by callers; the factory method does not fill it.
     */
    private String sourceId;
    /**
     * 广告展示时缓存池的信息
     */
    private String cachePoolStrWhenAdShow;
    /**
     * 缓存广告的数据
     */
    private String cachePlacementId;
    /**
     * cachePlacementId, cacheSourceId, cachePlacementPriority and cachePlacementEcpm describe the
     * cached side of a price comparison, and the current* fields below mirror them for the newly
     * requested side.
     */
    private String cacheSourceId;
    /**
     * Kept as a String, like currentPlacementPriority and priority, so this class does no numeric
     * ordering on it.
     */
    private String cachePlacementPriority;
    /**
     * 当前广告的数据
     */
    private String currentPlacementId;
    /**
     * Current-side counterpart of cacheSourceId; the two sides are set independently and neither
     * setter checks the other.
     */
    private String currentSourceId;
    /**
     * Current-side counterpart of cachePlacementPriority.
     */
    private String currentPlacementPriority;
    /**
     * Unlike the *Take methods, this duration is supplied by callers through setCacheTake and is
     * never computed or clamped here, so a negative value stays negative.
     */
    private long cacheTake;
    /**
     * fillAdpos and sourceSessionId are plain strings set by callers and included in equality and
     * toString.
     */
    private String fillAdpos;
    /**
     * Defaults to null; nothing in this class assigns it.
     */
    private String sourceSessionId;
    /**
     * 受限策略
     */
    private String limitStg;
    /**
     * The accessors are named getMSessionId and setMSessionId, matching the field name as it
     * stands.
     */
    private String mSessionId;
    /**
     * Copied from PositionConfigBean.getPredictId by makeCommonStatisticsAdBean, next to the
     * predictEcpm text and the isPredict flag.
     */
    private String predictId;
    /**
     * Only setPredictEcpm writes this, building it from a map; there is no String setter. It is
     * null on a new bean and becomes a String, possibly empty, once setPredictEcpm has run, even
     * with a null map.
     */
    private String predictEcpm;
    /**
     * Set only through setProjectId.
     */
    private String projectId;
    /**
     * Boxed Double, so null means "not set", as distinct from 0.0; equals uses Double.equals and
     * hashCode uses 43 for null.
     */
    private Double promotionPrdEcpm;
    /**
     * 广告网盟信息
     */
    private String mediation;
    /**
     * 网盟sdk版本
     */
    private String adSdkVersionName;
    /**
     * 总展示次数
     */
    private int totalImpTimes;
    /**
     * 当日展示次数
     */
    private int todayImpTimes;
    /**
     * Still compared in equals, hashed in hashCode and printed in toString, so setting it changes
     * equality even though its accessors are marked deprecated.
     */
    @Deprecated
    private String csjRequestId;
    /**
     * Plain request identifier set by callers.
     */
    private String placementRequestId;
    /**
     * Primitive flag defaulting to false; accessors are isInstall and setInstall.
     */
    private boolean isInstall;
    /**
     * 目标广告 AdWorker 的 hashcode
     */
    private int targetAdWorkerHashCode = -1;
    /**
     * 模块id
     */
    private String adModule;
    /**
     * 模块名称
     */
    private String adModuleName;
    /**
     * 请求配置接口的结果码
     */
    private int configResultCode;
    /**
     * sdkVersionCode
     */
    private int adSdkVersionCode;
    /**
     * Boxed Long that stays null until setBeforeShowTime runs. The setter takes a primitive long,
     * so once set the value cannot be cleared back to null through it; getAdImpressingTake checks
     * for null before unboxing.
     */
    private Long beforeShowTime;
    /**
     * Starts at -1 like cachePlacementEcpm and currentPlacementEcpm, not at the primitive default
     * of 0, so an untouched price can be told apart from a real price of 0.
     */
    private double adPoolCachePlacementEcpm = -1D;
    /**
     * Same -1 default as adPoolCachePlacementEcpm; the two are set independently.
     */
    private double winAdPoolCachePlacementEcpm = -1D;
    /**
     * Holds a class name supplied by callers; nothing here loads or checks it.
     */
    private String adReflectionAbnormalClassName;
    /**
     * Kept by reference. Android's org.json JSONObject does not override equals or hashCode, so
     * two beans match on this field only when they hold the same JSONObject instance.
     */
    private JSONObject eventDataJsonObject;
    /**
     * 填充类型，见 FILL_TYPE_*
     */
    private int fillType;
    /**
     * 受限类型，见 LIMIT_*
     */
    private int limitType;
    /**
     * Free-form string set only by setAdFromId; this class does not check it against the AD_FROM_*
     * constants.
     */
    private String adFromId;
    /**
     * isSubPackage and isSourceRequestUpload are primitive flags defaulting to false and are
     * included in equality.
     */
    private boolean isSubPackage;
    /**
     * 是否使用本地策略
     */
    private boolean isUseLocalStg;
    /**
     * Toggled only by setSourceRequestUpload.
     */
    private boolean isSourceRequestUpload;
    /**
     * 是否开启分享
     */
    private boolean isOpenShare = AdConfig.isShareEnabled();
    /**
     * Defaults to 0, which equals PRELOAD_TYPE_REAL_TIME_REQUEST, so a bean whose preload type is
     * never set reads as that type.
     */
    private int preloadType;
    /**
     * adAppName, adAppDeveloperName and aderIds are plain strings stored as given.
     */
    private String adAppName;
    /**
     * Set only by setAdAppDeveloperName.
     */
    private String adAppDeveloperName;
    /**
     * Kept as a single String; any splitting is left to callers.
     */
    private String aderIds;
    /**
     * Starts at 0 and is overwritten by makeCommonStatisticsAdBean from the position config.
     */
    private int showLimit = 0;
    /**
     * Starts at Integer.MAX_VALUE until makeCommonStatisticsAdBean or setEcpmLimit replaces it.
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    /**
     * crowdId, stgId and stgName are copied from the position config by
     * makeCommonStatisticsAdBean.
     */
    private String crowdId;
    /**
     * Copied by the factory; null on a bean built with the plain constructor.
     */
    private String stgId;
    /**
     * Copied by the factory alongside stgId.
     */
    private String stgName;
    /**
     * Not filled by the factory; only setPlacementId assigns it.
     */
    private String placementId;
    /**
     * Not filled by the factory; only setStgType assigns it. toString prints it first among this
     * class's fields.
     */
    private String stgType;
    /**
     * 判断是否是算法策略ecpm
     */
    private boolean isPredict;
    /**
     * Plain identifier set only through setAdpoolAdposId.
     */
    private String adpoolAdposId;
    /**
     * startRequestTime and finishRequestTime are only subtracted from each other and from the s2s
     * stamps, so they need a common time base but not any particular one. A value of 0 or less
     * counts as unset.
     */
    private long startRequestTime;
    /**
     * Read by getAdRequestTake and getAdImpressionTake; 0 means unset, and getAdImpressionTake
     * returns 0 in that case.
     */
    private long finishRequestTime;
    /**
     * Subtracted from startRequestTime in getS2SRequestPriceTake; it has no guard of its own, so
     * leaving it at 0 yields a negative difference that is clamped to 0.
     */
    private long s2sRequestPriceTime;
    /**
     * Start stamp for getS2SRequestMaterialTake; 0 or less makes that method return 0.
     */
    private long s2sStartRequestMaterialTime;
    /**
     * End stamp for getS2SRequestMaterialTake.
     */
    private long s2sRequestMaterialTime;
    /**
     * Compared with SystemClock.uptimeMillis() in the click, close and reward takes, so it must be
     * recorded in that same time base (milliseconds since boot) for those durations to mean
     * anything.
     */
    private long startShowTime;


    /**
     * 请求广告的耗时 finishRequestTime - startRequestTime 的差值。
     * 单位毫秒，非法耗时是0
     */
    public long getAdRequestTake() {
        // An unset start of 0 would otherwise make the whole finish timestamp look like the
        // request duration.
        if (startRequestTime <= 0) {
            return 0;
        }
        // Example: start 1000 and finish 1350 give 350. If finish is still 0, 0 - 1000 = -1000,
        // which Math.max clamps to 0.
        return Math.max(0L, finishRequestTime - startRequestTime);
    }

    /**
     * 根据广告位配置生成通用的统计bean
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean bean) {

        // Plain constructor, so every field not copied below keeps its declared default, including
        // isOpenShare, which was read from AdConfig.isShareEnabled() at construction.
        StatisticsAdBean baseAdBean = new StatisticsAdBean();
        // bean is dereferenced straight away, so a null PositionConfigBean throws
        // NullPointerException before anything is returned. This and the next five setters are not
        // declared here and come from StatisticsAdBaseBean.
        baseAdBean.setAdPosDbId(bean.getCpAdPosId());
        // Copies the position id from the config into the inherited field.
        baseAdBean.setvAdPosId(bean.getVAdPosId());
        // Copies the position name from the config into the inherited field.
        baseAdBean.setvAdPosName(bean.getVadPosName());
        // Copies the ad position name into the inherited field.
        baseAdBean.setAdPosName(bean.getAdPosName());
        // Copies the position type into the inherited field.
        baseAdBean.setAdPositionType(bean.getAdPositionType());
        // Copies the position type name into the inherited field.
        baseAdBean.setAdPositionTypeName(bean.getAdPositionTypeName());
        // Strategy and crowd identifiers are copied as given; a null in the config stays null
        // here.
        baseAdBean.setStgId(bean.getStgId());
        baseAdBean.setStgName(bean.getStgName());
        baseAdBean.setCrowdId(bean.getCrowdId());
        // Module id and name come from getModuleId and getModuleName on the config.
        baseAdBean.setAdModule(bean.getModuleId());
        baseAdBean.setAdModuleName(bean.getModuleName());
        // These two calls replace the defaults Integer.MAX_VALUE and 0 with the configured limits.
        baseAdBean.setEcpmLimit(bean.getEcpmLimit());
        baseAdBean.setShowLimit(bean.getShowLimit());
        // The config's isCache flag becomes isUseLocalStg.
        baseAdBean.setUseLocalStg(bean.isCache());
        // Algorithm-strategy flag copied from isAlgStrategy.
        baseAdBean.setPredict(bean.isAlgStrategy());
        // The config's map goes through setPredictEcpm and is flattened into a String. A null map
        // gives an empty string, so predictEcpm is never null on a bean built by this factory.
        baseAdBean.setPredictEcpm(bean.getPredictEcpmMap());
        baseAdBean.setPredictId(bean.getPredictId());
        // Returned without setting any timing or ad fields; callers fill those as the load and
        // show steps run.
        return baseAdBean;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        // Duration from show start to now on the uptime clock; an unset show time returns 0.
        // Example: shown at uptime 50000 and called at 53200 gives 3200.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }

    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        // Same calculation as getAdClickTake; the two differ only in which event the caller
        // reports.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    /**
     * 广告样式名称
     */
    public String getAdStyleName() {
        return adStyleName;
    }

    /**
     * 广告样式名称
     */
    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    /**
     * 展示前到开始展示的耗时 startShowTime - beforeShowTime 的差值。
     * 单位毫秒，非法耗时是0
     */
    public long getAdImpressingTake() {
        // Checking null first avoids unboxing a null Long, which would throw NullPointerException.
        // Both stamps must be positive for a result.
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            return 0;
        }
        // Example: before 2000 and start 2450 give 450. If start came before before, the negative
        // difference is clamped to 0.
        return Math.max(0L, startShowTime - beforeShowTime);
    }

    /**
     * 请求返回到广告展现的耗时 startShowTime - finishRequestTime 的差值。
     * 单位毫秒，非法耗时是0
     */
    public long getAdImpressionTake() {

        // Only finishRequestTime is guarded here. If startShowTime is still 0, the difference
        // below is negative and ends up as 0.
        if (finishRequestTime <= 0) {
            return 0;
        }
        // Example: finish 1350 and show 1900 give 550. With show unset, 0 - 1350 is clamped to 0.
        return Math.max(0L, startShowTime - finishRequestTime);
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /**
     * 从开始展示到现在的耗时。
     * 单位毫秒，非法耗时是0
     */
    public long getAdRewardTake() {

        if (startShowTime <= 0) {
            return 0;
        }
        // Same uptime-based elapsed time as the click and close takes; it depends only on
        // startShowTime and the current uptime.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * 从开始展示到现在的耗时。
     * 单位毫秒，非法耗时是0
     */
    public long getAdRewardCloseTake() {

        if (startShowTime <= 0) {
            return 0;
        }
        // Identical to getAdRewardTake apart from the event it is reported for.
        return Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * @return 广告类别
     */
    public int getAdType() {
        return adType;
    }

    /**
     * 广告类别
     *
     * @param adType
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    /**
     * @return 广告排序
     */
    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * 广告排序
     *
     * @param impressionOrder
     */
    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * s2s 请求素材的耗时 s2sRequestMaterialTime - s2sStartRequestMaterialTime 的差值。
     * 单位毫秒，非法耗时是0
     */
    public long getS2SRequestMaterialTake() {

        // Only the start stamp is guarded; an unset end stamp of 0 gives a negative difference,
        // which is clamped to 0.
        if (s2sStartRequestMaterialTime <= 0) {
            return 0;
        }
        // Example: start 3000 and end 3120 give 120.
        return Math.max(0L, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
    }

    /**
     * s2s 请求价格的耗时 s2sRequestPriceTime - startRequestTime 的差值。
     * 单位毫秒，非法耗时是0
     */
    public long getS2SRequestPriceTake() {

        // Price time is measured from the overall request start, not from a separate s2s start, so
        // this method needs startRequestTime to be set.
        if (startRequestTime <= 0) {
            return 0;
        }
        // Example: request start 1000 and price time 1080 give 80; a price time still at 0 yields
        // 0.
        return Math.max(0L, s2sRequestPriceTime - startRequestTime);
    }

    public long getS2sRequestPriceTime() {
        return s2sRequestPriceTime;
    }

    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    /**
     * @return 请求配置接口的结果码
     */
    public int getConfigResultCode() {
        return configResultCode;
    }

    /**
     * @param configResultCode 请求配置接口的结果码
     */
    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    /**
     * @return 请求配置接口的结果信息
     */
    public String getConfigResultMessage() {
        return configResultMessage;
    }

    /**
     * 请求配置接口的结果信息
     *
     * @param configResultMessage
     */
    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    @Deprecated
    public String getCsjRequestId() {
        return csjRequestId;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        // Replaces the Integer.MAX_VALUE default; no range check is applied.
        this.ecpmLimit = ecpmLimit;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isSubPackage() {
        return isSubPackage;
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    /**
     * @return 当前广告的价格
     */
    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    /**
     * 当前广告的价格
     *
     * @param currentPlacementEcpm
     */
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    /**
     * @return 该素材优选级别
     */
    public String getPriority() {
        return priority;
    }

    /**
     * 该素材优选级别
     *
     * @param priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * @return 该素材权重
     */
    public int getWeight() {
        return weight;
    }

    /**
     * 该素材权重
     *
     * @param weight
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    /**
     * @return 显示时间
     */
    public long getStartShowTime() {
        return startShowTime;
    }

    /**
     * 显示时间
     *
     * @param startShowTime
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }

    public Long getBeforeShowTime() {
        return beforeShowTime;
    }

    public void setBeforeShowTime(long beforeShowTime) {
        // Autoboxes into the Long field, so after this call getBeforeShowTime never returns null
        // again.
        this.beforeShowTime = beforeShowTime;
    }

    /**
     * @return 开始请求时间
     */
    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * 开始请求时间
     *
     * @param startRequestTime
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    /**
     * @return 最优组合最多等待时间
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    /**
     * 最优组合最多等待时间
     *
     * @param stratifyBestWaiting
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    /**
     * @return 受限策略
     */
    public String getLimitStg() {
        return limitStg;
    }

    /**
     * 受限策略
     *
     * @param limitStg
     */
    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public boolean isUseLocalStg() {
        return isUseLocalStg;
    }

    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
    }

    public boolean isSourceRequestUpload() {
        return isSourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
    }

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    public boolean isOpenShare() {
        return isOpenShare;
    }

    /**
     * 全局分享开关关闭时固定为false
     */
    public void setOpenShare(boolean openShare) {
        // The global switch wins: if sharing is disabled globally, the argument is ignored and the
        // flag is forced to false. Example: global off and setOpenShare(true) leave false; global
        // on and setOpenShare(true) give true.
        if (!AdConfig.isShareEnabled()) {
            isOpenShare = false;
            return;
        }
        // Reached only when the global switch is on, so the caller's value is stored unchanged.
        isOpenShare = openShare;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    /**
     * adEcpm 为0时取 adEcpmReveal
     */
    public double getTrueEcpm() {
        // Uses the getter rather than the field, so a subclass that overrides getAdEcpm also
        // changes this result.
        double adEcpm = getAdEcpm();
        // An exact comparison with 0, so any non-zero value, including a negative one or 0.0001,
        // is returned as it is.
        if (adEcpm == 0) {
            // Example: adEcpm 0 and adEcpmReveal 12.5 give 12.5; adEcpm 3.2 gives 3.2 whatever
            // adEcpmReveal holds.
            return getAdEcpmReveal();
        }
        return adEcpm;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public long getS2sStartRequestMaterialTime() {
        return s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        return s2sRequestMaterialTime;
    }

    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
    }

    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
    }

    /**
     * 是否算法策略
     *
     * @return
     */
    public boolean isPredict() {
        // Set from the config's isAlgStrategy by makeCommonStatisticsAdBean, or directly through
        // setPredict.
        return isPredict;
    }

    public void setPredict(boolean predict) {
        isPredict = predict;
    }

    /**
     * 算法策略的ecpm，拼接成字符串
     *
     * @return
     */
    public String getPredictEcpm() {
        return predictEcpm;
    }

    /**
     * Returns the identifier stored by setPredictId or by the factory; null on a bean built with
     * the plain constructor.
     */
    public String getPredictId() {
        return predictId;
    }

    /**
     * @param predictEcpm 将ecpm的map拼接成字符串保存
     */
    public void setPredictEcpm(Map<String, Double> predictEcpm) {
        // A null map leaves the builder empty, so the stored value becomes an empty string rather
        // than null.
        StringBuilder predictEcpmStr = new StringBuilder();
        if (predictEcpm != null) {
            // Entries are written in the map's own iteration order, so a HashMap can give a
            // different order for the same contents, and equals would then see two different
            // strings.
            for (Map.Entry<String, Double> stringDoubleEntry : predictEcpm.entrySet()) {
                // Each entry writes key, a decoded separator, value and a decoded terminator, so
                // the terminator also follows the last entry. A null Double value is appended as
                // the text null.
                predictEcpmStr.append(stringDoubleEntry.getKey()).append(StringDecoder.decode("")).append(stringDoubleEntry.getValue()).append(StringDecoder.decode(""));
            }
        }
        // Overwrites any earlier value entirely; repeated calls never accumulate.
        this.predictEcpm = predictEcpmStr.toString();
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    @Override
    protected boolean canEqual(final Object other) {
        // Lets a subclass refuse equality with a plain StatisticsAdBean by overriding this, which
        // keeps equals symmetric across the hierarchy.
        return other instanceof StatisticsAdBean;
    }

    @Override
    public boolean equals(final Object o) {
        // Same instance is equal at once, which also skips all the field comparisons.
        if (o == this) return true;
        if (!(o instanceof StatisticsAdBean)) return false;
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Asks the other object whether it accepts this type, so a subclass with its own canEqual
        // is not equal to a base instance.
        if (!other.canEqual((Object) this)) return false;
        // Inherited fields are compared first by StatisticsAdBaseBean; if they differ, nothing
        // below runs.
        if (!super.equals(o)) return false;
        // Compares through getters, so subclass overrides of any getter take part in equality.
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Double.compare, not ==, so two NaN prices count as equal while 0.0 and -0.0 differ; this
        // matches the doubleToLongBits hashing in hashCode.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) return false;
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) return false;
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        // The -1 defaults compare equal to each other, so two untouched beans match here.
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        if (this.getLimitType() != other.getLimitType()) return false;
        if (this.isUseLocalStg() != other.isUseLocalStg()) return false;
        if (this.getPreloadType() != other.getPreloadType()) return false;
        // isOpenShare is part of equality, so two beans built under different global share
        // settings can differ even when everything else matches.
        if (this.isOpenShare() != other.isOpenShare()) return false;
        if (this.isPredict() != other.isPredict()) return false;
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        // Boxed fields are compared null-safely: both null is a match, and exactly one null is a
        // mismatch.
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime))
            return false;
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        // Double.equals, like Double.compare, treats NaN as equal to NaN and 0.0 as unequal to
        // -0.0.
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm))
            return false;
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView))
            return false;
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame))
            return false;
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource))
            return false;
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        // String fields use String.equals, so comparison is case-sensitive, and an empty string
        // does not equal null.
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) return false;
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) return false;
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName))
            return false;
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage))
            return false;
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType))
            return false;
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType))
            return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId))
            return false;
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) return false;
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId))
            return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) return false;
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName))
            return false;
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser))
            return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) return false;
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) return false;
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) return false;
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) return false;
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId))
            return false;
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId))
            return false;
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority))
            return false;
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId))
            return false;
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId))
            return false;
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority))
            return false;
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId))
            return false;
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName))
            return false;
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) return false;
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) return false;
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) return false;
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName))
            return false;
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName))
            return false;
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName))
            return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        // The deprecated id still takes part in equality.
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId))
            return false;
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId))
            return false;
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        // Equal only when both hold the same JSONObject instance, or both are null, because
        // JSONObject does not override equals.
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject))
            return false;
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow))
            return false;
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) return false;
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId))
            return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) return false;
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        // List.equals compares size and then elements in order, so the same ids in a different
        // order count as unequal.
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform))
            return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) return false;
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId))
            return false;
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        // Compares the flattened text, so beans built from maps with equal contents but a
        // different iteration order are unequal.
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm))
            return false;
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId)) return false;
        // Reached only when the inherited fields and every comparison above have matched.
        return true;
    }

    @Override
    public int hashCode() {
        // 59 is the multiplier used at each step. Because the result depends on mutable fields, a
        // bean must not be changed while it sits in a HashSet or is used as a HashMap key, or
        // lookups stop finding it.
        final int PRIME = 59;
        // Starts from the superclass hash so that inherited fields count, matching the
        // super.equals call in equals.
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded into an int by XOR-ing its high and low 32 bits; overflow in the
        // multiply-add simply wraps, as Java int arithmetic does.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        // doubleToLongBits is used before folding so that hashing agrees with Double.compare in
        // equals, including for NaN and -0.0.
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans contribute 79 for true and 97 for false, so a flipped flag always changes this
        // step's term.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        result = result * PRIME + (this.isPredict() ? 79 : 97);
        final Object $beforeShowTime = this.getBeforeShowTime();
        // Null references contribute 43, so a null field and a field whose hash happens to be 0
        // still produce different terms.
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * PRIME + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * PRIME + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * PRIME + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        // Identity-based hash for JSONObject, consistent with the identity comparison in equals.
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        // List.hashCode depends on element order, just as List.equals does in equals.
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        final Object $predictEcpm = this.getPredictEcpm();
        result = result * PRIME + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        // Equal beans always produce the same value here, since both methods cover the same fields
        // with matching comparison rules.
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by alternating a decoded label from StringDecoder.decode with each
        // getter's value. Null fields print as null, booleans as true or false and doubles in
        // Java's default form. Unlike hashCode and equals, it does not include the superclass's
        // fields.
        return StringDecoder.decode("") +
                this.getStgType() +
                StringDecoder.decode("") +
                this.getStgId() +
                StringDecoder.decode("") +
                this.getStgName() +
                StringDecoder.decode("") +
                this.getCrowdId() +
                StringDecoder.decode("") +
                this.getAdModule() +
                StringDecoder.decode("") +
                this.getAdModuleName() +
                StringDecoder.decode("") +
                this.getConfigResultCode() +
                StringDecoder.decode("") +
                this.getConfigResultMessage() +
                StringDecoder.decode("") +
                this.getImpressionType() +
                StringDecoder.decode("") +
                this.getStratifyBestWaiting() +
                StringDecoder.decode("") +
                this.getFillCount() +
                StringDecoder.decode("") +
                this.getUnitRequestNum() +
                StringDecoder.decode("") +
                this.getUnitRequestType() +
                StringDecoder.decode("") +
                this.getImpressionOrder() +
                StringDecoder.decode("") +
                this.getSourceId() +
                StringDecoder.decode("") +
                this.getPlacementId() +
                StringDecoder.decode("") +
                this.getMediation() +
                StringDecoder.decode("") +
                this.getMediationId() +
                StringDecoder.decode("") +
                this.getAdType() +
                StringDecoder.decode("") +
                this.getAdStyle() +
                StringDecoder.decode("") +
                this.getAdStyleName() +
                StringDecoder.decode("") +
                this.getAdMode() +
                StringDecoder.decode("") +
                this.getPriority() +
                StringDecoder.decode("") +
                this.getWeight() +
                StringDecoder.decode("") +
                this.getAdEcpm() +
                StringDecoder.decode("") +
                this.getAdEcpmReveal() +
                StringDecoder.decode("") +
                this.getAdvertiser() +
                StringDecoder.decode("") +
                this.getAdTitle() +
                StringDecoder.decode("") +
                this.getAdDesc() +
                StringDecoder.decode("") +
                this.getAdIcon() +
                StringDecoder.decode("") +
                this.getAdImage() +
                StringDecoder.decode("") +
                this.getStartRequestTime() +
                StringDecoder.decode("") +
                this.getFinishRequestTime() +
                StringDecoder.decode("") +
                this.getS2sRequestPriceTime() +
                StringDecoder.decode("") +
                this.getS2sStartRequestMaterialTime() +
                StringDecoder.decode("") +
                this.getS2sRequestMaterialTime() +
                StringDecoder.decode("") +
                this.getStartShowTime() +
                StringDecoder.decode("") +
                this.getBeforeShowTime() +
                StringDecoder.decode("") +
                this.getCachePlacementId() +
                StringDecoder.decode("") +
                this.getCacheSourceId() +
                StringDecoder.decode("") +
                this.getCachePlacementEcpm() +
                StringDecoder.decode("") +
                this.getCachePlacementPriority() +
                StringDecoder.decode("") +
                this.getCurrentPlacementId() +
                StringDecoder.decode("") +
                this.getCurrentSourceId() +
                StringDecoder.decode("") +
                this.getCurrentPlacementEcpm() +
                StringDecoder.decode("") +
                this.getCurrentPlacementPriority() +
                StringDecoder.decode("") +
                this.getPromotionPrdEcpm() +
                StringDecoder.decode("") +
                this.getAdpoolAdposId() +
                StringDecoder.decode("") +
                this.getAdSdkVersionName() +
                StringDecoder.decode("") +
                this.getAdSdkVersionCode() +
                StringDecoder.decode("") +
                this.getTodayImpTimes() +
                StringDecoder.decode("") +
                this.getTotalImpTimes() +
                StringDecoder.decode("") +
                this.getAderIds() +
                StringDecoder.decode("") +
                this.getAdFromId() +
                StringDecoder.decode("") +
                this.getAdAppName() +
                StringDecoder.decode("") +
                this.getAdAppDeveloperName() +
                StringDecoder.decode("") +
                this.getAdAppPackageName() +
                StringDecoder.decode("") +
                this.getAdReflectionAbnormalClassName() +
                StringDecoder.decode("") +
                this.getCacheTake() +
                StringDecoder.decode("") +
                this.getAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") +
                this.getWinAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") +
                this.getShowLimit() +
                StringDecoder.decode("") +
                this.getEcpmLimit() +
                StringDecoder.decode("") +
                this.getProjectId() +
                StringDecoder.decode("") +
                this.isSubPackage() +
                StringDecoder.decode("") +
                this.isSourceRequestUpload() +
                StringDecoder.decode("") +
                this.getCsjRequestId() +
                StringDecoder.decode("") +
                this.getPlacementRequestId() +
                StringDecoder.decode("") +
                this.isInstall() +
                StringDecoder.decode("") +
                this.getTargetAdWorkerHashCode() +
                StringDecoder.decode("") +
                this.getEventDataJsonObject() +
                StringDecoder.decode("") +
                this.getCachePoolStrWhenAdShow() +
                StringDecoder.decode("") +
                this.getFillType() +
                StringDecoder.decode("") +
                this.getFillAdpos() +
                StringDecoder.decode("") +
                this.getSourceSessionId() +
                StringDecoder.decode("") +
                this.getLimitType() +
                StringDecoder.decode("") +
                this.getLimitStg() +
                StringDecoder.decode("") +
                this.getLimitPlatform() +
                StringDecoder.decode("") +
                this.getLimitAdId() +
                StringDecoder.decode("") +
                this.isUseLocalStg() +
                StringDecoder.decode("") +
                this.getMSessionId() +
                StringDecoder.decode("") +
                this.getIsShowWithView() +
                StringDecoder.decode("") +
                this.getIsCilckSame() +
                StringDecoder.decode("") +
                this.getIsSameResource() +
                StringDecoder.decode("") +
                this.getPreloadType() +
                StringDecoder.decode("") +
                this.isOpenShare() +
                StringDecoder.decode("") +
                this.isPredict() +
                StringDecoder.decode("") +
                this.getPredictEcpm() +
                StringDecoder.decode("") +
                this.getPredictId() +
                StringDecoder.decode("");
    }
}

/*
 * Runs one ad-source request for a position and reports on it. The constructor copies a position
 * config item into fields and builds a StatisticsAdBean. load() arms a timeout, asks a request
 * limiter, initialises the source SDK and calls the subclass loadAfterInit. SDK callbacks reach a
 * SourceAdListenerProxy wrapped around the caller's listener, which records statistics and flags
 * before forwarding, and failures end in loadNext, which hands the parent group this loader on the
 * UI thread. show() runs the subclass doShow once and then refills the cache pools, while toCache
 * and toEntity detach a loaded ad and rebind it to another request; bit fields mode and
 * loadingStatus hold pool membership and bidding state.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewHelper;
import com.xm.ark.adcore.ad.data.EcpmInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdStatisticsCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.manager.CachePoolRemoveOperatorFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.ExtraRewardParamCreator;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.AdRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdPackageRecord;
import unnamed.AdStatisticsReporter;
import unnamed.InstallStatCache;
import unnamed.RequestLimiter;
import unnamed.RomChecker;
import unnamed.StatsManager;
import unnamed.StringHelper;

/**
 * 包括加载、展示、点击等操作
 */
public abstract class AdLoader extends LifeCycleLoader {
    /**
     * 最大可以计算的错误情况
     */
    private static final int ERROR_THRESHOLD = 1;


    /**
     * Starting code in loadFailStat and showFailStat; it stays when the failure message has no
     * parseable code.
     */
    public static final int FAILED_DEFAULT = -500;

    /**
     * 广告源对应的广告未加载
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;

    /**
     * 未配置广告源id
     */
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;

    /**
     * 广告容器不是广告源sdk的子类
     */
    public static final int FAILED_NOT_SOURCE_SDK = 502;

    /**
     * 广告已经展示过了
     */
    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;

    public static final int GDT_S2S_BIDDING_FAILED = 505;

    /***
     * 该广告代码位正在加载中
     */
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    /***
     * 广告加载显示的代码位不一致
     */
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /***
     * 广告代码位不支持预加载
     */
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;

    /***
     * 广告代码位不支持加载和显示的不是同Activity
     */
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;

    /***
     * 全部失败了
     */
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;


    /***
     * 缓存模式
     */
    private static final int MODE_CACHE = 1 << 1;
    /***
     * 热购缓存池模式
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 1 << 3;
    /**
     * Mode bit set by setVADPosIdRequest. toEntity rebinds a loader only when this bit or
     * MODE_CACHE is set, and checkPushCache preloads the parent group for it. Each MODE_ value is
     * a distinct power of two, so hasMode can test each one on its own.
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 1 << 2;
    /***
     * 缓存池公用模式
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 1 << 4;
    /**
     * 普通模式
     */
    private static final int MODE_NORMAL = 1;
    /**
     * Starting value of loadingStatus. Bit value 1 does not overlap the BIDDING_STATUS bits (2, 4,
     * 8, 16, 32), so adding or removing those leaves it in place.
     */
    protected static final int STATUS_NONE = MODE_NORMAL;
    /**
     * 二级聚合模式
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;

    /**
     * 是否是bidding模式
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * bidding s2s服务端竞价获取价格成功
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;

    /**
     * bidding s2s加载过广告但没有广告
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;

    /**
     * bidding s2s加载过广告并且有广告
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;

    /**
     * Read only through isBiddingStatusSuccess in this class; the bit is set by some caller of
     * addLoadMode.
     */
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;

    protected static final int BIDDING_STATUS_LOSS = 1 << 3;

    private long adLoadedTakeTime;
    /**
     * Set in biddingS2SGetPriceSuccess next to BIDDING_STATUS_S2S_GET_PRICE_SUCCESS. The checks in
     * this class read the bit, not this flag.
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    /**
     * Set in loadNext next to BIDDING_STATUS_S2S_HAS_LOAD_NO_AD; checks here read the bit instead.
     */
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    /***
     * 累计缓存引用
     */
    private int cacheQuoteCount;
    /**
     * Given through setCacheTime; checkPushCache copies a pooled loader's value into the AdRecord
     * timestamp when it starts a fill.
     */
    protected long cacheTime;
    /**
     * 当前广告源的ecpm报价
     */
    protected Double curADSourceEcpmPrice;
    /**
     * 是否执行了loadNext方法
     */
    private boolean hadCallLoadNext;
    /**
     * Limits showFailStat to one report per loader.
     */
    private boolean hadShowFailStat;
    protected boolean hasCallBackADLoadORADFailed;
    /**
     * Limits loadFailStat to one report. It is set before the source null check, so a first call
     * that returns early still blocks later calls.
     */
    private boolean hasCallLoadFailStat;
    /***
     * 是否传递show事件
     */
    private boolean hasTransferShow;
    /**
     * Written by setImpressionOrder and copied into the bean on impression reports in showFailStat
     * and doAdShowStatistics.
     */
    private int impressionOrder;
    /**
     * Set by the load timeout task. After that, loadNext, loadFailStat, showFailStat and the
     * proxy's onAdLoaded and onAdFailed return at once, so a late SDK callback cannot report a
     * second result for the same request.
     */
    public boolean isTimeOut;
    private boolean isWriteLog;
    /**
     * Set only in the proxy's onAdLoaded. show() and getSucceedLoader treat a loader as usable
     * only when this is true.
     */
    protected boolean loadSucceed;
    /**
     * Index given by setCurrentIndex; getTransparentStatistics reports it plus one, so index 0 is
     * sent as 1.
     */
    private int mCurrentIndex;
    protected boolean mHasLoadResult;
    protected boolean mIsClick;
    protected boolean mIsClose;
    /**
     * Makes the proxy's onAdShowed do its counting and reporting once, even if the SDK reports the
     * show more than once.
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * Dialog created by renderNativeInteraction when an activity is given; closed by the view's
     * close callback or by destroy.
     */
    protected NativeInteractionDialog mNativeInteractionDialog;
    protected SceneAdRequest mSceneAdRequest;
    /**
     * Worker that requested this loader, set by setTargetWorker. Impression, close, reward and
     * detailed click reports are skipped while it is null.
     */
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * Filled lazily by the version getters, only when the source reports no version of its own,
     * and reused afterwards.
     */
    private AdVersionRegistry.VersionInfo mVersionInfo;
    public NativeAd<?> nativeAdData;
    /**
     * 是否需要记录广告展示次数
     */
    private boolean needRecordShowCount;
    /**
     * Next loader in the chain. destroy recurses into it and getSucceedLoader walks it.
     */
    private AdLoader nextLoader;
    /**
     * Group that owns this loader. loadNext and onAdLoaded post results to it, and toCache clears
     * it.
     */
    private AdLoaderGroup parentAdLoaderStratifyGroup;
    private boolean parentHasProcess;
    private AdLoader preLoader;
    protected int randomCsjSeqId;
    /**
     * Request session id from setSessionId. It keys the worker's unit-request counts and the
     * load-result reports, and it is not the same as mSessionId.
     */
    private String sessionId;
    /**
     * Worker of the request that is showing this cached loader, set by toEntity. Where it is set,
     * fillRealStatistics, show and checkPushCache prefer it over mTargetWorker.
     */
    private AdWorker showCacheAdWorker;
    protected String targetCSJPrimeId;
    /**
     * Rebuilt by setParentAdLoaderStratifyGroup from the group's tag and the source type, and
     * passed to the cache-pool remove operator in show.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Counts load() calls that got past the request limiter. Once it reaches ERROR_THRESHOLD (1),
     * later calls go straight to loadNext.
     */
    private int tryLoadCount;
    /**
     * Bit set of MODE_ flags, changed only through addMode and removeMode. It starts at 0, so no
     * flag is set, MODE_NORMAL included, until a setter runs.
     */
    private int mode;
    private int mSpecifyAdStyle;
    /**
     * Defaults to 30 in the constructor; setCacheExpireTime replaces it.
     */
    private int cacheExpireTime;
    /**
     * destroy's compareAndSet flips it once, so the recursive destroy of nextLoader runs at most
     * once per loader.
     */
    protected AtomicBoolean isDestroy;
    /**
     * Bit set of BIDDING_STATUS_ values, changed through addLoadMode and removeLoadMode and tested
     * with hasLoadMode.
     */
    protected int loadingStatus;
    protected Application application;
    protected Context context;
    private AdSource source;
    protected int adType;
    /**
     * 广告监听者
     */
    public IAdListener adListener;
    /**
     * 广告参数
     */
    protected AdWorkerParams params;
    /**
     * Product ad id from the config; the bean gets it as position id.
     */
    protected String productADId;
    /**
     * 广告位ID
     */
    protected String sceneAdId;
    /**
     * Virtual position id from the config. fillRealStatistics compares it with the serving
     * worker's id to choose fillType.
     */
    protected String vAdPosId;
    /**
     * 广告类型
     */
    protected int adStyle;
    /**
     * Click-error rate and countdown from the config, passed to NativeInteractionView2 before it
     * builds its view.
     */
    private int errorClickRate;
    private int maxCountDownTime;
    /**
     * 广告位代码
     */
    protected String positionId;
    /**
     * Timeout in ms for load() and startCountTime. It comes from the config and can be replaced by
     * setBestWaiting before load.
     */
    @Keep
    protected long bestWaiting;
    /**
     * Position type, used for show counters, BidRecordManager and the reward extra data.
     */
    protected int positionType;
    /**
     * Key whose counter onAdShowed increments when needRecordShowCount is true.
     */
    private final String recordShowCountKey;
    /**
     * Config property. PROPERTY_IS_BIDDING_MODE (5) and PROPERTY_IS_MULTILEVEL_MODE (2) change
     * which ECPM is reported and passed to the limiter.
     */
    protected final int property;
    /**
     * Share-pool flag from the config, also copied into the bean.
     */
    protected boolean enablePutSharePool;
    /**
     * First part of the configured ad id as split by getConfigAdIds; portionId2 holds the second
     * part, or an empty string when the id is not split.
     */
    protected String portionId;
    protected String portionId2;
    private long mRequestConfigTimeCost;
    /**
     * Configured third ECPM times 100000, e.g. 1.5 becomes 150000.0, or 0.0 when missing. It goes
     * into each reportUroiAd call.
     */
    private Double mEcpmPrice;
    private String mCsjCallbackId; //自定义唯一ID，这里是解决uroi，广告位id重复的问题
    /**
     * Configured ECPM, replaced by the reveal ECPM when the third ECPM is missing or zero. getEcpm
     * uses it when no live price is known.
     */
    protected Double thirdEcpm;
    /**
     * 优先级
     */
    private int priorityS;
    /**
     * 广告位权重
     */
    private int weightL;
    /**
     * 定时关闭handler
     */
    private final Handler timeOutHandler;
    /**
     * Source session id made once per loader in the constructor. It keys the cached bean in
     * onAdShowed and goes into the reward extra data.
     */
    private String mSessionId;
    /**
     * Statistics for this source request. It is filled in the constructor and updated through
     * load, show and the callbacks, and setStatisticsAdBean can replace it.
     */
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * ECPM holder, first set to the configured ECPM. getAdInfo overwrites it with the live price
     * when one exists.
     */
    private EcpmInfo mAdInfo;
    /**
     * Muted setting from the config; this class only stores it.
     */
    protected final int mutedConfig;
    /**
     * Passed to BaseNativeAdRender.setShakeEnable in renderNativeView.
     */
    private final boolean enableShakeViewNRender;

    /**
     * Ends this loader's request with no ad and hands the parent group this loader. The timeout
     * task calls it before it sets isTimeOut, so the isTimeOut guard only stops calls that come
     * after a timeout.
     */
    public void loadNext() {

        if (isTimeOut || hadCallLoadNext) {
            return;
        }
        // Set before any side effect, so a second caller, for example the timeout after a limiter
        // refusal, returns at once.
        hadCallLoadNext = true;

        mHasLoadResult = true;
        // For S2S bidding, a request that ends here is recorded as no-ad. The has-ad bit is
        // cleared because the two bits are kept exclusive, and getSucceedLoaderConsiderS2S stops
        // returning this loader.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();

        }
        // Cancels the pending timeout so it cannot report a timeout later and set isTimeOut.
        resetLoadAdTimeOutHandler();
        if (this.parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            AdLoaderGroup parentGroup = this.parentAdLoaderStratifyGroup;
            Objects.requireNonNull(parentGroup);
            // Posted to the UI thread, so the group may handle it after this method has returned.
            ThreadUtils.runInUIThread(new AdLoadFailedRunnable(parentGroup, this), false);
        }

    }

    protected void biddingS2sHadLoadGetNoAD() {

    }

    /**
     * 处理广告失败事件
     */
    public void loadFailStat(String failMessage) {
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");

        // The guard flag is set before the source null check, so the first call decides the
        // outcome even when it returns early.
        if (isTimeOut || hasCallLoadFailStat) {
            return;
        }

        hasCallLoadFailStat = true;


        AdSource sdk = getSource();


        if (sdk == null) {
            return;
        }
        // A message is split when it starts with the separator or contains it after index 0. The
        // code comes from the first field, or from a fixed prefix joined to the second field when
        // the message starts with the separator, and the text comes from the last field. A parse
        // failure or a missing field is caught and leaves FAILED_DEFAULT, and a message without
        // the separator is kept whole as the text.
        int code = FAILED_DEFAULT;
        String msg = "";

        if (!TextUtils.isEmpty(failMessage)) {
            boolean star = failMessage.startsWith(StringDecoder.decode(""));

            if (star || failMessage.indexOf(StringDecoder.decode("")) > 0) {
                String[] split = failMessage.split(StringDecoder.decode(""));
                try {
                    if (star) {
                        code = Integer.valueOf(StringDecoder.decode("") + split[1]);
                    } else {
                        code = Integer.valueOf(split[0]);
                    }
                } catch (Exception e) {

                }

                if (split.length > 1) {
                    msg = split[split.length - 1];
                }


            } else {
                msg = failMessage;
            }


        }

        // Points the bean at the worker that actually serves the ad before the failure is
        // reported.
        fillRealStatistics();

        // 广告请求结束
        long now = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        // The S2S price-request time is set only if no price step set it before, so a failure
        // still closes both S2S timings with the same value.
        if (isBiddingMode() && isBiddingModeS2s()) {
            if (mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                mStatisticsAdBean.setS2sRequestPriceTime(now);
            }
        }
        mStatisticsAdBean.setS2sRequestMaterialTime(now);
        AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, code, msg);

        // Also sends the code and text to RomChecker with the request session id and the position.
        RomChecker.reportLoadResult(sessionId, positionId, getSource().getSourceType(), code, msg);

    }

    /**
     * 加载失败,将code和信息拼接后交给{@link #loadFailStat(String)}
     */
    protected void loadFailStat(int code, String errorMessage) {

        // Joins the code and the text into one message for loadFailStat(String), which splits it
        // again to recover the code.
        loadFailStat(StringHelper.concat("", StringHelper.intToString(code), errorMessage));
    }

    /**
     * 设置广告超时时间
     * <p>
     * 只有在load前调用才有效
     *
     * @param time
     *         单位是毫秒(ms)
     */
    public void setBestWaiting(long time) {

        bestWaiting = time;
    }

    /**
     * ORs bits into mode; bits already set stay set.
     */
    private void addMode(int mode) {

        this.mode |= mode;
    }

    /**
     * ORs bits into loadingStatus, e.g. 1 with 4 added gives 5.
     */
    protected void addLoadMode(int mode) {

        this.loadingStatus |= mode;
    }

    /**
     * Needs a non-null config item and source: both are read without null checks. It throws a
     * NullPointerException from assertAdSourceType when the loader's type resolves to OTHER.
     */
    public AdLoader(Context context,
                    AdSource source,
                    PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener,
                    AdWorkerParams adWorkerParams,
                    String adPosId) {

        int i = 0;
        tryLoadCount = 0;
        mode = 0;
        mSpecifyAdStyle = -1;
        cacheExpireTime = 30;
        isDestroy = new AtomicBoolean(false);
        loadingStatus = STATUS_NONE;

        this.application = SdkBootstrap.getApplication();
        this.context = context;
        this.source = source;
        this.adType = positionConfigItem.getAdType();
        // adListener holds the proxy, not the caller's listener, so SDK callbacks pass through
        // this loader's bookkeeping before reaching the caller.
        this.adListener = new SourceAdListenerProxy(adListener);

        this.params = adWorkerParams;
        this.productADId = positionConfigItem.getAdProductID();
        this.sceneAdId = adPosId;
        vAdPosId = positionConfigItem.getVAdPosId();
        this.adStyle = positionConfigItem.getAdStyle();
        this.errorClickRate = positionConfigItem.getErrorClickRate();
        this.maxCountDownTime = positionConfigItem.getScreenAdCountDown();
        this.positionId = positionConfigItem.getAdId();
        bestWaiting = positionConfigItem.getBestWaiting();
        positionType = positionConfigItem.getAdPositionType();
        recordShowCountKey = positionConfigItem.getRecordShowCountKey();
        this.property = positionConfigItem.getProperty();
        this.enablePutSharePool = positionConfigItem.isOpenShare();
        // getConfigAdIds always gives at least two entries, so indices 0 and 1 are safe here.
        String[] aadIdArr = getConfigAdIds(positionConfigItem.getAdId());
        portionId = aadIdArr[0];
        portionId2 = aadIdArr[1];
        mRequestConfigTimeCost = 0;
        // Example: a third ECPM of 2.5 gives 250000.0, and a missing one gives 0.0.
        this.mEcpmPrice = (positionConfigItem.getThirdEcpm() != null ? positionConfigItem.getThirdEcpm().doubleValue() : 0.0) * 100000.0;
        this.mCsjCallbackId = UUID.randomUUID().toString();
        // thirdEcpm is non-null after this line, so the == 0.0 test below can unbox it; zero or
        // missing switches to the reveal ECPM.
        this.thirdEcpm = positionConfigItem.getThirdEcpm() == null ? 0.0 : positionConfigItem.getThirdEcpm().doubleValue();
        if (this.thirdEcpm == 0.0) {
            this.thirdEcpm = positionConfigItem.getRevealEcpm();
        }
        this.priorityS = positionConfigItem.getPriorityS();
        this.weightL = positionConfigItem.getWeightL();
        // Bound to the main looper, so timeout tasks run on the UI thread whatever thread called
        // load().
        this.timeOutHandler = new Handler(Looper.getMainLooper());

        // Checks the loader's type before any statistics are built, so a loader that resolves to
        // OTHER fails while it is being constructed.
        assertAdSourceType();

        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(this.sceneAdId);
        statisticsAdBean.setOpenShare(enablePutSharePool);
        statisticsAdBean.setAdPosDbId(positionConfigItem.getCpAdPosId());
        statisticsAdBean.setvAdPosId(positionConfigItem.getVAdPosId());
        statisticsAdBean.setvAdPosName(positionConfigItem.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigItem.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigItem.getAdPositionTypeName());
        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(positionId);
        statisticsAdBean.setMediation(StringDecoder.decode(""));
        statisticsAdBean.setMediationId(this.sceneAdId);
        // A priority of 0 is written as a fixed default string instead of "0".
        statisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        statisticsAdBean.setWeight(positionConfigItem.getWeightL());
        statisticsAdBean.setAdType(adType);
        // Styles of 0 or less are written as an empty string.
        statisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        statisticsAdBean.setAdMode(StringDecoder.decode(
                TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        statisticsAdBean.setAdEcpm(positionConfigItem.getThirdEcpm() == null ? 0.0 : positionConfigItem.getThirdEcpm().doubleValue());
        // For bidding and multilevel loaders the reveal ECPM stays 0.0 until
        // setCurADSourceEcpmPrice writes a live price. Other modes report the configured
        // thirdEcpm.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            // 竞价模式和二阶模式为0
            statisticsAdBean.setAdEcpmReveal(0.0);
        } else {
            statisticsAdBean.setAdEcpmReveal(thirdEcpm);
        }


        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(positionConfigItem.getStgId());
        statisticsAdBean.setStgName(positionConfigItem.getStgName());
        statisticsAdBean.setCrowdId(positionConfigItem.getCrowdId());
        statisticsAdBean.setAdModule(positionConfigItem.getModuleId());
        statisticsAdBean.setAdModuleName(positionConfigItem.getModuleName());
        statisticsAdBean.setAdStyleName(positionConfigItem.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(positionConfigItem.getEcpmLimit());

        statisticsAdBean.setShowLimit(positionConfigItem.getMaxShowCount());
        // Event data is copied only when worker params were given.
        if (adWorkerParams != null) {
            statisticsAdBean.setEventDataJsonObject(adWorkerParams.getEventDataJsonObject());
        }

        // 设置广告会话id
        this.mSessionId = AdStatisticsReporter.generateSessionId();

        // A new source session id is made per loader, so two loaders never share a bean key in
        // AdStatisticsCache.
        statisticsAdBean.setSourceSessionId(mSessionId);

        // The bean goes into the field only after it is fully built.
        mStatisticsAdBean = statisticsAdBean;
        // Starts with the source type and the configured ECPM; getAdInfo later puts in the live
        // price.
        mAdInfo = new EcpmInfo();
        mAdInfo.setSource(source.getSourceType());
        Objects.requireNonNull(mAdInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        mAdInfo.setEcpm(thirdEcpm);
        positionConfigItem.getStgId();
        Objects.requireNonNull(mAdInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        Objects.requireNonNull(mAdInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        Objects.requireNonNull(mAdInfo);
        for (; i < 10; i++) {
        }
        // Read last, after the bean is complete; the muted and shake settings only feed later
        // rendering.
        mutedConfig = positionConfigItem.getMuted();
        enableShakeViewNRender = positionConfigItem.isShakeStatus();
    }

    /**
     * Uses the type the subclass declares, or asks the resolver when that is null, as it is in the
     * base getAdSourceType. OTHER aborts with a NullPointerException.
     */
    private void assertAdSourceType() {
        AdSourceType sourceType = getAdSourceType();

        if (sourceType == null) {
            sourceType = AdSourceTypeResolver.resolveSourceType(this);
        }

        if (sourceType == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * 初始化广告源sdk,只初始化一次
     */
    private void checkAndInit() {
        // Falls back to the SDK application when context is null. Double-checked: the unlocked
        // isReady test skips locking once ready, and the second test under the lock stops two
        // threads that share the lock from both calling init.
        Context appContext = context != null ? context.getApplicationContext() : SdkBootstrap.getApplication();
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                    source.init(appContext, SdkBootstrap.getSceneParams());
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * Splits a configured ad id on a separator and returns the parts only when there are at least
     * two. Otherwise, also for null or empty ids, it returns the id with an empty string, so
     * callers can read indices 0 and 1.
     */
    protected String[] getConfigAdIds(String positionId) {

        if (!TextUtils.isEmpty(positionId) && positionId.contains(StringDecoder.decode(""))) {
            String[] split = positionId.split(StringDecoder.decode(""));
            if (split.length > 1) {
                return split;
            }
        }
        return new String[]{positionId, ""};
    }

    /**
     * 开始计算时间,并执行超时操作
     */
    protected void startCountTime() {


        // Clears every pending callback first, so at most one LoadTimeoutTask waits. This also
        // removes the lambda that load() posted.
        resetLoadAdTimeOutHandler();

        timeOutHandler.postDelayed(new LoadTimeoutTask(this), bestWaiting);
    }

    /**
     * Prefers the version code the source reports. Only a value of 0 or less falls back to the
     * registry entry, loaded once into mVersionInfo, and 0 is returned if that is missing too.
     */
    protected int getThridPartAdSdkVc() {

        int versionCode = source.getVersionCode();

        if (versionCode > 0) {

            return versionCode;

        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;


    }

    /**
     * Same fallback as the version code: the source's name if non-empty, then the registry, then a
     * fixed default string.
     */
    protected String getThridPartAdSdkVn() {

        String versionName = source.getVersionName();

        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }


        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadVersionInfo(source.getSourceType());
        }

        return mVersionInfo != null ? mVersionInfo.getVersionName() : StringDecoder.decode("");
    }

    /**
     * 重新重置加载广告超时
     */
    protected void resetLoadAdTimeOutHandler() {


        // Passing null to removeCallbacksAndMessages removes everything queued on this handler, so
        // the lambda from load() and any LoadTimeoutTask are both cancelled.
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    protected String getLoadMode() {


        // Binary view of loadingStatus, e.g. 1 | 2 = 3 gives "11".
        return Integer.toBinaryString(loadingStatus);
    }

    /**
     * 展示失败的统计
     *
     * @param errorMessage
     */
    protected void showFailStat(String errorMessage) {


        // At most one show-failure report per loader, and none after a timeout.
        if (isTimeOut || hadShowFailStat) {
            return;
        }

        hadShowFailStat = true;

        // The report needs a worker's prepared statistics bean, so there is no report without a
        // target worker.
        if (mTargetWorker == null) {
            return;
        }


        AdSource sdk = getSource();


        if (sdk == null) {
            return;
        }
        // Parses the message as loadFailStat does: split on the separator, take the code from the
        // first field or from a prefix joined to the second, take the text from the last field,
        // and keep FAILED_DEFAULT on a parse failure.
        int code = FAILED_DEFAULT;
        String msg = "";

        if (!TextUtils.isEmpty(errorMessage)) {
            boolean star = errorMessage.startsWith(StringDecoder.decode(""));

            if (star || errorMessage.indexOf(StringDecoder.decode("")) > 0) {
                String[] split = errorMessage.split(StringDecoder.decode(""));
                try {
                    if (star) {
                        code = Integer.valueOf(StringDecoder.decode("") + split[1]);
                    } else {
                        code = Integer.valueOf(split[0]);
                    }
                } catch (Exception e) {

                }

                if (split.length > 1) {
                    msg = split[split.length - 1];
                }


            } else {
                msg = errorMessage;
            }


        }


        // The impression type depends on the target worker's cache mode.
        String name = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
        int css = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(name);
        mStatisticsAdBean.setImpressionOrder(css);
        // 展示请求结束
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        // When the ad came from a cache, the prepared bean of the showing worker is used.
        AdWorker targetWroker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
        AdStatisticsReporter.reportAdImpression(
                mStatisticsAdBean, targetWroker.getAdPrepareGetStatisticsBean(), code, msg);


    }

    /**
     * Like assertAdSourceType but does not throw; the result can still be null when the resolver
     * gives null.
     */
    private AdSourceType getAdSourceTypeSafe() {

        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeResolver.resolveSourceType(this);
        }
        return sourceType;
    }

    /**
     * 渲染原生视图
     * 默认渲染到提供的root ViewGroup里
     */
    protected void renderNativeView() {
        // The overload replaces a null activity with the application.
        renderNativeView(null);
    }

    /***
     * 插屏交互视图展示
     *
     * @param activity
     */
    protected void renderNativeInteraction(Activity activity) {
        // Builds an interaction view. Its close callback dismisses the dialog and then forwards,
        // and its show and video-finish callbacks forward to adListener. Without an activity the
        // view is built but not shown.
        NativeInteractionView2 view;
        view = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdListenerAdapter() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                    mNativeInteractionDialog.dismiss();
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        }) {
            // Lets subclasses wrap the interaction render through wrapperRender; the base version
            // returns it unchanged.
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender baseRender) {
                IInteractionAdRender render = AdLoader.this.wrapperRender(baseRender);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return render;
            }
        };
        // Set before initView, which builds the view from these values.
        view.setErrorClickRate(errorClickRate);
        view.setTotalCountdownTime(maxCountDownTime);
        view.initView();

        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(view);
            mNativeInteractionDialog.show();
        }
    }

    /***
     * 渲染到参数提供的广告容器中
     */
    protected void renderNativeView(Activity activity) {

        // Returns without rendering when params or the banner container is missing. The render
        // comes from the custom factory in params if there is one, and NativeAdLayFactory is used
        // when the factory is absent or returns null.
        ContextWrapper ac = activity;
        AdWorkerParams adWorkerParams = this.params;
        if (adWorkerParams == null) {
            return;
        }
        if (activity == null) {
            ac = application;
        }
        ViewGroup container = adWorkerParams.getBannerContainer();
        if (container == null) {
            return;
        }
        INativeAdRender nativeAdRender = null;

        if (this.params.getCusStyleRenderFactory() != null) {
            nativeAdRender = this.params.getCusStyleRenderFactory().getNativeAdRender(adStyle, ac, container, nativeAdData);
        }
        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, ac, container, nativeAdData);
        }
        // Only BaseNativeAdRender gets the style and the shake flag here; other renders keep their
        // own settings.
        if (nativeAdRender instanceof BaseNativeAdRender) {
            ((BaseNativeAdRender) nativeAdRender).setAdStyle(adStyle);
            ((BaseNativeAdRender) nativeAdRender).setShakeEnable(enableShakeViewNRender);
        }

        // Subclasses may wrap the render; the steps below work on the wrapped one.
        INativeAdRender render = wrapperRender(nativeAdRender);
        render.setEnableDownloadGuide(false);
        render.setWrapHeight(isWrapHeight());
        render.setDisplayMarquee(this.params.isDisPlayMarquee());
        // When the container is already measured, both inner containers get its width at once. A
        // width of 0 leaves sizing to the normal layout pass.
        int width = container.getWidth();
        ViewGroup adContainer = render.getAdContainer();
        ViewGroup bannerContainer = render.getBannerContainer();
        if (width > 0) {
            adContainer.setLeft(0);
            adContainer.setRight(width);
            bannerContainer.setLeft(0);
            bannerContainer.setRight(width);
        }
        // An Android view can have only one parent, and addView throws IllegalStateException
        // otherwise, so a container still attached from an earlier render is detached first.
        if (adContainer.getParent() != null) {
            String parentMsg = adContainer + StringDecoder.decode("");
            if (adContainer.getParent() instanceof ViewGroup) {
                String removeMsg = adContainer + StringDecoder.decode("");
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
        }
        container.addView(adContainer);

        if (render instanceof BaseNativeAdRender) {
            StringDecoder.decode("");
            ((BaseNativeAdRender) render).setExtraInfos(getExtraInfos());
        }
        // The data is bound after attaching, and the marquee flag is set again on the bound
        // render.
        render.setNativeDate(nativeAdData);
        render.setDisplayMarquee(this.params.isDisPlayMarquee());
        render.getAdContainer().setClickable(true);

        // Links the container and the ad view through AdViewHelper, with a listener that gets this
        // loader.
        AdViewHelper.bindView(container, adContainer, new NativeAdUnregisterListener(this));
    }

    /**
     * Holds only the non-empty app name and developer name from the bean, and is empty when both
     * are missing.
     */
    private Map<String, String> getExtraInfos() {


        HashMap<String, String> extraInfos = new HashMap<>();

        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            extraInfos.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            extraInfos.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }
        return extraInfos;
    }

    /**
     * 展示广告
     *
     * @param ac
     */
    public void show(Activity ac) {

        // -1 means no style override; show(Activity, int) replaces adStyle only for values of 0 or
        // more.
        show(ac, -1);
    }


    public boolean isSupportNativeRender() {


        // True when the subclass has set nativeAdData.
        return nativeAdData != null;
    }


    /**
     * 广告位ID
     */
    public String getSceneAdId() {

        return sceneAdId;
    }


    protected String makeRewardCallbackUserid() {
        // Formats the product id and the Android id into one user id string.
        return String.format(StringDecoder.decode(""), SdkBootstrap.getProductId(), Machine.getAndroidId(application));
    }

    protected String makeRewardCallbackExtraData() {

        return makeRewardCallbackExtraData(false);
    }

    /**
     * 生成该条广告的激励回调信息
     *
     * @return
     */
    protected String makeRewardCallbackExtraData(boolean save) {


        // A creator registered in the scene params takes priority. It gets source type, scene ad
        // id, position id, ECPM and source session id, and a non-empty result is returned as is.
        // Otherwise a JSON object with device ids, ECPM, position, both session ids and the user
        // id is built, and if building it throws an empty string is returned.
        ExtraRewardParamCreator ent = SdkBootstrap.getSceneParams().getExtraRewardParamCreator();
        if (ent != null) {
            HashMap<String, String> jsonParams = new HashMap<>();
            jsonParams.put(StringDecoder.decode(""), source.getSourceType());
            jsonParams.put(StringDecoder.decode(""), sceneAdId);
            jsonParams.put(StringDecoder.decode(""), positionId);
            jsonParams.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            jsonParams.put(StringDecoder.decode(""), mSessionId);
            String extraRrwardDatas = ent.createParams(jsonParams);
            if (!TextUtils.isEmpty(extraRrwardDatas)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return extraRrwardDatas;
            }
        }


        JSONObject object = null;
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            json.put(StringDecoder.decode(""), SdkBootstrap.getMdidInfo().getCdid());
            json.put(StringDecoder.decode(""), getEcpm());
            json.put(StringDecoder.decode(""), positionId);
            json.put(StringDecoder.decode(""), positionType);
            json.put(StringDecoder.decode(""), mSessionId);
            json.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            json.put(StringDecoder.decode(""), makeRewardCallbackUserid());
            object = json;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String result = object != null ? object.toString() : "";
        StringDecoder.decode("");

        return result;
    }

    protected void debugToast(String str) {
        // Only in debug mode. Toast.show needs a thread with a Looper, normally the main thread.
        if (SdkBootstrap.isDebugMode()) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stands between SDK callbacks and the caller's listener. Each callback does this loader's
     * bookkeeping (timeout, flags, statistics, counters) and then forwards to listener if it is
     * set. destroy, disconnect and toCache set listener to null, so each forward checks for null.
     */
    private class SourceAdListenerProxy implements IAdListenerProxy {
        /**
         * Caller's listener; the outer class sets it to null directly when detaching.
         */
        IAdListener listener;

        SourceAdListenerProxy(IAdListener listener) {
            this.listener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener sourceListener = this.listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return sourceListener;
        }

        /**
         * A load that arrives after the timeout is ignored, because loadNext has already reported
         * this loader. Otherwise the timeout is cancelled, success flags are set, advertiser data
         * is merged, statistics are sent and the parent group gets this loader. The caller's
         * listener is not called here.
         */
        @Override
        public void onAdLoaded() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpm();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            source.getRealSourceType();
            StringDecoder.decode("");
            if (isTimeOut) {
                // 已经超时了
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }

            // 200 with an empty message is the success form of the load-result report that
            // loadFailStat sends for failures.
            RomChecker.reportLoadResult(
                    sessionId,
                    positionId,
                    getSource().getSourceType(),
                    200,
                    "");


            // Cancelled first, so the timeout cannot mark a load that has already succeeded as
            // timed out.
            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;

            setAdvertisersEvent();
            //合并广告信息到统计字段中
            mergeAdInfoStatistcs();
            // 广告请求结束
            long now = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(now);
            mStatisticsAdBean.setS2sRequestMaterialTime(now);

            // Runs after the finish times are set, so the report carries them.
            doAdLoadStatistics();

            AdLoader.this.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // Success clears the no-ad bit to keep the two S2S load bits exclusive.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }

            // Posted to the UI thread with this loader, as loadNext does for failures.
            if (parentAdLoaderStratifyGroup != null) {
                AdLoaderGroup parentGroup = parentAdLoaderStratifyGroup;
                Objects.requireNonNull(parentGroup);
                ThreadUtils.runInUIThread(new AdLoadFailRunnable(parentGroup, AdLoader.this), false);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Late failures after a timeout are dropped. Otherwise the timeout is cancelled, the
         * onLoadAdFailed hook runs and the caller is told; this method itself calls neither
         * loadNext nor loadFailStat.
         */
        @Override
        public void onAdFailed(String errorMsg) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isTimeOut) {
                // 已经超时了
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            resetLoadAdTimeOutHandler();
            onLoadAdFailed(errorMsg);

            if (listener != null) {
                listener.onAdFailed(errorMsg);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Forwards first, then stores the click time in shared preferences. If the advertised
         * package is already installed the bean is marked installed, then the click is reported
         * and a package record is queued in InstallStatCache.
         */
        @Override
        public void onAdClicked() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (listener != null) {
                listener.onAdClicked();
            }

            // 记录点击时间
            Application app = SdkBootstrap.getApplication();
            new SharePrefenceUtils(app, StringDecoder.decode(""))
                    .putLong(StringDecoder.decode(""), System.currentTimeMillis());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            String adAppPackageName = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(adAppPackageName) && AppUtils.isAppInstalled(adAppPackageName)) {
                mStatisticsAdBean.setInstall(true);
            }
            doAdClickStatistics(mSceneAdRequest);

            InstallStatCache.getInstance().addPendingInstall(AdPackageRecord.create(mStatisticsAdBean));
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * The bookkeeping runs only for the first show event, because mIsNotifyShowEvent is set at
         * the end. Counters are recorded before the today and total counts are read into the bean,
         * and the bean is cached under mSessionId before the show is reported.
         */
        @Override
        public void onAdShowed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            SystemClock.uptimeMillis();
            if (mIsNotifyShowEvent) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            AdCountTracker.getInstance().recordAdLoader(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdCountTracker.getInstance().getLoadCountByPosition(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdCountTracker.getInstance().getShowCountByPosition(positionType));
            AdLoadCache.markLoaded(AdLoader.this);

            StatsManager.getInstance().recordAdShow(AdLoader.this);
            // The per-key show counter goes up only after setNeedRecordShowCount(true).
            if (needRecordShowCount) {
                AdCountTracker.getInstance().increaseKeyCount(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());
            //缓存广告统计信息
            AdStatisticsCache.getInstance().putBean(mSessionId, mStatisticsAdBean);

            if (listener != null) {
                listener.onAdShowed();
            }

            // Only reward and full-screen video types send a video statistic on show.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }

            doAdShowStatistics(mSceneAdRequest);

            mIsNotifyShowEvent = true;
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Marks the ad closed. The close report is sent only with a target worker and uses its
         * unit-request counts for this request session. Observers are removed after the caller has
         * been told.
         */
        @Override
        public void onAdClosed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean oo = getStatisticsAdBean();

                oo.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                oo.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }

            if (listener != null) {
                listener.onAdClosed();
            }


            removeObserver();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * The caller hears first; the video statistic follows only for video types.
         */
        @Override
        public void onRewardFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (listener != null) {
                listener.onRewardFinish();
            }

            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Unlike the other video callbacks, the skip statistic is sent without an isVideo check.
         */
        @Override
        public void onSkippedVideo() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (listener != null) {
                listener.onSkippedVideo();
            }
            // 视频广告跳过播放统计
            doVideoAdStatistics(StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Forwards, then sends a finish statistic for video types.
         */
        @Override
        public void onVideoFinish() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (listener != null) {
                listener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Forwards the plain failure and records nothing.
         */
        @Override
        public void onAdShowFailed() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (listener != null) {
                listener.onAdShowFailed();
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * The detailed failure reaches only IAdListener2 listeners; a plain IAdListener gets
         * nothing from this path.
         */
        @Override
        public void onAdShowFailed(ErrorInfo info) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.toString();
            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(info);
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        /**
         * Reward earn is reported with the worker's unit-request data before the caller is told.
         */
        @Override
        public void onStimulateSuccess() {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (mTargetWorker != null) {
                StatisticsAdBean oo = getStatisticsAdBean();
                oo.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                oo.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardEarn(mStatisticsAdBean);
            }

            if (listener != null) {
                listener.onStimulateSuccess();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * The error is reported even when oo is null. Forwarding needs an IAdListener2 listener.
         */
        @Override
        public void onStimulateFail(ErrorInfo oo) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (oo != null) {
                oo.toString();
            } else {
                StringDecoder.decode("");
            }

            //展示激励失败
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, oo);

            Objects.requireNonNull(AdLoader.this.mAdInfo);
            for (int i = 0; i < 10; i++) {
            }

            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(oo);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Reported as the same reward-earn event as onStimulateSuccess; only IAdListener2
         * listeners get the extra reward value.
         */
        @Override
        public void onAdExtraReward(ReservedBean value) {
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean oo = getStatisticsAdBean();
                oo.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                oo.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardEarn(mStatisticsAdBean);
            }

            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(value);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * 是否是bidding混合模式
     *
     * @return
     */
    public boolean isBiddingMode() {
        // True only for property 5; multilevel (2) is tested separately by isMultilevelMode.
        return (this.property == PROPERTY_IS_BIDDING_MODE);
    }

    /**
     * 是否是bidding的s2s模式
     * 子类有新的实现
     *
     * @return
     */
    protected boolean isBiddingModeS2s() {
        // The base returns false, so every S2S branch in this class stays off unless a subclass
        // overrides it.
        return false;
    }

    /***
     * 广告内加载bidding获取价格成功了
     */
    protected void biddingS2SGetPriceSuccess() {
        // Records the price bit. When the parent group is an AdBiddingController it is marked as
        // processed, then the loader goes to onLoaderResult if the controller compares ECPM, or
        // else to onFillLoaderResult.
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderGroup parentGroup = getParentAdLoaderStratifyGroup();
        if (parentGroup instanceof AdBiddingController) {
            AdBiddingController controller = (AdBiddingController) parentGroup;
            Objects.requireNonNull(controller);
            markParentHasProcess();
            if (controller.ecpmEnabled) {
                controller.onLoaderResult(this);
            } else {
                controller.onFillLoaderResult(this);
            }
        }
    }

    /**
     * 移除某个加载状态标志
     *
     * @param mode
     */
    protected void removeLoadMode(int mode) {
        // Clears only the given bits, e.g. 0b110001 with mode 0b10000 becomes 0b100001.
        loadingStatus &= ~mode;
    }

    protected AdSourceType getAdSourceType() {
        // The base returns null, so assertAdSourceType and getAdSourceTypeSafe ask the resolver
        // instead.
        return null;
    }


    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected boolean isOneOfCacheAd() {
        // True when the loader is cached or in either pool.
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache();
    }

    /**
     * Releases this loader. An exception from dismissing the dialog is swallowed so the rest of
     * the cleanup still runs. Listeners are detached so late SDK callbacks no longer reach the
     * caller, and the chain below is destroyed once thanks to compareAndSet.
     */
    public void destroy() {
        String destroyMsg = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {

            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();

            }
        } catch (Exception e) {

        }
        context = null;

        if (adListener instanceof SourceAdListenerProxy) {
            ((SourceAdListenerProxy) adListener).listener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }
        params = null;
        removeObserver();
    }

    public void disconnect() {

        // Detaches the caller's listener and native-data callbacks; unlike destroy it keeps
        // context, params and the chain.
        if (adListener instanceof SourceAdListenerProxy) {
            ((SourceAdListenerProxy) adListener).listener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

    }

    public int getAdType() {

        return adType;
    }

    public void setNextLoader(AdLoader nextLoader) {

        this.nextLoader = nextLoader;
    }

    public AdLoader getNextLoader() {

        return nextLoader;
    }

    public void setPreLoader(AdLoader preLoader) {


        this.preLoader = preLoader;

    }

    public AdLoader getPreLoader() {

        return preLoader;
    }

    public NativeAd<?> getNativeADData() {

        return nativeAdData;
    }

    public int getAdStyle() {

        return adStyle;
    }


    public void setParentAdLoaderStratifyGroup(AdLoaderGroup parentAdLoaderStratifyGroup) {

        // Needs a non-null group because its logTag is read to rebuild AD_LOG_TAG with the source
        // type.
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder sb = new StringBuilder();
        StringHelper.appendTo(sb, parentAdLoaderStratifyGroup.logTag, "");
        AD_LOG_TAG = sb.append(source.getSourceType()).toString();
    }

    public void setAdWorkerParams(AdWorkerParams oo) {

        this.params = oo;
    }

    public AdLoaderGroup getParentAdLoaderStratifyGroup() {

        return parentAdLoaderStratifyGroup;
    }


    public String getPositionId() {


        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    /**
     * 标记外层控制器已经处理过该loader
     */
    public void markParentHasProcess() {
        // Set by biddingS2SGetPriceSuccess before the controller handles this loader.
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {


        return parentHasProcess;
    }

    public int getIndex() {

        // Returns the weight, not mCurrentIndex.
        return getWeightL();
    }

    /**
     * 是否是视频广告
     *
     * @return
     */
    protected boolean isVideo() {
        // Reward and full-screen video types count as video.
        return (getAdSourceType() == AdSourceType.REWARD_VIDEO)
                || (getAdSourceType() == AdSourceType.FULL_VIDEO);
    }


    /**
     * 是否支持预加载
     *
     * @return
     */
    public boolean isSupportPreLoad() {
        // Follows isSupportCache, which is true in the base class.
        return isSupportCache();
    }

    /**
     * 是否支持缓存
     *
     * @return
     */
    public boolean isSupportCache() {
        return true;
    }

    public boolean isShow() {
        return false;
    }

    /**
     * 是否是缓存广告
     *
     * @return
     */
    public boolean isCache() {
        // hasMode needs every bit of its argument; with single-bit flags this is a plain bit test.
        return hasMode(MODE_CACHE);
    }

    /**
     * 是否是热购模式广告
     *
     * @return
     */
    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }


    /**
     * 设置是缓存模式
     */
    private void setIsCache() {
        // Drops MODE_NORMAL and sets MODE_CACHE; the pool bits stay, so a loader can be cached and
        // in a pool at once.
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    private void removeMode(int mode) {

        this.mode &= ~mode;
    }

    public void setHighEcpmPoolCache() {
        // The high-ECPM pool and the share pool are exclusive: setting one clears the other.
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setVADPosIdRequest() {
        // Adds the bit without clearing any other mode.
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * 是广告缓存公用池模式
     *
     * @return
     */
    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void setCurrentIndex(int mCurrentIndex) {

        this.mCurrentIndex = mCurrentIndex;
    }

    public int getCurrentIndex() {

        return mCurrentIndex;
    }

    /**
     * 获取广告展示顺序
     *
     * @return
     */
    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * 设置广告展示序号
     *
     * @param impressionOrder
     */
    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void addCacheQuoteCount() {

        // checkPushCache reads a count above 1 when deciding whether to preload for a share-pool
        // loader.
        ++cacheQuoteCount;
    }


    void subCacheQuoteCount() {
        // Kept at 0 or more, so a decrement without a matching increment does no harm.
        --cacheQuoteCount;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    public void setCacheTime(long cacheTime) {

        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {

        return this.cacheTime;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    /**
     * Plain setter; nothing in this class reads the value besides getCacheExpireTime.
     */
    public void setCacheExpireTime(int time) {

        this.cacheExpireTime = time;
    }

    public int getCacheExpireTime() {

        return cacheExpireTime;
    }

    /**
     * 权重
     *
     * @return
     */
    public int getWeightL() {


        return weightL;
    }


    /**
     * 优先级
     *
     * @return
     */
    public int getPriorityS() {
        return priorityS;
    }

    public double getEcpm() {

        // Live price first, then the configured thirdEcpm, then 0; e.g. no live price and a third
        // ECPM of 1.2 gives 1.2.
        if (curADSourceEcpmPrice == null) {
            if (thirdEcpm == null) {
                return 0;
            }
            return thirdEcpm;
        }

        return curADSourceEcpmPrice;
    }

    /**
     * 竞价和多阶模式使用当前广告源报价,其余使用配置的价格
     */
    public double getEcpmByProperty() {
        // Bidding and multilevel loaders without a live price give 0, not the configured value as
        // getEcpm would.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        } else {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }
    }

    protected void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        StatisticsAdBean statisticsAdBean = this.mStatisticsAdBean;
        // A non-null price becomes the bean's ECPM and sets its reveal ECPM to 0. A null price
        // clears the live price but leaves the bean as it was.
        if (statisticsAdBean != null && curADSourceEcpmPrice != null) {
            statisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            this.mStatisticsAdBean.setAdEcpmReveal(0.0);
        }
    }

    public EcpmInfo getAdInfo() {
        // Puts in the live price when there is one and returns the same EcpmInfo instance each
        // time, so callers keep seeing later updates.
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        getAdSourceTypeSafe();
        Objects.requireNonNull(mAdInfo);
        long currentTimeMillis = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        getStatisticsAdBean().getAdAppPackageName();
        Objects.requireNonNull(mAdInfo);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        return mAdInfo;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    public void setSceneAdRequest(SceneAdRequest request) {

        mSceneAdRequest = request;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AdSource getSource() {
        return source;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    protected IAdListener getSourceListener() {
        // The caller's listener behind the proxy, or null when adListener is not a proxy, as after
        // toCache.
        if (adListener != null && adListener instanceof SourceAdListenerProxy) {
            IAdListener listener = ((SourceAdListenerProxy) adListener).listener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return listener;
        }
        return null;
    }

    public AdLoader getSucceedLoader() {
        // Returns the first loader in the chain, from this one on, whose load succeeded, or null
        // at the end. The recursion is as deep as the rest of the chain.
        if (loadSucceed) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoader() : null;
    }

    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        // An S2S bidder also counts once its price is in, unless a later load found no ad.
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
    }

    public void setTargetWorker(AdWorker targetWroker, String appId) {

        // targetWroker must be non-null: its fill mode chooses the strategy type, and its hash,
        // load mode and upload flag go into the bean.
        this.mTargetWorker = targetWroker;

        if (targetWroker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (this.mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(targetWroker.hashCode());
        mStatisticsAdBean.setLoadMode(this.mTargetWorker.getLoadMode());
        mStatisticsAdBean.setSourceRequestUpload(this.mTargetWorker.isPositionIsSourceRequestUpload(appId));
    }

    public void setLimitConfig(PositionConfigBean bean) {
        // Copies limit and prediction settings from the position config into the bean.
        AdStatisticsReporter.applyLimitConfig(mStatisticsAdBean, bean);
        mStatisticsAdBean.setUseLocalStg(bean.isCache());
        mStatisticsAdBean.setPredict(bean.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(bean.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(bean.getPredictId());
    }

    protected boolean hasLoadMode(int mode) {

        // True only when all bits of mode are set; e.g. with status 0b110, mode 0b010 gives true
        // and 0b011 gives false.
        return (loadingStatus & mode) == mode;
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {


        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {


        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {


        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusSuccess() {


        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {


        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected void biddingECPMLoss(AdLoader filledTopAdLoader) {

        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();
        StringDecoder.decode("");
        filledTopAdLoader.getSource().getSourceType();
        StringDecoder.decode("");
        filledTopAdLoader.getPositionId();
        StringDecoder.decode("");
        filledTopAdLoader.getEcpmByProperty();
        // filledTopAdLoader is read before this point, so the loss path needs a non-null winner.
        trackC2SBidResult(false, filledTopAdLoader);
    }


    protected void biddingECPMWin(AdLoader filledTopAdLoader) {
        // Unlike the loss path, a null winner is accepted and reported with price 0.
        if (filledTopAdLoader != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
            filledTopAdLoader.getSource().getSourceType();
            StringDecoder.decode("");
            filledTopAdLoader.getPositionId();
            StringDecoder.decode("");
            filledTopAdLoader.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
        }

        trackC2SBidResult(true, filledTopAdLoader);
    }


    /**
     * 上报c2s的竞价结果
     */
    protected void trackC2SBidResult(boolean bidding, AdLoader filledTopAdLoader) {

        // Only client-side bidding reports here; non-bidding and S2S loaders return. The winner's
        // ECPM is multiplied by 100 and truncated, e.g. 12.345 gives 1234, and without a winner 0
        // is sent.
        if (!isBiddingMode()) {
            return;
        }
        if (isBiddingModeS2s()) {
            return;
        }
        int ecpm = 0;
        if (filledTopAdLoader != null) {

            ecpm = (int) (filledTopAdLoader.getEcpm() * 100);
        }
        AdStatisticsReporter.reportAdEcpm(mStatisticsAdBean, bidding, ecpm);


    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {


        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean oo) {

        mStatisticsAdBean = oo;
    }

    public void setRequestConfigTimeCost(long timeCost) {

        this.mRequestConfigTimeCost = timeCost;
    }

    /**
     * 是否是多级联动的广告
     *
     * @return
     */
    public boolean isMultilevelMode() {

        // True only for property 2.
        return (this.property == PROPERTY_IS_MULTILEVEL_MODE);
    }

    /**
     * Starts one request. A cached loader does not load again and ends as no-ad, as do calls after
     * ERROR_THRESHOLD attempts. Otherwise a timeout is armed, the limiter may refuse, and the
     * source is initialised before the subclass sends the request.
     */
    public void load() {
        toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A cached loader already holds its ad, so this reports no-ad at once and does not touch
        // the SDK.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // With a threshold of 1 only the first call reaches the SDK.
        if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            // 超时后上报并尝试下一个loader
            timeOutHandler.postDelayed(() -> {
                // Order matters: loadNext and loadFailStat run while isTimeOut is still false, so
                // their guards let the timeout result through. isTimeOut is set afterwards so
                // later SDK callbacks are dropped.
                RomChecker.reportLoadResult(this.sessionId, this.positionId, source.getSourceType(),
                        FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                isTimeOut = true;
            }, bestWaiting);
            // Start time for the request; finish times are set by the success, failure or limit
            // paths.
            mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
            // The limiter is told whether the loader bids or is multilevel and whether the bean's
            // ECPM is zero; a non-zero code means the request is refused.
            boolean isBiddingOrMultilevel = property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE;
            boolean isZeroEcpm = mStatisticsAdBean.getAdEcpm() == 0.0;
            int limitCode = RequestLimiter.getInstance().checkLimit(positionId, source.getSourceType(),
                    mStatisticsAdBean.getCrowdId(), isBiddingOrMultilevel, isZeroEcpm);
            for (int i = 0; i < 10; i++) {
            }
            // A refusal reports the limiter's code and ends as no-ad. loadNext also cancels the
            // timeout just posted, and tryLoadCount is not increased.
            if (limitCode != 0) {
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportAdRequestStatus(mStatisticsAdBean, limitCode);
                loadNext();
                return;
            }
            // Initialisation runs first, so loadAfterInit finds the source ready.
            checkAndInit();
            loadAfterInit();
            // The request is recorded after loadAfterInit returns, under the request session id.
            RequestLimiter.getInstance().recordRequest(sessionId, positionId, source.getSourceType());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (source != null) {
                StatisticsManager.getInstance(application)
                        .reportUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_request,
                                source.getSourceType(), mEcpmPrice, null);
            }
            // Counted only for requests that reached the SDK.
            tryLoadCount++;
        }
    }

    /**
     * Subclass hook that sends the SDK request. Results reach this class through adListener, the
     * proxy, which handles the timeout and statistics.
     */
    protected abstract void loadAfterInit();

    /**
     * Called from the proxy's onAdFailed after the timeout is cancelled; the base only builds a
     * log string.
     */
    protected void onLoadAdFailed(String errorMessage) {

        StringHelper.buildLog("", "", "", "");
    }


    /**
     * Points the bean at the position that actually serves the ad. The showing cache worker wins
     * over the target worker, and its params replace this loader's params. The config of that
     * position then fills names, ids and prediction data and sets fillType.
     */
    private void fillRealStatistics() {

        // 广告位id对应的信息
        String productId = null;
        //获取统计真实的展示广告
        String adspotId = null;

        AdWorker cacheAdWorker = getShowCacheAdWorker();
        if (cacheAdWorker != null) {
            if (cacheAdWorker.getParams() != null) {
                //拿真实的业务参数
                params = cacheAdWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            productId = cacheAdWorker.getVAdPosId();
            adspotId = cacheAdWorker.getPosition();
            mStatisticsAdBean.setLoadMode(cacheAdWorker.getLoadMode());
        } else {
            AdWorker targetAdWorker = getTargetWorker();
            if (targetAdWorker != null) {
                productId = targetAdWorker.getVAdPosId();
                adspotId = targetAdWorker.getPosition();
                if (targetAdWorker.getParams() != null) {
                    params = targetAdWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }
        StringDecoder.decode("");
        mStatisticsAdBean.getReqSessionId();
        String dbPositionId = mStatisticsAdBean.getAdPosId();
        // adspotId stays null when neither worker is set. setAdPosId is written anyway, while the
        // fields below are filled only when a config is found.
        PositionConfigBean posConfigBean = AdCacheStore.loadPositionConfig(adspotId);
        mStatisticsAdBean.setAdPosId(adspotId);
        if (posConfigBean != null) {
            mStatisticsAdBean.setAdPosName(posConfigBean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(posConfigBean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(posConfigBean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(posConfigBean.getVadPosName());
            mStatisticsAdBean.setPredict(posConfigBean.isAlgStrategy());
            mStatisticsAdBean.setPredictEcpm(posConfigBean.getPredictEcpmMap());
            mStatisticsAdBean.setPredictId(posConfigBean.getPredictId());
            // Keeps the bean's earlier position id, read before it was overwritten, as the fill
            // position.
            mStatisticsAdBean.setFillAdpos(dbPositionId);
            int fillType;
            // fillType: a share-pool loader gives 0 when served on its own position, 1 when the
            // virtual position matches, and 2 otherwise. A high-ECPM pool loader gives 3. Any
            // other loader gives 1 when it has a virtual position and is served elsewhere, and 0
            // otherwise.
            if (isAdCodeSharePoolCache()) {
                if (sceneAdId.equals(adspotId)) {
                    fillType = 0;
                } else if (!TextUtils.isEmpty(this.vAdPosId) && this.vAdPosId.equals(productId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);

            } else if (isHighEcpmPoolCache()) {
                //热购就是热购配置
                mStatisticsAdBean.setFillType(3);
            } else {
                if (!TextUtils.isEmpty(this.vAdPosId) && !sceneAdId.equals(adspotId)) {
                    //虚拟广告位
                    mStatisticsAdBean.setFillType(1);
                } else {
                    //普通广告位
                    mStatisticsAdBean.setFillType(0);
                }
            }
        }
        // Runs last, so a style from the serving position's config can replace adStyle after the
        // bean is filled.
        fixCacheAdStyle();


    }

    /**
     * For cached ads, takes the style of the first ad config, or else the first bid config, of the
     * showing worker's position. adStyle and the bean are changed only when that style is
     * positive.
     */
    private void fixCacheAdStyle() {


        int style = -1;

        AdWorker oo = getShowCacheAdWorker();
        if (oo != null) {
            PositionConfigBean posConfigBean = AdCacheStore.loadPositionConfig(oo.getPosition());
            if (posConfigBean != null) {
                if (posConfigBean.getAdConfig() != null && posConfigBean.getAdConfig().size() > 0) {
                    style = posConfigBean.getAdConfig().get(0).getAdStyle();
                } else if (posConfigBean.getBidConfigs() != null && posConfigBean.getBidConfigs().size() > 0) {
                    style = posConfigBean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (style > 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mStatisticsAdBean.setAdStyle(String.valueOf(style));
            adStyle = style;
        }

    }

    private void mergeAdInfoStatistcs() {

        // Copies creative fields from the native data; only the first image URL is kept.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imgList = nativeAdData.getImageUrlList();
        if (imgList != null && imgList.size() > 0) {
            mStatisticsAdBean.setAdImage(imgList.get(0));
        }
    }

    private void onAdShowFailed(ErrorInfo info) {
        // Goes through adListener, which is null after toCache. The error object is passed when
        // adListener is an IAdListener2, and the plain callback is used otherwise.
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(info);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Identity hook; subclasses can decorate the native render.
     */
    protected INativeAdRender wrapperRender(INativeAdRender render) {

        return render;
    }

    /**
     * Identity hook for interaction renders.
     */
    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {

        return render;
    }

    /**
     * 执行展示
     *
     * @param activity
     * @param adPosStyle
     */
    public void show(Activity activity, int adPosStyle) {
        // Shows the ad once. The first call on a loaded loader removes it from its pool, records
        // timing, runs preDoShow, the subclass doShow and postDoShow, and then refills caches.
        // Later calls, or calls before a successful load, go to the parent group for cached
        // loaders and otherwise fail with FAILED_AD_HAS_SHOW.
        mSpecifyAdStyle = adPosStyle;
        fillRealStatistics();

        // Saved after fillRealStatistics, so a style fixed from a cache config stays, while a
        // style from adPosStyle is undone at the end.
        int record = adStyle;


        if (mSpecifyAdStyle >= 0) {
            //指定广告样式,临时替换掉统一设置的
            adStyle = mSpecifyAdStyle;
        }
        if (loadSucceed) {
            if (!hasTransferShow) {
                hasTransferShow = true;
                String cacheKey = null;
                // The remove operator gets 1 for the high-ECPM pool, 2 for the share pool and 0
                // otherwise. Without a target worker cacheKey stays null and is passed on as null.
                if (mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();
                    //删除被使用的缓存广告
                    CachePoolRemoveOperatorFactory.create(isHighEcpmPoolCache() ? 1 : isAdCodeSharePoolCache() ? 2 : 0,
                            mTargetWorker, AD_LOG_TAG).operate(mStatisticsAdBean, this);
                    StringDecoder.decode("");
                    getSceneAdId();
                    StringDecoder.decode("");
                    getPositionId();
                    StringDecoder.decode("");
                    toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // The showing worker is preferred; its group's ad code is used to look up the
                // call-show time.
                AdWorker cacheWorker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
                mStatisticsAdBean.setBeforeShowTime(
                        cacheWorker.getCallShowTime(cacheWorker.getAdLoaderStratifyGroup().getAdCode()));
                preDoShow(activity);


                doShow(activity);
                // Tells BidRecordManager which request and source sessions showed, by position
                // type.
                BidRecordManager.getInstance().notifyShowed(sessionId, mSessionId, positionType);
                // postDoShow runs only while params remain, with banner and feed as the types
                // passed.
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType,
                            new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                checkPushCache(cacheKey);
            } else {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // A cached loader that was already shown hands the request back to the parent
                // group with the same style; otherwise the caller gets FAILED_AD_HAS_SHOW (503).
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showAd(activity, adPosStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            }

        } else {
            toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The same code 503 is sent when the load never succeeded.
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showAd(activity, adPosStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }

        // Puts back the style saved above, so an override from adPosStyle lasts only for this
        // show.
        adStyle = record;

    }

    private boolean hasMode(int mode) {

        // True only when every bit of mode is present in this.mode.
        return (this.mode & mode) == mode;
    }

    protected Object getAdvertisersInformation() throws Throwable {


        return null;
    }

    /**
     * Called from onAdLoaded before the creative fields are merged; the base does nothing.
     */
    protected void setAdvertisersEvent() {

    }

    public AdWorker getShowCacheAdWorker() {

        return this.showCacheAdWorker;
    }

    /**
     * Subclass show; show() calls it only on the first call after a successful load.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Passed to the native render's setWrapHeight.
     */
    protected boolean isWrapHeight() {

        return false;
    }

    /**
     * 转为缓存广告,释放与当前请求相关的引用
     */
    public AdLoader toCache() {
        // Turns a loaded loader into a pool entry. Context, params, listeners and the parent group
        // are dropped, MODE_CACHE is set, and the strategy type is reset from the target worker's
        // fill or cache mode.
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof SourceAdListenerProxy) {
            ((SourceAdListenerProxy) adListener).listener = null;
        }
        // Null, not an empty proxy, until toEntity installs a new one; onAdShowFailed on this
        // loader checks for that null.
        this.adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * 缓存广告重新绑定到新的展示请求
     */
    public AdLoader toEntity(Context context, AdWorker showCacheAdWorker, AdWorkerParams params, String reqSessionId,
                             IAdListener2 listener) {
        // The request session id is always written. Context, listener, params and the showing
        // worker change only for cached or virtual-position loaders; others return unchanged. The
        // native data gets the same new proxy, so its callbacks reach the new caller.
        StringDecoder.decode("");
        StringDecoder.decode("");
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        SourceAdListenerProxy proxy = new SourceAdListenerProxy(listener);
        adListener = proxy;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(proxy);
        }
        this.params = params;
        this.showCacheAdWorker = showCacheAdWorker;
        // For the high-ECPM pool, the bean records which position took the ad.
        if (isHighEcpmPoolCache() && this.showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getPosition());
        }
        return this;
    }


    /**
     * Decides after a show whether to refill caches. A high-ECPM pool loader only reloads its
     * position when the pool lacks the key. Others check the worker's normal slot, preload the
     * parent group when it is empty and handle the share-pool and virtual-position cases.
     * Positions set to auto-bid on a non-empty cache may then start a fill.
     */
    private void checkPushCache(String outCacheKey) {
        StringDecoder.decode("");

        if (isHighEcpmPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            if (!((AdLoaderCache2) AdCachePool.getCacheManager()).hasCache(outCacheKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadPositionFromConfig(outCacheKey);
            }
            return;

        }
        StringDecoder.decode("");

        AdWorker aw = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();

        if (aw != null) {
            // A non-null value means the worker's own cache slot still holds a loader, so this
            // branch preloads nothing.
            AdLoader value = AdCachePool.getEventTracker().getAdLoader(aw.getNormalCacheKey());
            StringDecoder.decode("");
            if (value == null) {
                // The parent group is preloaded (with true) only when neither the normal key nor
                // the share-pool key is found in the pool config.
                if (!((AdLoaderCache) AdCachePool.getPoolConfig())
                        .containsWorkerKey(aw.getNormalCacheKey(), aw.getAdCodeSharePoolCacheKey())) {
                    StringDecoder.decode("");
                    AdPreloader.getInstance().loadCached(parentAdLoaderStratifyGroup, true);
                    for (int i = 0; i < 10; i++) {
                    }
                } else {
                    StringDecoder.decode("");
                }

                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    boolean hasCache = ((AdLoaderCache) AdCachePool.getPoolConfig())
                            .hasCachedAd(aw.getAdCodeSharePoolCacheKey());
                    StringDecoder.decode("");
                    if (!hasCache) {
                        StringDecoder.decode("");
                        isCache();
                        // Only a cached loader with a quote count above 1 preloads here. It
                        // prefers the target worker's group and returns, which skips the
                        // auto-bidding fill.
                        if (isCache()) {
                            if (cacheQuoteCount > 1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                }
                                if (getTargetWorker() != null) {
                                    AdPreloader.getInstance().loadCached(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                } else {
                                    AdPreloader.getInstance().loadCached(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdPreloader.getInstance().loadCached(parentAdLoaderStratifyGroup, false);
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }

        //使用缓存池代码位拉取
        if (aw != null) {
            StringDecoder.decode("");
            Objects.requireNonNull(AdPreloader.getInstance());
            // Auto-bidding fill: the share-pool loader for this worker is preferred, then the
            // worker's own cache. If neither has one, nothing starts.
            PositionConfigBean configBean = AdCacheStore.loadPositionConfig(aw.getPosition());
            if (configBean != null && configBean.isCacheNotEmptyAutoBidding()) {
                AdLoader adLoader = null;
                AdLoader pooledLoader = ((AdLoaderCache) AdCachePool.getPoolConfig())
                        .getCachedAdLoader(aw.getAdCodeSharePoolCacheKey(), aw.getPosition(), aw.getVAdPosId());
                if (pooledLoader != null) {
                    StringDecoder.decode("");
                    adLoader = pooledLoader;
                } else {
                    StringDecoder.decode("");
                    //去自己的缓存池
                    pooledLoader = AdCachePool.getEventTracker().getAdLoader(aw.getNormalCacheKey());
                    if (pooledLoader == null) {
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                        adLoader = pooledLoader;
                    }
                }
                if (adLoader == null) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                adLoader.getSource().getSourceType();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                adLoader.getEcpm();
                //当前缓存池有广告,需要填充
                AdWorker newWorker = AdWorker.newCacheAdWorker(aw);
                // The record carries the pooled loader's position, source type, ECPM, priority and
                // cache time; a cache worker made from aw loads with it.
                AdRecord statsRecord = new AdRecord();
                statsRecord.setSceneId(adLoader.getPositionId());
                statsRecord.setSceneTitle(adLoader.getSource().getSourceType());
                statsRecord.setPrice(adLoader.getEcpm());
                statsRecord.setPosId(adLoader.getStatisticsAdBean().getPriority());
                statsRecord.setTimestamp(adLoader.getCacheTime());
                newWorker.loadFillHighEcpm(statsRecord);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    private void doVideoAdStatistics(String action) {

        // Sends a video event with the action and the transparent statistics. Exceptions are
        // printed and swallowed, so a reporting error does not spread into the SDK callback.
        AdSource adSdk = getSource();
        if (adSdk != null) {
            try {
                HashMap<String, Object> extra = new HashMap<>();
                extra.put(StringDecoder.decode(""), action);
                if (getTransparentStatistics() != null) {
                    extra.putAll(getTransparentStatistics());
                }
                StatisticsManager.getInstance(application).reportAdEvent(sceneAdId, adSdk.getSourceType(), positionId, adStyle, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void doAdLoadStatistics() {
        // 200 with an empty message is the success form of the source-request report; a fill event
        // goes out as well.
        if (getSource() != null) {
            AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, 200, "");
            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, positionId,
                    UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    protected void doAdClickStatistics(SceneAdRequest sceneRequest) {

        // Uses this loader's position and source type.
        doAdClickStatistics(
                sceneRequest,
                positionId,
                getSource().getSourceType());
    }

    /**
     * With a source, the request statistics are sent first. The detailed click report goes out
     * only with a target worker, then the click event with the native title when there is one.
     * Exceptions are printed and swallowed.
     */
    protected void doAdClickStatistics(SceneAdRequest sceneRequest, String positionId, String adPlatform) {

        AdSource adSdk = getSource();
        if (adSdk == null) {
            return;
        }

        try {
            StatisticsManager.getInstance(application).reportAdRequest(sceneRequest, adPlatform, positionId, adStyle,
                    getExtraStatistics(), getTransparentStatistics());
            // 广告点击上报
            if (mTargetWorker != null) {
                StatisticsAdBean oo = getStatisticsAdBean();
                oo.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                oo.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            }
            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, this.positionId,
                    UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice,
                    nativeAdData != null ? nativeAdData.getTitle() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void doAdShowStatistics(SceneAdRequest sceneRequest) {

        doAdShowStatistics(
                sceneRequest,
                positionId,
                getSource().getSourceType());
    }

    /**
     * Sends the scene request, then the impression report when a target worker exists, then the
     * show event. SdkBootstrap.onAdShowed comes last, and it is skipped if an earlier step throws.
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String adSourceType) {
        AdSource adSdk = getSource();
        if (adSdk == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application).reportSceneAdRequest(sceneAdRequest, adSourceType, positionId,
                    adStyle, getExtraStatistics(), getTransparentStatistics());
            // 广告展示上报
            if (mTargetWorker != null) {
                String name = StringDecoder.decode(mTargetWorker.isCacheMode() ? "" : "");
                int css = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(name);
                mStatisticsAdBean.setImpressionOrder(css);
                AdWorker targetWroker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, targetWroker.getAdPrepareGetStatisticsBean(), 200, "");
            }
            StatisticsManager.getInstance(application).reportUroiAd(mCsjCallbackId, this.positionId,
                    UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice,
                    nativeAdData != null ? nativeAdData.getTitle() : null);
            SdkBootstrap.onAdShowed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Map<String, Object> getTransparentStatistics() {

        // Fields common to events: SDK version name and code, the one-based index, the live ECPM
        // or else the configured one (left out when both are null), the source session id, the
        // position type and the source type when it can be resolved.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        extra.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            extra.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            extra.put(StringDecoder.decode(""), thirdEcpm);
        }
        extra.put(StringDecoder.decode(""), mSessionId);
        extra.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType sourceType = getAdSourceTypeSafe();
        if (sourceType != null) {
            extra.put(StringDecoder.decode(""), sourceType.getType());
        }
        return extra;
    }

    protected Map<String, Object> getExtraStatistics() {

        // Adds app flag and title only when native data exists, plus one fixed entry.
        HashMap<String, Object> extra = new HashMap<>();
        if (nativeAdData != null) {
            extra.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extra.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extra;
    }

    public void setNeedRecordShowCount(boolean need) {
        // Read by the proxy's onAdShowed to decide whether the counter for recordShowCountKey goes
        // up.
        needRecordShowCount = need;


    }

    public String getRecordShowCountKey() {

        return recordShowCountKey;
    }


    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        // True once show() has taken its one-time path.
        return hasTransferShow;
    }
}

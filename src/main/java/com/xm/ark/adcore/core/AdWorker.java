/*
 * Drives the load, cache and show cycle of one ad position. The constructor resolves the position
 * id, and each public load entry point sets a bit-flag load mode before calling loadAd. loadAd
 * checks SDK state, the global config and the cache pools, then either reuses a cached loader or
 * asks PositionConfigController for the position config. ConfigCallback takes that result, builds
 * the loader group chain and arms a main-thread timeout. The wrapped listener from setAdListener
 * clears the loading state on each load or failure result, and per-session statistics in a
 * concurrent map feed uploadAdUnitRequestEvent. adLoaderStratifyGroup, loadMode, cacheKey,
 * isLoading and hasDealCallBack are shared across these paths and change on each load attempt.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.PositionConfigController;
import com.xm.ark.adcore.ad.data.EcpmInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdBiddingController;
import com.xm.ark.adcore.ad.loader.AdLoadRequest;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderSelector;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPositionLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.CacheOperateBootstrap;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdSharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.CacheInitializer;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdUnitStatistics;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.StringHelper;

/**
 * One instance serves one ad position and may be loaded again; every load entry point resets
 * loadMode, and the loader group is replaced by build or by a cached loader, so state from the
 * previous attempt is overwritten rather than merged.
 */
public class AdWorker {

    @Deprecated
    public static final String AD_LOG_TAG = StringDecoder.decode("");

    /**
     * Nulled by destroy; newCacheAdWorker falls back to the application context when it finds this
     * null.
     */
    private Context mContext;
    /**
     * Resolved once in the constructor: it is either the position mapped from the request's
     * product id or, with no mapping, the request's id itself.
     */
    private final String adPositionID;
    /**
     * Dispatcher for this position. It holds the per-load session, prepare statistics and start
     * uptimes, and loadAd resets it before each new attempt.
     */
    final AdLoadDispatcher mShowHelper;
    /**
     * Null whenever AdConfig has no mapping for the request's id; in that case the id is used as
     * the position id instead.
     */
    private final String adProductID;
    /**
     * Taken from the position config. When non-empty it replaces the position id as the normal
     * cache key and makes normal loads register with AdWorkerQueue under this id.
     */
    private String vAdPosId;
    /* 是否已回调加载结果 */
    private boolean hasDealCallBack;
    /* 是否已回调广告关闭 */
    private boolean hasDealOnAdClosed;
    /**
     * Bound to the main looper so maxWaitingTimeTrigger runs on the UI thread; every message is
     * removed before a new timeout is posted and again when a load result arrives.
     */
    private final Handler maxWaitingTimeTriggerHandler;
    /**
     * Set when a cached loader is used for this worker, and also set on the worker that originally
     * produced a cached loader.
     */
    private boolean isCacheMode;
    /**
     * Written from the listener wrapper when a failure message matches a fixed text; volatile so
     * readers on other threads see the update.
     */
    private volatile boolean isAllAdFailed;
    /**
     * Head of a chain of groups linked through getParentGroup; build replaces it with a fresh
     * chain and the cache paths replace it with a one-loader group.
     */
    private AdLoaderGroup adLoaderStratifyGroup;
    private AdEventListener listener;
    private String adPositionTypeName;

    /**
     * Flipped once by destroy. ConfigCallback, loadAd and doShow check it and stop work for a
     * destroyed worker.
     */
    private final AtomicBoolean mIsDestroy = new AtomicBoolean();

    /**
     * Each mode is a distinct power of two so several can be OR-ed into loadMode; the load entry
     * points and hasLoadMode use the matching literal values 1 to 512 rather than these names.
     */
    private static final int LOAD_MODE_NORMAL = 1; // 正常的流程请求，无缓存
    private static final int LOAD_MODE_PUSH_CACHE_MODE = 2; // 主动放入缓存池
    private static final int LOAD_MODE_FILL_HIGH_ECPM = 4; // 竞价加载模式
    /**
     * Set by loadVAdPosIdRequest, which also supplies the host loader that this mode reuses.
     */
    private static final int LOAD_VAD_POS_ID_REQUEST = 8;
    /**
     * The only mode added without a reset, through setLoadVAdPosIdHostRequest, so it combines with
     * whatever mode is already set.
     */
    private static final int LOAD_MODE_VAD_POS_ID_HOST_REQUEST = 16;
    private static final int LOAD_MODE_FILL_VAD_POS_ID_CACHE = 32; //虚拟广告位缓存池
    private static final int LOAD_MODE_FILL_HIGH_ECPM_POOL = 64;       // 竞价加载模式
    private static final int LOAD_MODE_PUSH_CACHE_SAFE_MODE = 128; // 主动放入缓存安全模式,缓存池有广告，直接回调加载成功，无对应的缓存广告，走正常请求流程
    private static final int LOAD_MODE_START_PRE_LOAD_MODE = 256; // 启动预加载模式，对预加载的处理
    private static final int LOAD_MODE_PRELOAD_AFTER_IMPRESSION_MODE = 512; // 曝光后自动预加载模式
    /**
     * Bit set of the modes above. For example, loadPushCacheSafe sets 2 and 128, giving 130, which
     * getLoadMode reports as "10000010".
     */
    private int loadMode = 0; // 加载模式

    /**
     * 容器标记，用于缓存使用
     */
    protected String cacheKey;
    /**
     * 数据上报中使用
     */
    private final Map<String, AdUnitStatistics> sessionIdAdUnitRequestBean = new ConcurrentHashMap<>();
    /**
     * Supplied by loadFillHighEcpmPool. startFillHighEcpmPoolMode feeds it to ConfigCallback as if
     * it were a fetched position config, and reports a failure when it is null.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem;
    /**
     * Passed on to loader selection in build and reused by newCacheAdWorker; updateAdPath changes
     * its path in place.
     */
    private SceneAdRequest mSceneAdRequest;

    /**
     * Same as the full constructor with no params and no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    /**
     * Same as the full constructor with no listener.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    /**
     * Instance fields with initializers, including listeners, are set before this body runs, so
     * setAdListener can already hand the shared listener list to the wrapper.
     */
    public AdWorker(Context mContext, @NonNull SceneAdRequest mSceneAdRequest, AdWorkerParams params, IAdListener listener) {
        this.mContext = mContext;
        this.maxWaitingTimeTriggerHandler = new Handler(Looper.getMainLooper());
        // With a mapping, for example request id "P1" mapped to position "1001", the product id is
        // kept and the position becomes "1001"; without one the product id is null and "P1" is the
        // position.
        if (AdConfig.getInstance().hasPositionMapping(mSceneAdRequest.getAdProductId())) {
            this.adProductID = mSceneAdRequest.getAdProductId();
            this.adPositionID = AdConfig.getInstance().getPositionIdByProductId(adProductID);
        } else {
            this.adProductID = null;
            this.adPositionID = mSceneAdRequest.getAdProductId();
        }
        this.params = params;
        // Wraps the caller's listener even when it is null, so this.listener is non-null after
        // construction.
        this.setAdListener(listener);
        this.mSceneAdRequest = mSceneAdRequest;
        // Log tag built as a fixed prefix plus the resolved position id.
        this.adWorkerLog = StringDecoder.decode("") + this.adPositionID;
        isLoading = new AtomicBoolean(false);
        // The dispatcher is created after the position id is resolved because it is keyed by that
        // id.
        mShowHelper = new AdLoadDispatcher(adPositionID);
        isAllAdFailed = false;
    }

    /**
     * Guards the normal-mode load against re-entry. loadAd sets it by compareAndSet, and
     * setIsHasLoad or maxWaitingTimeTrigger clear it; trackMGet reads it to detect a show request
     * made during loading.
     */
    private final AtomicBoolean isLoading;
    private int adPositionType;
    /**
     * Record of the cached ad to beat in fill-high-ecpm mode. getLowestEcmp returns its price, and
     * uploadAdUnitRequestEvent reads its fields when a loader succeeds in that mode.
     */
    private AdRecord fillHighEcpmCacheAdLoader;
    /**
     * Copy-on-write so listeners can be added while the wrapper iterates over them; the same list
     * object is shared with every wrapper created by setAdListener.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();

    private long mStartLoadTime;

    /**
     * 开始加载的时间戳，用于计算配置请求耗时
     */
    private long mStartLoadTimeStamp;

    /**
     * Returns the loader with the higher ecpm and ignores a null side; on equal ecpm the first
     * argument wins. Nesting calls as compare(compare(a, b), c) therefore gives a the priority on
     * ties, then b. For example, with a at 8.0, b at 8.0 and c at 7.5, a is returned.
     */
    private AdLoader compare(AdLoader first, AdLoader second) {
        if (second == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return first;
        } else if (first == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return second;
        } else if (first.getEcpm() >= second.getEcpm()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return first;
        } else {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return second;
        }
    }

    /**
     * Notifies the wrapper first, which records hasDealOnAdClosed for build, then destroys the
     * currently best loader, if there is one.
     */
    public void close() {
        if (this.listener != null) {
            this.listener.onAdClosed();
        }

        AdLoader succeedLoader = this.getSucceedLoader();
        if (succeedLoader != null) {
            this.destroyAdLoader(succeedLoader);
        }

        for (int i = 0; i < 10; ++i) {
            ;
        }
    }

    /**
     * Null loaders are ignored; otherwise the loader's own destroy releases it.
     */
    private void destroyAdLoader(AdLoader loader) {
        if (loader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        } else {
            loader.getParentAdLoaderStratifyGroup();
            loader.destroy();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }
    }

    /**
     * All work runs through ThreadUtils on the UI thread. The destroy flag is set before anything
     * else so that config callbacks and loadAd that run later stop early.
     */
    public void destroy() {
        ThreadUtils.runInUIThread(() -> {
            String adPositionUniqueIdentifier = this + StringDecoder.decode("");
            this.mIsDestroy.set(true);
            if (this.listener != null) {
                this.listener.notifyDestroyed(null);
            }

            // The best loader is destroyed only when AdWorkerQueue reports a load is still needed
            // for this worker and the loader has already transferred its show; otherwise it is
            // kept, which leaves the wrapper's onAdLoaded free to move an unshown loader into a
            // cache pool.
            AdLoader succeedLoader = this.getSucceedLoader();
            if (succeedLoader != null) {
                if (!AdWorkerQueue.getInstance().isLoadNeeded(this)) {
                    String message = this + StringDecoder.decode("");
                } else if (succeedLoader.isHasTransferShow()) {
                    String message = this + StringDecoder.decode("") + succeedLoader;
                    this.destroyAdLoader(succeedLoader);
                }
            }

            // Context and params are cleared last; later paths that read them, such as
            // newCacheAdWorker, fall back or skip their use when they are null.
            this.mContext = null;
            this.params = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }, false);

        for (int i = 0; i < 10; ++i) {
            ;
        }
    }

    /**
     * Returns the wrapper built by setAdListener, not the listener passed in by the caller.
     */
    public IAdListener2 getADListener() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return this.listener;
    }

    /**
     * Lazily creates the worker's own cache store once. The pool type depends on whether the
     * fill-high-ecpm-pool bit is set at the first call, and a later mode change does not swap it.
     */
    public ICacheOperate getAdCachePool() {
        if (this.adCachePool != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this.adCachePool;
        } else {
            if (isFillHighEcpmPoolMode()) {
                // The high-ecpm variant is keyed by a string derived from cacheKey; the
                // shared-pool variant uses cacheKey directly.
                this.adCachePool = new AdLoaderCache2(StringHelper.appendEncodedString("", new StringBuilder(), this.cacheKey));
            } else {
                this.adCachePool = new AdSharePoolCache(this.cacheKey);
            }

            ICacheOperate cachePool = this.adCachePool;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return cachePool;
        }
    }

    /**
     * The position type as a decimal string, for example type 3 gives "3". getHighEcpmPoolCacheKey
     * builds the same string, but each value indexes a different pool.
     */
    public String getAdCodeSharePoolCacheKey() {
        String key = String.valueOf(this.adPositionType);
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return key;
    }

    /**
     * Null until a loader group has a best loader.
     */
    public EcpmInfo getAdInfo() {
        AdLoader succeedLoader = this.getSucceedLoader();
        if (succeedLoader != null) {
            EcpmInfo adInfo = succeedLoader.getAdInfo();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return adInfo;
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }
    }

    public AdLoaderGroup getAdLoaderStratifyGroup() {
        AdLoaderGroup group = this.adLoaderStratifyGroup;
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return group;
    }

    /**
     * Counts the groups in the parent chain, unwrapping a bidding controller to its bidding source
     * first. For example, source group A with parent B and no further parent gives 2.
     * ConfigCallback multiplies the group start time by this count to get the timeout.
     */
    public int getAdLoaderStratifyGroupCount() {
        AdLoaderGroup group = this.adLoaderStratifyGroup;
        if (group instanceof AdBiddingController) {
            group = ((AdBiddingController) group).getBiddingSource();
        }

        int count;
        for (count = 0; group != null; ++count) {
            group = group.getParentGroup();
        }

        for (int i = 0; i < 10; ++i) {
            ;
        }
        return count;
    }

    public int getAdPositionType() {
        int positionType = this.adPositionType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return positionType;
    }

    public AdPrepareStatistics getAdPrepareGetStatisticsBean() {
        AdPrepareStatistics prepareStatistics = this.mShowHelper.getStatisticsBean();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return prepareStatistics;
    }

    /**
     * Null when no best loader exists.
     */
    public AdSource getAdSource() {
        AdLoader succeedLoader = this.getSucceedLoader();
        AdSource source;
        if (succeedLoader != null) {
            source = succeedLoader.getSource();
        } else {
            source = null;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return source;
    }

    public String getAdWorkerLog() {
        String log = this.adWorkerLog;
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return log;
    }

    /**
     * Null when no high-ecpm pool item has been supplied; otherwise the item's bid limit, which
     * may itself be null.
     */
    public Double getBidLimitEcpmWhenFillHighEcpmPoolMode() {
        Double bidLimitEcpm;
        if (this.highEcpmPositionConfigItem == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            bidLimitEcpm = null;
        } else {
            Double limit = this.highEcpmPositionConfigItem.bidLimitEcpm;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            bidLimitEcpm = limit;
        }

        return bidLimitEcpm;
    }

    /**
     * Reads through the worker's own cache store, creating it on first use.
     */
    public AdLoader getCache(String key, String positionId, int index) {
        AdLoader loader = this.getAdCachePool().getLoader(key, positionId, index);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    public String getCacheKey() {
        String key = this.cacheKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return key;
    }

    /**
     * Start uptime that the dispatcher recorded for the given session.
     */
    public long getCallShowTime(String sessionId) {
        long startUptime = this.mShowHelper.getStartUptime(sessionId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return startUptime;
    }

    /**
     * Get-or-create per session id. A new entry is seeded with the position's limit from AdConfig
     * and stored, so every later call for that session sees the same object and its counters.
     */
    AdUnitStatistics getCurrentAdWorkerStatisticsAdBean(String sessionId) {
        AdUnitStatistics adUnitStatistics;
        if (this.sessionIdAdUnitRequestBean.containsKey(sessionId)) {
            adUnitStatistics = this.sessionIdAdUnitRequestBean.get(sessionId);
        } else {
            adUnitStatistics = new AdUnitStatistics();
            adUnitStatistics.setPositionLimit(AdConfig.getInstance().getPositionLimit(this.adPositionID));
            this.sessionIdAdUnitRequestBean.put(sessionId, adUnitStatistics);
        }

        for (int i = 0; i < 10; ++i) {
            ;
        }
        return adUnitStatistics;
    }

    /**
     * Created empty on demand; content is added only by appendDebugMessage in debug mode.
     */
    public String getDebugMessage() {
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }

        String debugMessageString = debugMessage.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return debugMessageString;
    }

    /**
     * Same value as the share-pool key, used to address the high-ecpm pool.
     */
    public String getHighEcpmPoolCacheKey() {
        String key = String.valueOf(this.adPositionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return key;
    }

    /**
     * Binary form of loadMode for statistics. For example, 512 + 32 = 544 is reported as
     * "1000100000".
     */
    public String getLoadMode() {
        String mode = Integer.toBinaryString(this.loadMode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return mode;
    }

    /**
     * Null unless loadFillHighEcpm supplied a record.
     */
    public Double getLowestEcmp() {
        if (this.fillHighEcpmCacheAdLoader == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        Double price = this.fillHighEcpmCacheAdLoader.getPrice();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return price;
    }

    /**
     * Prefers the virtual position id when it is set. For example, vAdPosId "v9" with position
     * "1001" gives "v9", and an empty vAdPosId gives "1001".
     */
    public String getNormalCacheKey() {
        String adPositionId;
        if (TextUtils.isEmpty(this.vAdPosId)) {
            adPositionId = this.adPositionID;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            adPositionId = this.vAdPosId;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return adPositionId;
    }

    public AdWorkerParams getParams() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return this.params;
    }

    public String getPosition() {
        String positionId = this.adPositionID;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return positionId;
    }

    /**
     * Null before any group exists; otherwise the head group decides which loader is best.
     */
    public AdLoader getSucceedLoader() {
        AdLoader adLoader = null;
        if (this.adLoaderStratifyGroup != null) {
            adLoader = this.adLoaderStratifyGroup.getBestLoader();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    /**
     * Like the other per-session accessors, this creates the session entry when it is missing, so
     * reading never returns null.
     */
    public int getUnitRequestNum(String sessionId) {
        int unitRequestNum = this.getCurrentAdWorkerStatisticsAdBean(sessionId).getUnitRequestNum();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return unitRequestNum;
    }

    public String getUnitRequestType(String sessionId) {
        String unitRequestType = this.getCurrentAdWorkerStatisticsAdBean(sessionId).getUnitRequestType();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return unitRequestType;
    }

    public String getVAdPosId() {
        String id = this.vAdPosId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return id;
    }

    public boolean hasUploadUnit(String sessionId) {
        boolean uploaded = this.getCurrentAdWorkerStatisticsAdBean(sessionId).isUnitUploaded();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return uploaded;
    }

    /**
     * Tests the same bit 4 as isFillHighEcpmMode.
     */
    public boolean isCacheHighEcpmMode() {
        boolean result = this.hasLoadMode(4);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public boolean isCacheMode() {
        boolean result = this.isCacheMode;
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return result;
    }

    public boolean isDestroy() {
        boolean result = this.mIsDestroy.get();
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return result;
    }

    public boolean isFillHighEcpmMode() {
        boolean result = this.hasLoadMode(4);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    public boolean isFillHighEcpmPoolMode() {
        boolean result = this.hasLoadMode(64);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public boolean isFillVAdPosIdCacheMode() {
        boolean result = this.hasLoadMode(32);
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return result;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        boolean result = this.hasLoadMode(16);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Bit 1 is set only by load(), so every other entry point runs as non-normal mode.
     */
    public boolean isNormalMode() {
        boolean result = this.hasLoadMode(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return result;
    }

    public boolean isPositionIsSourceRequestUpload(String sessionId) {
        boolean uploaded = this.getCurrentAdWorkerStatisticsAdBean(sessionId).isSourceRequestUploaded();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return uploaded;
    }

    public boolean isPreloadAfterImpressionMode() {
        //是否是曝光后预加载模式
        boolean result = this.hasLoadMode(512);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isPushCacheMode() {
        boolean result = this.hasLoadMode(2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return result;
    }

    public boolean isPushCacheSafeMode() {
        boolean result = this.hasLoadMode(128);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * False before any group exists; otherwise the head group's own availability check decides.
     */
    @Keep
    public boolean isReady() {
        boolean ready;
        if (this.adLoaderStratifyGroup != null) {
            boolean available = this.adLoaderStratifyGroup.isAvailable();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            ready = available;
        } else {
            ready = false;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        return ready;
    }

    public boolean isStartPreLoadMode() {
        boolean result = this.hasLoadMode(256);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return result;
    }

    /**
     * Compares by identity with the loader fetched from the head group, which may differ from the
     * getBestLoader result that getSucceedLoader uses.
     */
    public boolean isSuccessLoader(AdLoader loader) {
        boolean result;
        if (this.adLoaderStratifyGroup != null) {
            AdLoader currentLoader = this.adLoaderStratifyGroup.fetchLoader(false);
            result = currentLoader != null && currentLoader == loader;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            result = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        return result;
    }

    /**
     * True only when a best loader exists and it reports native render support.
     */
    public boolean isSupportNativeRender() {
        boolean supported;
        if (this.getSucceedLoader() != null && this.getSucceedLoader().isSupportNativeRender()) {
            supported = true;
        } else {
            supported = false;
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return supported;
    }

    public boolean isVAdPosIdRequestMode() {
        boolean result = this.hasLoadMode(8);
        for (int i = 0; i < 10; ++i) {
            ;
        }
        return result;
    }

    /**
     * Clears every other mode bit, so a normal load never inherits cache or fill flags from an
     * earlier call.
     */
    public void load() {
        String loadLog = this + StringDecoder.decode("");
        this.resetLoadMode();
        this.addLoadMode(1);
        this.loadAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Runs in a fixed order: SDK and destroy checks, global config, the closed-position list, the
     * mode-specific cache shortcuts, and finally a remote position-config request whose result
     * reaches ConfigCallback.
     */
    private void loadAd() {
        boolean isSdkInitialized = SdkBootstrap.isSdkInitialized();
        // The failure goes through the wrapper, so setIsHasLoad also runs and clears the loading
        // state.
        if (!isSdkInitialized) {
            if (this.listener != null) {
                this.listener.onAdFailed(StringDecoder.decode(""));
            }

            for (int i = 0; i < 10; ++i) {
                ;
            }

        } else if (this.isDestroy()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        } else {
            boolean isAdEnabled = AdConfig.getInstance().isAdEnabled();
            boolean isExpired = AdCacheStore.isGlobalConfigExpired();
            // When ads are disabled or the stored global config has expired, a config reload is
            // started if none is loaded yet; the load still continues with whatever config is
            // stored.
            if (!isAdEnabled || isExpired) {
                if (!isAdEnabled) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                if (!AdConfig.getInstance().isConfigLoaded()) {
                    AdConfig.getInstance().loadConfig();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            // A missing stored global config leaves the list null, which counts as no position
            // closed.
            GlobalConfigBean configBean = AdCacheStore.loadGlobalConfig();
            List<String> closePositionList = null;
            if (configBean != null) {
                closePositionList = configBean.closePositionList;
            }
            StringDecoder.decode("");

            GlobalConfigBean.listToString(closePositionList);
            //关闭广告位
            if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(this.adPositionID)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (this.listener != null) {
                    this.listener.onAdFailed(StringDecoder.decode(""));
                }

                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            } else {
                // Resetting the dispatcher before branching gives each attempt fresh tracking
                // state.
                this.mShowHelper.reset();
                // 填充高价广告池模式，在后台线程中开始
                if (this.isFillHighEcpmPoolMode()) {
                    CommonCachedExecutors.getInstance().execute(() -> {
                        this.startFillHighEcpmPoolMode();
                    });
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }

                } else {
                    // Recorded so build can report how long obtaining the config took.
                    this.mStartLoadTimeStamp = SystemClock.uptimeMillis();
                    // The locally stored config may be null; each branch below tests it before
                    // use.
                    PositionConfigBean positionConfigBean = AdCacheStore.loadPositionConfig(this.adPositionID);
                    String sessionId = AdStatisticsReporter.generateSessionId();
                    // Only normal mode reports the config event, applies the stored config early,
                    // joins the AdWorkerQueue, guards against re-entry and tries the caches before
                    // the remote request.
                    if (this.isNormalMode()) {
                        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                        statisticsAdBean.setAdPosId(this.adPositionID);
                        statisticsAdBean.setSessionId(sessionId);
                        AdStatisticsReporter.reportAdConfig(statisticsAdBean);
                        if (positionConfigBean != null) {
                            this.vAdPosId = positionConfigBean.getVAdPosId();
                            this.adPositionType = positionConfigBean.getAdPositionType();
                            this.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                            this.mShowHelper.setPositionConfig(positionConfigBean, sessionId);
                            this.cacheKey = this.getNormalCacheKey();
                            if (!TextUtils.isEmpty(this.vAdPosId)) {
                                // When the queue accepts this worker under its virtual id, loadAd
                                // returns without starting a load or calling the listener itself.
                                boolean added = AdWorkerQueue.getInstance().addWorker(this.vAdPosId, this);
                                if (added) {
                                    StringDecoder.decode("");
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }

                                    return;
                                }

                                StringDecoder.decode("");
                            }
                        }

                        // A second normal load while one is in flight returns without a callback;
                        // the flag clears on a load result or when the timeout fires.
                        if (!this.isLoading.compareAndSet(false, true)) {
                            StringDecoder.decode("");
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                            return;
                        }

                        // If the previous group still has a usable loader whose ad has not been
                        // shown, the result is reported as loaded again instead of loading a new
                        // one.
                        if (!this.allAdLoaderLoadError()) {
                            AdLoader adLoader = this.getSucceedLoader();
                            if (adLoader != null && !adLoader.isHasTransferShow()) {
                                StringDecoder.decode("");
                                if (this.listener != null) {
                                    this.listener.onAdLoaded();
                                }

                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }

                                return;
                            }
                        }

                        String adScene = null;
                        if (this.getParams() != null) {
                            adScene = this.getParams().getAdScene();
                        }
                        // Tracking begins only after the shortcuts above, so a reused or queued
                        // load is not counted as a new request.
                        this.mShowHelper.beginTracking(adScene);
                        if (positionConfigBean != null) {
                            this.vAdPosId = positionConfigBean.getVAdPosId();
                            this.adPositionType = positionConfigBean.getAdPositionType();
                            this.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                            // On a cache hit a one-loader group is built from the cached ad, and
                            // the position config is still requested with no listener, only to
                            // refresh the stored copy.
                            AdLoader cacheAdLoader = this.judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                            if (cacheAdLoader != null) {
                                this.loadCacheAdLoader(positionConfigBean, cacheAdLoader, sessionId);
                                PositionConfigController positionConfigController = PositionConfigController.getInstance(this.mContext);
                                positionConfigController.requestPositionConfig(this.adProductID, this.adPositionID, sessionId, (AdConfigListener) null);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }

                                return;
                            }
                        }
                    }

                    // Virtual-id request mode reuses the loader already won by the host worker;
                    // with no host loader this branch ends without a request or callback.
                    if (this.isVAdPosIdRequestMode() && positionConfigBean != null) {
                        this.vAdPosId = positionConfigBean.getVAdPosId();
                        this.adPositionType = positionConfigBean.getAdPositionType();
                        this.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                        this.cacheKey = this.getNormalCacheKey();
                        AdLoader hostSucceedLoader = this.vAdPosIdHostSucceedLoader;
                        if (hostSucceedLoader != null) {
                            this.loadVAdPosIdHostSucceedLoader(positionConfigBean, hostSucceedLoader);
                            StringDecoder.decode("");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    } else {
                        // Safe push-cache mode only peeks at the normal pool. When an ad is
                        // already cached under the normal key it reports loaded and leaves that ad
                        // in the pool.
                        if (this.isPushCacheSafeMode() && positionConfigBean != null) {
                            this.vAdPosId = positionConfigBean.getVAdPosId();
                            String adCacheKey = this.getNormalCacheKey();
                            AdLoader cachedLoader = AdCachePool.getEventTracker().getAdLoader(adCacheKey);
                            if (cachedLoader != null) {
                                StringDecoder.decode("");
                                if (this.listener != null) {
                                    this.listener.onAdLoaded();
                                }

                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }

                                return;
                            }
                        }

                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        //获取统计单位对象
                        AdUnitStatistics unitStatistics = this.getCurrentAdWorkerStatisticsAdBean(sessionId);
                        // The start uptime is later subtracted in uploadAdUnitRequestEvent to
                        // compute the request duration.
                        unitStatistics.setStartUptime(SystemClock.uptimeMillis());
                        PositionConfigController positionConfigController = PositionConfigController.getInstance(this.mContext);
                        // Non-normal modes reach this request without the isLoading guard, so
                        // overlapping calls in those modes each send a request.
                        ConfigCallback configCallback = new AdWorker.ConfigCallback(this, sessionId);
                        positionConfigController.requestPositionConfig(this.adProductID, this.adPositionID, sessionId, configCallback);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
            }
        }
    }


    /**
     * Carries the worker and the session id through the asynchronous config request. Both
     * callbacks do nothing for a null or destroyed worker, and startFillHighEcpmPoolMode calls
     * them directly with a supplied item.
     */
    private static class ConfigCallback implements AdConfigListener {
        private final String sessionId;
        private final AdWorker worker;

        public ConfigCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        @Override
        public void onConfigFailed(int code, String message) {
            if (this.worker != null && !this.worker.isDestroy()) {
                long requestTime = this.worker.getCurrentAdWorkerStatisticsAdBean(this.sessionId).getRequestTime();
                // Code -2 only changes the log text; the report below is the same for every
                // failure code.
                if (code == -2) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }

                SystemClock.uptimeMillis();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StatisticsAdBean adBean = new StatisticsAdBean();
                adBean.setTargetAdWorkerHashCode(this.worker.hashCode());
                adBean.setSessionId(this.sessionId);
                adBean.setAdPosId(this.worker.adPositionID);
                /*设置请求的开始时间和结束时间*/
                adBean.setStartRequestTime(requestTime);
                // In fill-high-ecpm-pool mode the config was fetched before this worker was
                // created, so the finish time supplied with loadFillHighEcpmPool is used instead
                // of now.
                if (this.worker.isFillHighEcpmPoolMode()) {
                    adBean.setFinishRequestTime(this.worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                } else {
                    adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                // Fill-high-ecpm is checked before fill-high-ecpm-pool, so if both bits were set
                // the first one decides the strategy type.
                if (this.worker.isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (this.worker.isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else {
                    adBean.setStgType(StringDecoder.decode(""));
                }

                adBean.setConfigResultCode(code);
                adBean.setConfigResultMessage(message);
                adBean.setLoadMode(this.worker.getLoadMode());
                if (this.worker.params != null) {
                    adBean.setEventDataJsonObject(this.worker.params.getEventDataJsonObject());
                }

                AdStatisticsReporter.reportStrategyLoad(adBean);
                // Reported as a code-3 event for this position, with the failure message as its
                // detail.
                StatisticsManager.getInstance(this.worker.mContext).reportWithCode(3, this.worker.adPositionID, "", "", message);
                // The debug note and the listener call run on the UI thread; the wrapper then
                // clears the loading state.
                ThreadUtils.runInUIThread(() -> {
                    this.worker.appendDebugMessage(message);
                    if (this.worker.listener != null) {
                        this.worker.listener.onAdFailed(message);
                    }

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                });
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            } else {
                for (int i = 0; i < 10; ++i) {
                    ;
                }
            }
        }

        @Override
        public void onConfigLoaded(PositionConfigBean positionConfigBean) {
            if (this.worker != null && !this.worker.isDestroy()) {
                this.worker.vAdPosId = positionConfigBean.getVAdPosId();
                this.worker.adPositionType = positionConfigBean.getAdPositionType();
                this.worker.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                this.worker.mShowHelper.setPositionConfig(positionConfigBean, this.sessionId);
                // In pool mode the cache key is the position type as a string, matching
                // getHighEcpmPoolCacheKey; otherwise it is the normal key from vAdPosId or the
                // position id.
                if (this.worker.isFillHighEcpmPoolMode()) {
                    this.worker.cacheKey = String.valueOf(positionConfigBean.getAdPositionType());
                } else {
                    AdWorker adWorker = this.worker;
                    adWorker.cacheKey = adWorker.getNormalCacheKey();
                }

                // Normal mode repeats the queue and cache checks because the fetched config can
                // differ from the stored one loadAd used.
                if (this.worker.isNormalMode()) {
                    if (!TextUtils.isEmpty(this.worker.vAdPosId)) {
                        boolean added = AdWorkerQueue.getInstance().addWorker(this.worker.vAdPosId, this.worker);
                        if (added) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }

                            return;
                        }

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    AdLoader cacheAdLoader = this.worker.judgmentCacheAdLoaderFromAdPool(positionConfigBean);
                    if (cacheAdLoader != null) {
                        this.worker.loadCacheAdLoader(positionConfigBean, cacheAdLoader, this.sessionId);
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                        return;
                    }
                }

                // Host-loader reuse happens before the safe-cache check and before any loader
                // group is built.
                if (this.worker.isVAdPosIdRequestMode() && this.worker.vAdPosIdHostSucceedLoader != null) {
                    this.worker.loadVAdPosIdHostSucceedLoader(positionConfigBean, this.worker.vAdPosIdHostSucceedLoader);
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                } else {
                    // Checks the pool under the cache key just set, and reports loaded without
                    // removing the cached ad.
                    if (this.worker.isPushCacheSafeMode()) {
                        AdLoader cachedLoader = AdCachePool.getEventTracker().getAdLoader(this.worker.cacheKey);
                        if (cachedLoader != null) {
                            StringDecoder.decode("");
                            if (this.worker.listener != null) {
                                this.worker.listener.onAdLoaded();
                            }

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                            return;
                        }
                    }

                    int adPositionType = positionConfigBean.getAdPositionType();
                    // Per-type timeout from AdConfig, reported with the strategy as the best
                    // waiting time.
                    int bestWaiting = AdConfig.getInstance().getPositionConfig(adPositionType).overTime;

                    //获取统计单位对象
                    AdUnitStatistics unitStatistics = this.worker.getCurrentAdWorkerStatisticsAdBean(this.sessionId);
                    //读取开始请求的时间
                    long requestTime = unitStatistics.getRequestTime();
                    // An empty config that still has a strategy id is treated as a configured
                    // position with no ads: the load is reported and the listener gets a failure
                    // built from the position name.
                    if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                        StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                        adBean.setTargetAdWorkerHashCode(this.worker.hashCode());

                        AdStatisticsReporter.applyLimitConfig(adBean, positionConfigBean);
                        adBean.setSessionId(this.sessionId);
                        adBean.setAdPosId(this.worker.adPositionID);
                        adBean.setStartRequestTime(SystemClock.uptimeMillis());

                        if (this.worker.isFillHighEcpmMode()) {
                            adBean.setStgType(StringDecoder.decode(""));
                        } else if (this.worker.isFillHighEcpmPoolMode()) {
                            adBean.setStgType(StringDecoder.decode(""));
                        } else if (positionConfigBean.isCache()) {
                            adBean.setStgType(StringDecoder.decode(""));
                        } else {
                            adBean.setStgType(StringDecoder.decode(""));
                        }

                        adBean.setUseLocalStg(positionConfigBean.isCache());

                        if (this.worker.isFillHighEcpmPoolMode()) {
                            adBean.setFinishRequestTime(this.worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                        } else {
                            adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                        }

                        adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                        adBean.setConfigResultCode(0);
                        adBean.setStratifyBestWaiting(bestWaiting);
                        adBean.setLoadMode(this.worker.getLoadMode());
                        if (this.worker.params != null) {
                            adBean.setEventDataJsonObject(this.worker.params.getEventDataJsonObject());
                        }

                        AdStatisticsReporter.reportStrategyLoad(adBean);
                        StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> {
                            this.worker.appendDebugMessage(positionConfigBean.getAdPosName());
                            if (this.worker.listener != null) {
                                this.worker.listener.onAdFailed(positionConfigBean.getAdPosName() + StringDecoder.decode(""));
                            }

                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }

                        });
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    } else {
                        //开始时间
                        long requestStartTime = SystemClock.uptimeMillis();
                        unitStatistics.setRequestTime(requestStartTime);

                        //创建一个数据上报对象
                        StatisticsAdBean adBeanReport = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                        //设置会话id
                        adBeanReport.setSessionId(this.sessionId);
                        //设置广告位id
                        adBeanReport.setAdPosId(this.worker.adPositionID);
                        //设置开始时间，设置到开始请求的时间
                        adBeanReport.setStartRequestTime(requestStartTime);
                        if (this.worker.isFillHighEcpmMode()) {
                            adBeanReport.setStgType(StringDecoder.decode(""));
                        } else if (this.worker.isFillHighEcpmPoolMode()) {
                            adBeanReport.setStgType(StringDecoder.decode(""));
                        } else if (positionConfigBean.isCache()) {
                            adBeanReport.setStgType(StringDecoder.decode(""));
                        } else {
                            adBeanReport.setStgType(StringDecoder.decode(""));
                        }


                        long bestWaitingTime = bestWaiting;
                        /*设置请求的最大等待时间*/
                        adBeanReport.setStratifyBestWaiting(bestWaitingTime);
                        adBeanReport.setUseLocalStg(positionConfigBean.isCache());
                        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfigBean.getAdConfig();
                        // The priority reported is taken from the last configured item.
                        if (adConfig != null && adConfig.size() > 0) {
                            adBeanReport.setPriority(String.valueOf(adConfig.get(adConfig.size() - 1).getPriorityS()));
                        }

                        adBeanReport.setLoadMode(this.worker.getLoadMode());
                        if (this.worker.params != null) {
                            adBeanReport.setEventDataJsonObject(this.worker.params.getEventDataJsonObject());
                        }

                        AdStatisticsReporter.applyLimitConfig(adBeanReport, positionConfigBean);

                        //将上报的数据对象设置到统计
                        unitStatistics.setStatisticsAdBean(adBeanReport);
                        StatisticsAdBean adBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                        AdStatisticsReporter.applyLimitConfig(adBean, positionConfigBean);
                        adBean.setSessionId(this.sessionId);
                        adBean.setTargetAdWorkerHashCode(this.worker.hashCode());
                        adBean.setAdPosId(this.worker.adPositionID);
                        // Uses the request time read before setRequestTime above, while
                        // adBeanReport carries the new uptime.
                        adBean.setStartRequestTime(requestTime);
                        if (this.worker.isFillHighEcpmMode()) {
                            adBean.setStgType(StringDecoder.decode(""));
                        } else if (this.worker.isFillHighEcpmPoolMode()) {
                            adBean.setStgType(StringDecoder.decode(""));
                        } else if (positionConfigBean.isCache()) {
                            adBean.setStgType(StringDecoder.decode(""));
                        } else {
                            adBean.setStgType(StringDecoder.decode(""));
                        }

                        adBean.setUseLocalStg(positionConfigBean.isCache());

                        if (this.worker.isFillHighEcpmPoolMode()) {
                            adBean.setFinishRequestTime(this.worker.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis);
                        } else {
                            adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                        }

                        adBean.setConfigResultCode(0);
                        adBean.setStratifyBestWaiting(bestWaitingTime);
                        adBean.setLoadMode(this.worker.getLoadMode());
                        if (this.worker.params != null) {
                            adBean.setEventDataJsonObject(this.worker.params.getEventDataJsonObject());
                        }

                        AdStatisticsReporter.reportStrategyLoad(adBean);
                        // These notes only accumulate in debug mode because appendDebugMessage
                        // ignores them otherwise.
                        this.worker.appendDebugMessage(StringDecoder.decode("") + this.worker.adProductID);
                        this.worker.appendDebugMessage(StringDecoder.decode("") + this.worker.adPositionID);
                        this.worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getCpAdPosId());
                        this.worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getVAdPosId());
                        this.worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getAdPosName());
                        this.worker.appendDebugMessage(StringDecoder.decode("") + positionConfigBean.getStgId());
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        positionConfigBean.getVAdPosId();
                        // build may leave the group null when the selector returns none, and it
                        // returns without building when the config has no ad list.
                        this.worker.build(this.sessionId, positionConfigBean);
                        // With no group the load fails on the UI thread; in fill-high-ecpm mode
                        // the unit event is uploaded before the failure is reported.
                        if (this.worker.adLoaderStratifyGroup == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            ThreadUtils.runInUIThread(() -> {
                                if (this.worker.isFillHighEcpmMode()) {
                                    StringDecoder.decode("");
                                    this.worker.uploadAdUnitRequestEvent(this.sessionId);
                                }

                                if (this.worker.listener != null) {
                                    AdEventListener eventListener = this.worker.listener;
                                    StringBuilder builder = new StringBuilder();
                                    builder.append(StringDecoder.decode(""));
                                    StringHelper.appendEncodedSecond(builder, this.worker.adProductID, "");
                                    eventListener.onAdFailed(builder.append(this.worker.adPositionID)
                                            .append(StringDecoder.decode(""))
                                            .toString());
                                }

                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }

                            });
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }

                        } else {
                            // The request type is derived from the shape of the new chain before
                            // the group starts loading.
                            this.worker.initUnitRequestType(this.sessionId);
                            StringDecoder.decode("");
                            // Cleared so that a timeout firing before any result can still fail
                            // the pending ads.
                            this.worker.hasDealCallBack = false;
                            this.worker.adLoaderStratifyGroup.refresh();
                            int count = this.worker.getAdLoaderStratifyGroupCount();
                            // Removing every pending message first keeps at most one timeout per
                            // worker.
                            this.worker.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
                            //创建延迟任务
                            Handler handler = this.worker.maxWaitingTimeTriggerHandler;
                            // The timeout scales with the chain length. For example, a group start
                            // time of 3000 ms and 3 groups in the chain give 9000 ms.
                            handler.postDelayed(this.worker::maxWaitingTimeTrigger,
                                    this.worker.adLoaderStratifyGroup.getStartTime() * count);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }

                        }
                    }
                }
            } else {
                for (int i = 0; i < 10; ++i) {
                    ;
                }

            }
        }
    }

    /**
     * Wraps one cached loader into a new single-loader group for this worker and starts it with
     * refresh, marking the dispatcher as loaded first.
     */
    private void loadCacheAdLoader(PositionConfigBean positionConfigBean, AdLoader loader, String sessionId) {
        AdLoadRequest request = new AdLoadRequest();
        request.setAdWorker(this);
        request.setSourceId(this.adPositionID);
        request.setListener(this.listener);
        request.setContext(this.mContext);
        request.setWorkerParams(this.params);
        request.setPositionId(positionConfigBean.getStgId());
        request.setLoadPriority(positionConfigBean.getAdPositionType());
        request.setRequestId(sessionId);
        int positionIndex = loader.getPriorityS();
        // Priority is folded to a two-value index: 0 stays 0 and any other value, for example 5,
        // becomes 1.
        if (positionIndex == 0) {
            positionIndex = 0;
        } else {
            positionIndex = 1;
        }

        request.setPositionIndex(positionIndex);
        // The target worker is the one that originally produced the cached loader; it is marked as
        // cache mode and its statistics are relabeled for reuse.
        AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            targetWorker.isCacheMode = true;
            if (!targetWorker.isFillHighEcpmMode() && !targetWorker.isFillHighEcpmPoolMode()) {
                if (positionConfigBean.isLocalCacheConfig()) {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            } else {
                // For a high-ecpm-pool ad the module and position details of the consuming
                // position overwrite those recorded by the loader.
                if (targetWorker.isFillHighEcpmPoolMode()) {
                    loader.getStatisticsAdBean().setAdModule(positionConfigBean.getModuleId());
                    loader.getStatisticsAdBean().setAdModuleName(positionConfigBean.getModuleName());
                    loader.getStatisticsAdBean().setAdPosName(positionConfigBean.getAdPosName());
                    loader.getStatisticsAdBean().setAdPositionType(positionConfigBean.getAdPositionType());
                    loader.getStatisticsAdBean().setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
                }

            }
        }

        this.adLoaderStratifyGroup = AdStratifyGroup.create(request, loader);
        this.isCacheMode = true;
        StringBuilder builder = new StringBuilder();
        String label = StringDecoder.decode("");
        this.appendDebugMessage(builder.append(label).append(loader.getSource().getSourceType()).toString());
        builder = new StringBuilder();
        label = StringDecoder.decode("");
        this.appendDebugMessage(builder.append(label).append(loader.getPriorityS()).toString());
        builder = new StringBuilder();
        label = StringDecoder.decode("");
        this.appendDebugMessage(builder.append(label).append(loader.getWeightL()).toString());
        label = StringDecoder.decode("");
        this.appendDebugMessage(label);
        this.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        // The dispatcher learns the ad is loaded before the group refresh reports it.
        this.mShowHelper.markLoaded();
        this.adLoaderStratifyGroup.refresh();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Like loadCacheAdLoader, but it reuses the host loader's session id as the request id and
     * neither sets cache mode nor marks the dispatcher as loaded.
     */
    private void loadVAdPosIdHostSucceedLoader(PositionConfigBean positionConfigBean, AdLoader loader) {
        AdLoadRequest request = new AdLoadRequest();
        request.setAdWorker(this);
        request.setSourceId(this.adPositionID);
        request.setListener(this.listener);
        request.setContext(this.mContext);
        request.setWorkerParams(this.params);
        request.setPositionId(positionConfigBean.getStgId());
        request.setLoadPriority(positionConfigBean.getAdPositionType());
        int priorityS = loader.getPriorityS();
        int positionIndex;
        // Same folding as for cached loaders: priority 0 gives index 0, any other value gives 1.
        if (priorityS == 0) {
            positionIndex = 0;
        } else {
            positionIndex = 1;
        }

        request.setPositionIndex(positionIndex);
        request.setRequestId(loader.getSessionId());
        this.adLoaderStratifyGroup = AdStratifyGroup.create(request, loader);
        StringBuilder builder = new StringBuilder();
        String label = StringDecoder.decode("");
        this.appendDebugMessage(builder.append(label).append(loader.getSource().getSourceType()).toString());
        builder = new StringBuilder();
        label = StringDecoder.decode("");
        this.appendDebugMessage(builder.append(label).append(loader.getPriorityS()).toString());
        builder = new StringBuilder();
        label = StringDecoder.decode("");
        this.appendDebugMessage(builder.append(label).append(loader.getWeightL()).toString());
        label = StringDecoder.decode("");
        this.appendDebugMessage(label);
        this.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        this.adLoaderStratifyGroup.refresh();
        for (int i = 0; i < 10; ++i) {
            ;
        }
    }

    /**
     * Posted by ConfigCallback; it releases the loading guard and, if no load result has arrived
     * yet, lets AdWorkerQueue fail the ads waiting on this worker.
     */
    final void maxWaitingTimeTrigger() {
        this.isLoading.compareAndSet(true, false);
        if (!this.hasDealCallBack) {
            AdWorkerQueue.getInstance().failPendingAds(this);
        }

        for (int i = 0; i < 10; ++i) {
            ;
        }
    }

    /**
     * Added to the list the wrapper already holds, so listeners added later also receive
     * callbacks.
     */
    void addAdListener(IAdListener listener) {
        this.listeners.add(listener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Counts fills for the session; uploadAdUnitRequestEvent reports the total as the fill count.
     */
    public void addAdLoadedSuccessCount(String sessionId) {
        AdUnitStatistics adUnitStatistics = this.getCurrentAdWorkerStatisticsAdBean(sessionId);
        adUnitStatistics.setAdLoadedSuccessCount(adUnitStatistics.getAdLoadedSuccessCount() + 1);
        for (int i = 0; i < 10; ++i) {
            ;
        }
    }

    /**
     * Counts unit requests for the session, reported later with the unit event.
     */
    public void addUnitRequestNum(String sessionId) {
        AdUnitStatistics adUnitStatistics = this.getCurrentAdWorkerStatisticsAdBean(sessionId);
        adUnitStatistics.setUnitRequestNum(adUnitStatistics.getUnitRequestNum() + 1);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * True when no group exists or when every group in the parent chain reports all its loaders
     * failed; the first group with a loader still alive returns false.
     */
    public boolean allAdLoaderLoadError() {
        AdLoaderGroup adLoaderStratifyGroup = this.adLoaderStratifyGroup;
        boolean ret = true;
        if (adLoaderStratifyGroup == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return true;
        }

        while (adLoaderStratifyGroup != null) {
            if (!adLoaderStratifyGroup.allLoadersFailed()) {
                ret = false;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return ret;
            }

            adLoaderStratifyGroup = adLoaderStratifyGroup.getParentGroup();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return true;
    }

    /**
     * Outside debug mode nothing is stored and a fixed text is returned; in debug mode each
     * message is appended as its own line and the whole log is returned.
     */
    public String appendDebugMessage(String message) {
        if (!SdkBootstrap.isDebugMode()) {
            String empty = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return empty;
        }
        if (debugMessage == null) {
            debugMessage = new StringBuilder("");
        }
        debugMessage.append(message);
        debugMessage.append("\n");
        String result = debugMessage.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Picks the highest-ecpm ad across the high-ecpm pool, when requested, the share pool and the
     * normal pool without removing it. Ties keep the earlier pool. For example, high 10, share 12
     * and normal 12 returns the share-pool ad, since normal must be strictly higher to win.
     */
    public AdLoader autoGetCache(boolean useHighEcpmPool) {
        String normalCacheKey = this.getNormalCacheKey();
        String highEcpmPoolCacheKey = this.getHighEcpmPoolCacheKey();
        String adCodeSharePoolCacheKey = this.getAdCodeSharePoolCacheKey();
        AdLoader bestLoader;
        if (useHighEcpmPool) {
            bestLoader = ((AdLoaderCache2) AdCachePool.getCacheManager()).getLoader(highEcpmPoolCacheKey);
        } else {
            bestLoader = null;
        }
        CacheInitializer poolConfig = AdCachePool.getPoolConfig();
        String position = this.getPosition();
        String vAdPosId = this.getVAdPosId();
        AdLoader shareLoader = ((AdLoaderCache) poolConfig).getCachedAdLoader(adCodeSharePoolCacheKey, position, vAdPosId);
        AdLoader normalLoader = AdCachePool.getEventTracker().getAdLoader(normalCacheKey);
        // The share-pool ad replaces the current best when there is no best or when its ecpm is
        // strictly higher.
        if (bestLoader == null || shareLoader != null && shareLoader.getEcpm() > bestLoader.getEcpm()) {
            bestLoader = shareLoader;
        }
        // The normal-pool ad is kept only when the best is null or the normal ecpm is strictly
        // higher.
        if (normalLoader == null || bestLoader != null && !(normalLoader.getEcpm() > bestLoader.getEcpm())) {
            normalLoader = bestLoader;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return normalLoader;
    }

    /**
     * Stores into the worker's own cache store, which refreshCacheToAdCachePool later moves into a
     * global pool.
     */
    public void autoPutCache(String key, AdLoader loader) {
        this.getAdCachePool().putLoader(key, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private String adWorkerLog;
    private AdWorkerParams params;
    private StringBuilder debugMessage;
    private AdLoader vAdPosIdHostSucceedLoader;
    private ICacheOperate adCachePool;
    /**
     * Config request times supplied with loadFillHighEcpmPool, since that config is fetched before
     * this worker exists; they feed the start uptime and the reported finish time.
     */
    private long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
    private long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;

    /**
     * Creates a fresh worker for the same request to fill a cache. It has no caller listener, and
     * it shares the same params object after that object's event data is reset.
     */
    public static AdWorker newCacheAdWorker(AdWorker adWorker) {
        Context context = adWorker.mContext;
        if (context == null) {
            context = SdkBootstrap.getApplication();
        }

        AdWorkerParams params = adWorker.params;
        if (params != null) {
            params.resetEventDataJsonObject();
        }

        AdWorker cacheWorker = new AdWorker(context, adWorker.mSceneAdRequest, adWorker.params);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return cacheWorker;
    }

    /**
     * Does nothing after destroy or before any group exists; the load event and key value are
     * recorded before the group shows the ad.
     */
    private void doShow(Activity activity, int index) {
        if (!this.isDestroy()) {
            if (this.adLoaderStratifyGroup != null) {
                AdLoader showLoader = this.getSucceedLoader();
                this.mShowHelper.trackLoadEvent(this, this.adPositionID, showLoader);
                AdStatisticsReporter.reportKeyValue(this.adPositionID, showLoader != null ? showLoader.getPositionId() : null);
                this.adLoaderStratifyGroup.showAd(activity, index);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * The dispatcher is told about the failure on the UI thread, together with whichever loader is
     * best at that moment.
     */
    private void onAdFailAndCallMShow(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(() -> {
            this.mShowHelper.onLoadFailed(this, this.getSucceedLoader(), errorInfo);
            for (int i = 0; i < 10; ++i) {
                ;
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Called on every load result, so the pending timeout is removed and maxWaitingTimeTrigger can
     * no longer fail the pending ads.
     */
    private void setIsHasLoad() {
        this.maxWaitingTimeTriggerHandler.removeCallbacksAndMessages(null);
        this.isLoading.compareAndSet(true, false);
        this.hasDealCallBack = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Runs on the UI thread and replays the supplied item through ConfigCallback under a new
     * session, with its start uptime taken from the supplied request start.
     */
    private void startFillHighEcpmPoolMode() {
        ThreadUtils.runInUIThread(() -> {
            if (this.highEcpmPositionConfigItem == null) {
                if (this.listener != null) {
                    this.listener.onAdFailed(StringDecoder.decode(""));
                }
            } else {
                String sessionId = AdStatisticsReporter.generateSessionId();
                this.getCurrentAdWorkerStatisticsAdBean(sessionId).setStartUptime(this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis);
                // A successful item is handled as a loaded position config, and a failed one as a
                // failure with code -1 and the item's error message.
                if (this.highEcpmPositionConfigItem.isSuccess()) {
                    (new ConfigCallback(this, sessionId)).onConfigLoaded(this.highEcpmPositionConfigItem);
                } else {
                    (new ConfigCallback(this, sessionId)).onConfigFailed(-1, this.highEcpmPositionConfigItem.errorMsg);
                }
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Mode 512 + 32 = 544, a virtual-id cache fill after impression; addParameterToUnit reports it
     * as preload type 2.
     */
    public void loadFillVADPosIdCacheEmptyAutoPush() {
        this.resetLoadMode();
        this.addLoadMode(512); //曝光后预加载模式
        this.addLoadMode(32); //虚拟广告cache模式
        this.loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    /**
     * Mode 512 + 2 = 514, a push-cache fill after impression.
     */
    public void loadPushCacheCheckCacheEmptyAutoPush() {
        this.resetLoadMode();
        this.addLoadMode(512);
        this.addLoadMode(2); //push cache
        this.loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Mode 4; the record is kept for price comparison, and uploadAdUnitRequestEvent reads its
     * fields when a loader succeeds in this mode, so it should be non-null.
     */
    public void loadFillHighEcpm(AdRecord fillHighEcpmCacheAdLoader) {
        this.resetLoadMode();
        this.addLoadMode(4);
        this.fillHighEcpmCacheAdLoader = fillHighEcpmCacheAdLoader;
        this.loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Mode 64; the item and both request times must be stored before loadAd, because the
     * background path reads them.
     */
    public void loadFillHighEcpmPool(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem,
            long fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis,
            long fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis) {
        this.resetLoadMode();
        this.addLoadMode(64); //填充竞价加载对象
        this.highEcpmPositionConfigItem = highEcpmPositionConfigItem;
        this.fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanStartRequestTimeMillis;
        this.fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis = fillHighEcpmPoolPositionConfigBeanFinishRequestTimeMillis;
        this.loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Mode 32, filling the cache for the virtual position id.
     */
    public void loadFillVADPosIdCache() {
        this.resetLoadMode();
        this.addLoadMode(32);
        this.loadAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Mode 256 + 32 = 288, reported as preload type 1.
     */
    public void loadFillVADPosIdCacheForStartPreLoad() {
        this.resetLoadMode();
        this.addLoadMode(256); //是否是启动预加载
        this.addLoadMode(32); //虚拟广告cache模式
        this.loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Mode 2, pushing a loaded ad into the cache.
     */
    public void loadPushCache() {
        this.resetLoadMode();
        this.addLoadMode(2);
        this.loadAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Mode 256 + 2 = 258, a push-cache load at startup preload.
     */
    public void loadPushCacheForStartPreLoad() {
        this.resetLoadMode();
        this.addLoadMode(256);
        this.addLoadMode(2);
        this.loadAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Mode 2 + 128 = 130; an ad already cached under the normal key is reported as loaded without
     * a new request.
     */
    @Keep
    public void loadPushCacheSafe() {
        this.resetLoadMode();
        this.addLoadMode(2);
        this.addLoadMode(128); // 主动放入缓存安全模式
        this.loadAd();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Mode 8; the host loader must be stored before loadAd so the virtual-id branch can reuse it.
     */
    public void loadVAdPosIdRequest(AdLoader vAdPosIdHostSucceedLoader) {
        this.resetLoadMode();
        this.addLoadMode(8);
        this.vAdPosIdHostSucceedLoader = vAdPosIdHostSucceedLoader;
        this.loadAd();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Clears the given bits, for example 130 with mode 128 leaves 2.
     */
    private void removeLoadMode(int mode) {
        this.loadMode = (~mode & this.loadMode);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Called first by every load entry point so that modes never carry over between loads.
     */
    private void resetLoadMode() {
        this.loadMode = 0;

        for (int i = 0; i < 10; ++i) {
            ;
        }

    }

    /**
     * Replaces the wrapper each time it is called. Every wrapper shares the listeners list and
     * updates worker state before delegating each event to the caller's listener.
     */
    public void setAdListener(IAdListener listener) {
        this.listener = new AdEventListener(listener, this.listeners) {
            @Override
            public void onAdClosed() {
                // Recorded so build can tell a closed ad from an unshown one when it replaces the
                // group.
                AdWorker.this.hasDealOnAdClosed = true;
                super.onAdClosed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onAdFailed(String message) {
                String failedLog = AdWorker.this + StringDecoder.decode("");

                // The loading state is cleared before listeners run, so a listener that starts a
                // new load is not blocked by the guard.
                AdWorker.this.setIsHasLoad();
                if (StringDecoder.decode("").equals(message)) {
                    AdWorker.this.isAllAdFailed = true;
                }

                super.onAdFailed(message);

                for (int i = 0; i < 10; ++i) {
                    ;
                }

            }

            @Override
            public void onAdLoaded() {
                String loadedLog = AdWorker.this + StringDecoder.decode("");
                // Clears the loading state, notifies listeners, then checks whether the worker was
                // destroyed in the meantime.
                AdWorker.this.setIsHasLoad();
                super.onAdLoaded();
                if (AdWorker.this.isDestroy()) {
                    AdLoader succeedLoader = AdWorker.this.getSucceedLoader();
                    // For a destroyed worker, an unshown, non-cached ad with non-zero priority is
                    // kept in a pool under cacheKey: the high-ecpm pool in pool mode, otherwise
                    // the normal pool.
                    if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !succeedLoader.isCache()
                            && succeedLoader.getPriorityS() != 0) {
                        if (AdWorker.this.isFillHighEcpmPoolMode()) {
                            CacheOperateBootstrap cacheManager = AdCachePool.getCacheManager();
                            ((AdLoaderCache2) cacheManager).putHighEcpmLoader(AdWorker.this.cacheKey, succeedLoader);
                        } else {
                            AdCachePool.getEventTracker().addAdLoader(AdWorker.this.cacheKey, succeedLoader);
                        }
                    }
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // The dispatcher is notified before the listeners.
                AdWorker.this.onAdFailAndCallMShow(errorInfo);
                super.onAdShowFailed(errorInfo);

                for (int i = 0; i < 10; ++i) {
                    ;
                }

            }

            @Override
            public void onAdShowed() {
                // Follow-up work on the succeeded loader is posted to the UI thread before the
                // listeners are told about the show.
                ThreadUtils.runInUIThread(new SucceedLoaderTask(AdWorker.this));
                super.onAdShowed();

                for (int i = 0; i < 10; ++i) {
                    ;
                }

            }
        };
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setAdWorkerLog(String adWorkerLog) {
        this.adWorkerLog = adWorkerLog;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Adds bit 16 without a reset. Every load entry point resets loadMode first, so the bit lasts
     * only if it is set after that reset.
     */
    public void setLoadVAdPosIdHostRequest() {
        this.addLoadMode(16);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Index -1 and no params are passed on to the full overload.
     */
    public void show(Activity activity) {
        this.show(activity, -1, (AdWorkerParams) null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void show(Activity activity, AdWorkerParams params) {
        this.show(activity, -1, params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void show(Activity activity, int index) {
        this.show(activity, index, (AdWorkerParams) null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Params are replaced only when non-null, and the show itself is posted to the UI thread.
     */
    public void show(Activity activity, int index, AdWorkerParams params) {
        if (params != null) {
            this.params = params;
        }

        ThreadUtils.runInUIThread(() -> {
            this.doShow(activity, index);
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 添加加载模式
     *
     * @param loadMode
     */
    private void addLoadMode(int loadMode) {
        // OR keeps bits already set, for example 256 then 32 gives 288.
        this.loadMode |= loadMode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Starts show tracking with the best loader's bid price; if a load is still in flight, an
     * error 500 is reported through the show-failure path.
     */
    @Keep
    public void trackMGet() {
        this.mShowHelper.startLoadWithBidPrice(this.getSucceedLoader(), this.getParams());
        if (this.isLoading.get()) {
            ErrorInfo errorInfo = new ErrorInfo(500, StringDecoder.decode(""));
            this.onAdFailAndCallMShow(errorInfo);
        }

        for (int i = 0; i < 10; ++i) {
            ;
        }

    }

    /**
     * In debug mode it shows a toast first, then records the request for the current scene.
     */
    @Deprecated
    @Keep
    public void trackMPrepare() {
        if (SdkBootstrap.isDebugMode()) {
            Toast.makeText(this.mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }

        String adScene;
        if (this.params != null) {
            adScene = this.params.getAdScene();
        } else {
            adScene = null;
        }

        this.mShowHelper.recordRequest(adScene);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * A null path is ignored; otherwise the shared request object is updated in place.
     */
    public void updateAdPath(SceneAdPath path) {
        if (path == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        } else {
            StringDecoder.decode("");
            path.getActivityEntrance();
            StringDecoder.decode("");
            path.getActivitySource();
            this.mSceneAdRequest.setAdPath(path);
            for (int i = 0; i < 10; ++i) {
                ;
            }
        }
    }

    /**
     * Copies request ids, placement, source and ecpm from a share-pool loader into the session's
     * report bean. Nothing changes when the session has no report bean yet.
     */
    public void updateUnitBeanByShareCachePoolAd(String sessionId, AdLoader loader) {
        AdUnitStatistics unitStatistics = this.getCurrentAdWorkerStatisticsAdBean(sessionId);
        StatisticsAdBean statisticsAdBean = loader.getStatisticsAdBean();
        StatisticsAdBean unitStatisticsAdBean = unitStatistics.getStatisticsAdBean();
        if (unitStatisticsAdBean != null) {
            unitStatisticsAdBean.setCsjRequestId(statisticsAdBean.getCsjRequestId());
            unitStatisticsAdBean.setPlacementRequestId(statisticsAdBean.getPlacementRequestId());
            unitStatisticsAdBean.setSourceId(statisticsAdBean.getSourceId());
            unitStatisticsAdBean.setPlacementId(statisticsAdBean.getPlacementId());
            unitStatisticsAdBean.setAdEcpm(statisticsAdBean.getAdEcpm());
            unitStatisticsAdBean.setAdEcpmReveal(statisticsAdBean.getTrueEcpm());
            unitStatisticsAdBean.setOpenShare(statisticsAdBean.isOpenShare());
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Synchronized so the uploaded flag is checked and set under one lock. Each session is
     * uploaded at most once, and every call ends by moving the worker's cache into a global pool.
     */
    public synchronized void uploadAdUnitRequestEvent(String sessionId) {
        //根据会话id获取到广告位单元的数据上报对象
        AdUnitStatistics adStatisticsPositionRequest = this.getCurrentAdWorkerStatisticsAdBean(sessionId);
        boolean isUnitUploaded = adStatisticsPositionRequest.isUnitUploaded();
        int adLoadedSuccessCount = adStatisticsPositionRequest.getAdLoadedSuccessCount();
        int unitRequestNum = adStatisticsPositionRequest.getUnitRequestNum();
        String unitRequestType = adStatisticsPositionRequest.getUnitRequestType();
        //从广告位单元统计对象中获取广告位数据上报对象
        StatisticsAdBean adBean = adStatisticsPositionRequest.getStatisticsAdBean();
        //设置为mShowHelper的会话id
        adBean.setMSessionId(this.mShowHelper.getSessionId());
        if (!isUnitUploaded) {
            //获取策略下的胜利的广告加载器
            AdLoader succeedLoader = this.getSucceedLoader();
            //获取开始请求的时间
            long startRequestTime = adBean.getStartRequestTime();
            //获取uptime
            long requestTime = SystemClock.uptimeMillis();
            if (succeedLoader != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                succeedLoader.getPositionId();

                StringDecoder.decode("");
                succeedLoader.getSceneAdId();

                StringDecoder.decode("");
                succeedLoader.getEcpmByProperty();

                // A share-pool ad from another session keeps this session's bean, already filled
                // by updateUnitBeanByShareCachePoolAd; otherwise the loader's own bean is
                // reported.
                if (succeedLoader.isAdCodeSharePoolCache() && !succeedLoader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    adBean = succeedLoader.getStatisticsAdBean();
                }

                AdPrepareStatistics prepareStatistics = this.getAdPrepareGetStatisticsBean();
                this.addParameterToUnit(adBean, prepareStatistics);
                // Fill-high-ecpm mode reports the cached record against the new winner. cacheTake
                // is the loader's cache time minus the record's timestamp.
                if (this.isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                    adBean.setCachePlacementId(this.fillHighEcpmCacheAdLoader.getSceneId());
                    adBean.setCacheSourceId(this.fillHighEcpmCacheAdLoader.getSceneTitle());
                    adBean.setCachePlacementEcpm(this.fillHighEcpmCacheAdLoader.getPrice());
                    adBean.setCachePlacementPriority(this.fillHighEcpmCacheAdLoader.getPosId());
                    adBean.setCurrentPlacementId(succeedLoader.getPositionId());
                    adBean.setCurrentSourceId(succeedLoader.getSource().getSourceType());
                    adBean.setCurrentPlacementEcpm(succeedLoader.getEcpm());
                    adBean.setCurrentPlacementPriority(succeedLoader.getStatisticsAdBean().getPriority());
                    adBean.setCacheTake(succeedLoader.getCacheTime() - this.fillHighEcpmCacheAdLoader.getTimestamp());
                } else if (this.isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }

                if (succeedLoader.getTargetWorker() != null) {
                    adBean.setTargetAdWorkerHashCode(succeedLoader.getTargetWorker().hashCode());
                }

                adBean.setFillCount(adLoadedSuccessCount);
                adBean.setUnitRequestNum(unitRequestNum);
                adBean.setUnitRequestType(unitRequestType);
                adBean.setOpenShare(succeedLoader.getStatisticsAdBean().isOpenShare());
                long startUptime = adStatisticsPositionRequest.getStartUptime();
                // Duration from the session start uptime. For example, a start of 1000 and a
                // capture at 1800 give 800 ms; a non-positive result is recomputed from the
                // current uptime.
                long requestTake = requestTime - startUptime;
                if (requestTake <= 0L) {
                    requestTake = SystemClock.uptimeMillis() - startUptime;
                }

                this.mShowHelper.setRequestTake(requestTake);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adBean.getPlacementId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                //统计加载的细节
                AdStatisticsReporter.reportAdLoadDetail(adBean, startUptime, requestTime, requestTake);
                adStatisticsPositionRequest.setUnitUploaded(true);
                // A stratify report deferred until the unit upload is sent now, and only once.
                if (adStatisticsPositionRequest.isReportStratifyPending()) {
                    adStatisticsPositionRequest.setReportStratifyPending(false);
                    this.mShowHelper.reportStratify(this.adLoaderStratifyGroup);
                }

                StatisticsAdBean cacheBean = succeedLoader.getStatisticsAdBean();
                // The bid record for the winning loader is marked as loaded.
                BidRecordManager.getInstance().notifyLoaded(true, cacheBean.getSessionId(), succeedLoader.getSourceSessionId(), cacheBean.getAdPosId(), succeedLoader.getPositionId(), succeedLoader.getPositionType(), cacheBean.getTrueEcpm(), cacheBean.getSourceId(), false, System.currentTimeMillis());
            } else {
                // With no winner the session bean is reported with a fill count of 0 and its own
                // recorded request duration.
                AdPrepareStatistics prepareStatistics = this.getAdPrepareGetStatisticsBean();
                this.addParameterToUnit(adBean, prepareStatistics);
                if (this.isFillHighEcpmMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (this.isFillHighEcpmPoolMode()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }

                adBean.setTargetAdWorkerHashCode(this.hashCode());
                adBean.setFillCount(0);
                adBean.setUnitRequestNum(unitRequestNum);
                adBean.setUnitRequestType(unitRequestType);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                AdStatisticsReporter.reportAdLoadDetail(adBean, startRequestTime, requestTime, adBean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                adBean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");
                this.mShowHelper.setRequestTake(adBean.getAdRequestTake());
                adStatisticsPositionRequest.setUnitUploaded(true);
                if (adStatisticsPositionRequest.isReportStratifyPending()) {
                    adStatisticsPositionRequest.setReportStratifyPending(false);
                    this.mShowHelper.reportStratify(this.adLoaderStratifyGroup);
                }
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Runs even when the unit was already uploaded, so cached ads always move to the pool
        // under the current cache key.
        this.refreshCacheToAdCachePool(this.cacheKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 将当前缓存刷新到缓存池
     *
     * @param tag
     */
    public void refreshCacheToAdCachePool(String tag) {
        // In pool mode the worker's store is loaded into the high-ecpm cache manager; otherwise
        // its contents move into the share pool under the tag.
        ICacheOperate cacheOperate = this.getAdCachePool();
        if (this.isFillHighEcpmPoolMode()) {
            ((AdLoaderCache2) AdCachePool.getCacheManager()).loadFromOperate(tag, cacheOperate);
        } else {
            AdCachePool.getEventTracker().moveToSharePool(tag, cacheOperate);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 为单元上报对象补充会话id和预加载类型
     *
     * @param statisticsAdBean
     * @param adPrepareStatistics
     */
    private void addParameterToUnit(StatisticsAdBean statisticsAdBean, AdPrepareStatistics adPrepareStatistics) {
        // Preload type is set by mode: fill-high-ecpm 3, fill-high-ecpm-pool 4, a push or
        // virtual-id cache fill at startup 1 or after impression 2, and 0 otherwise. For example,
        // mode 544 gives 2.
        statisticsAdBean.setMSessionId(adPrepareStatistics.getSessionId());
        if (this.isFillHighEcpmMode()) {
            statisticsAdBean.setPreloadType(3);
        } else if (this.isFillHighEcpmPoolMode()) {
            statisticsAdBean.setPreloadType(4);
        } else if (this.isPushCacheMode() || this.isFillVAdPosIdCacheMode()) {
            if (this.isStartPreLoadMode()) {
                statisticsAdBean.setPreloadType(1);
            } else if (this.isPreloadAfterImpressionMode()) {
                statisticsAdBean.setPreloadType(2);
            } else {
                statisticsAdBean.setPreloadType(0);
            }
        } else {
            statisticsAdBean.setPreloadType(0);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Replaces the loader chain for a session. A config without an ad list leaves the old group
     * untouched.
     */
    private void build(String sessionId, PositionConfigBean positionConfigBean) {
        if (positionConfigBean.getAdConfig() == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        if (adLoaderStratifyGroup != null) {
            if (SdkBootstrap.isDebugMode()) {
                AdLoader succeedLoader = getSucceedLoader();
                // In debug mode, a toast warns when an unshown ad that was never closed is about
                // to be released.
                if (succeedLoader != null && !succeedLoader.isHasTransferShow() && !hasDealOnAdClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            hasDealOnAdClosed = false;
            adLoaderStratifyGroup.release();
        }
        // Time since loadAd stamped the start, passed to the selector as the config request cost.
        long elapsedTime = SystemClock.uptimeMillis() - mStartLoadTimeStamp;
        // Any cache or fill mode marks the build as a preload; normal and virtual-id request modes
        // do not.
        boolean preLoad = isPushCacheMode() || isFillHighEcpmMode() || isFillVAdPosIdCacheMode() || isFillHighEcpmPoolMode();

        AdLoaderSelector.SelectParams param = new AdLoaderSelector.SelectParams();
        param.sessionId = sessionId;
        param.preLoad = preLoad;
        param.context = mContext;
        param.worker = this;
        param.positionConfig = positionConfigBean;
        param.sceneAdRequest = mSceneAdRequest;
        param.requestConfigTimeCost = elapsedTime;

        // The selector may return null, which ConfigCallback reports as a failure.
        adLoaderStratifyGroup = AdLoaderSelector.buildLoaderGroup(param);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据分层组的结构（单源/多源、是否竞价）设置单元请求类型
     *
     * @param sessionId
     */
    private void initUnitRequestType(String sessionId) {
        // Walks the chain from the head and stops once both a single-source group and a
        // multi-source group have been seen.
        AdLoaderGroup loaderGroup = this.adLoaderStratifyGroup;
        //是否为竞价模式创建的分层组
        boolean isAdBiddingMode = loaderGroup instanceof AdBiddingController;
        boolean hasMultiSource = false;
        boolean hasSingleSource = false;
        for (; loaderGroup != null; loaderGroup = loaderGroup.getParentGroup()) {
            // A group with fewer than two loaders counts as single-source. For example, counts 1
            // and 3 along the chain mark both kinds and select the multi-source type.
            if (loaderGroup.getLoaderCount() < 2) {
                if (!hasSingleSource) {
                    hasSingleSource = true;
                }
            } else if (!hasMultiSource) {
                hasMultiSource = true;
            }

            if (hasSingleSource && hasMultiSource) {
                break;
            }
        }

        String unitRequestType;
        // Four outcomes come from two tests: whether any group has several sources, and whether
        // the head group is a bidding controller.
        if (hasMultiSource) {
            if (isAdBiddingMode) {
                unitRequestType = StringDecoder.decode("");
            } else {
                unitRequestType = StringDecoder.decode("");
            }
        } else if (isAdBiddingMode) {
            unitRequestType = StringDecoder.decode("");
        } else {
            unitRequestType = StringDecoder.decode("");
        }

        AdUnitStatistics unitStatistics = this.getCurrentAdWorkerStatisticsAdBean(sessionId);
        unitStatistics.setUnitRequestType(unitRequestType);
    }

    /**
     * 从缓存池里捞取缓存广告
     *
     * @param positionConfigBean 后端返回的广告位配置信息
     * @return
     */
    private AdLoader judgmentCacheAdLoaderFromAdPool(PositionConfigBean positionConfigBean) {
        // Peeks at three pools, picks the highest ecpm with ties favoring the high-ecpm pool, then
        // the share pool, and then removes the winner from its own pool and points cacheKey at
        // that pool's tag.
        String normalCacheTag = this.getNormalCacheKey();
        String highEcpmPoolCacheTag = this.getHighEcpmPoolCacheKey();
        String adCodeSharePoolCacheTag = this.getAdCodeSharePoolCacheKey();
        AdLoader highEcpmPoolCache;
        if (positionConfigBean.isEnableCacheHighEcpmAdPool()) {
            StringDecoder.decode("");
            // Checked only when the config enables it; a miss asks HighEcpmPositionLoader to load
            // that position type.
            highEcpmPoolCache = ((AdLoaderCache2) AdCachePool.getCacheManager()).getLoader(highEcpmPoolCacheTag);
            if (highEcpmPoolCache != null) {
                StringDecoder.decode("");
                highEcpmPoolCache.getPositionId();
                StringDecoder.decode("");
                highEcpmPoolCache.getEcpm();
            } else {
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().loadPosition(highEcpmPoolCacheTag);
            }
        } else {
            StringDecoder.decode("");
            highEcpmPoolCache = null;
        }

        CacheInitializer adLoaderCache = AdCachePool.getPoolConfig();
        String position = this.getPosition();
        String vAdPosId = this.getVAdPosId();
        AdLoader poolCache = ((AdLoaderCache) adLoaderCache).getCachedAdLoader(adCodeSharePoolCacheTag, position, vAdPosId);
        // Records whether the share pool knows this worker's normal key; a share-pool-only hit is
        // dropped when it does not.
        boolean containsWorkerTag = ((AdLoaderCache) AdCachePool.getPoolConfig()).containsWorkerKey(normalCacheTag, adCodeSharePoolCacheTag);
        if (poolCache != null) {
            StringDecoder.decode("");
            poolCache.getPositionId();
            StringDecoder.decode("");
            poolCache.getEcpm();
        } else {
            StringDecoder.decode("");
        }

        AdLoader normalCache;
        // The normal pool is consulted only when the config enables caching.
        if (positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            normalCache = AdCachePool.getEventTracker().getAdLoader(normalCacheTag);
            if (normalCache != null) {
                StringDecoder.decode("");
                normalCache.getPositionId();
                StringDecoder.decode("");
                normalCache.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            normalCache = null;
        }

        AdLoader successCache = this.compare(this.compare(highEcpmPoolCache, poolCache), normalCache);
        // Without a high-ecpm or normal hit, the share-pool ad wins only when the worker key is
        // known to the share pool.
        if (highEcpmPoolCache == null && normalCache == null && !containsWorkerTag) {
            successCache = null;
        }

        if (successCache != null) {
            // When a high-ecpm-pool ad loses, its statistics record its own ecpm and the winning
            // ecpm.
            if (highEcpmPoolCache != null && successCache != highEcpmPoolCache) {
                highEcpmPoolCache.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmPoolCache.getEcpm());
                double winEcpm = successCache.getEcpm();
                highEcpmPoolCache.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(winEcpm);
            }

            StringDecoder.decode("");
            successCache.getPositionId();
            AdLoader result;
            // The winner is fetched again by tag from its pool, which removes it, and cacheKey
            // switches so later cache refreshes target that pool.
            if (successCache.isHighEcpmPoolCache()) {
                this.cacheKey = highEcpmPoolCacheTag;
                result = ((AdLoaderCache2) AdCachePool.getCacheManager()).getLoaderOnly(highEcpmPoolCacheTag);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            } else if (successCache.isAdCodeSharePoolCache()) {
                this.cacheKey = adCodeSharePoolCacheTag;
                CacheInitializer poolConfig = AdCachePool.getPoolConfig();
                String adCodePosId = this.getPosition();
                String currentVAdPosId = this.getVAdPosId();
                result = ((AdLoaderCache) poolConfig).getAdLoader(adCodeSharePoolCacheTag, adCodePosId, currentVAdPosId);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                return result;
            } else {
                this.cacheKey = normalCacheTag;
                result = AdCachePool.getEventTracker().takeAdLoader(normalCacheTag);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return result;
            }
        } else {
            for (int i = 0; i < 10; ++i) {
                ;
            }

            return null;
        }
    }

    /**
     * True only when every bit of mode is set. For example, loadMode 130 with mode 2 gives 130 & 2
     * = 2, so the result is true.
     */
    private boolean hasLoadMode(int mode) {
        boolean result;
        boolean isLoadingAd = false;

        if ((this.loadMode & mode) == mode) {
            isLoadingAd = true;
        }

        result = isLoadingAd;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }
}

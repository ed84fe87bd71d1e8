/*
 * Tracks the load session of one ad position. It fills a single AdPrepareStatistics bean that is
 * sent at three kinds of moments: reportAdPoolBasic when tracking begins, reportAdPoolEvent when a
 * load is recorded, and reportAdPoolStatus when the worker finishes or a stratify result is
 * reported. Two atomic flags, sessionStarted and loadSucceeded, link these steps. trackLoadEvent
 * supplies a session and a load event if either is still missing, and handleWorkerFinished clears
 * both flags after reporting, so the next request starts over. Most entry points do nothing unless
 * the SDK scene params have enableMTrack set. Result codes come from walking the loader group
 * chain upward through getParentGroup.
 */
package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdBiddingController;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderGroup;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdPrepareStatistics;
import com.xm.ark.adcore.ad.statistics.bean.AdUnitStatistics;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import com.xm.ark.base.utils.log.LogUtils;

// 广告加载调度器
class AdLoadDispatcher {
    public static final String TAG = StringDecoder.decode("");
    // 广告位ID
    private final String adPosition;
    // 广告加载的统计数据对象
    private final AdPrepareStatistics statisticsBean;
    // 用于标识当前加载会话是否已经开始
    private final AtomicBoolean sessionStarted;
    // 用于标识广告是否成功加载
    private final AtomicBoolean loadSucceeded;
    // 用来记录开始加载的时间
    private Long startUptime;

    /**
     * Both flags start false, so the first trackLoadEvent on a new dispatcher always creates a
     * session and records a load event before anything else.
     */
    AdLoadDispatcher(String adPosition) {
        this.adPosition = adPosition;
        // 初始化统计数据对象，并设置广告位ID
        this.statisticsBean = new AdPrepareStatistics();
        this.statisticsBean.setAdPosId(adPosition);
        // 初始化会话开始标志位
        this.sessionStarted = new AtomicBoolean(false);
        // 初始化加载成功标志位
        this.loadSucceeded = new AtomicBoolean(false);
    }

    // 设置广告加载的开始时间
    void setLoadStartTime(long startTime) {
        statisticsBean.setLoadStartTime(startTime);
    }

    // 记录广告请求
    void recordRequest(String scene) {
        // Status 0 means trackRequest can only switch tracking on; it never calls beginTracking
        // from here.
        trackRequest(0, scene);
        StringDecoder.decode("");
    }

    // 获取当前会话ID
    String getSessionId() {
        return statisticsBean.getSessionId();
    }

    // 开始追踪广告请求，设置统计参数、会话等相关信息
    void beginTracking(String sceneForService) {
        // Returning here leaves the bean untouched, including a null session ID, which later makes
        // onLoadFailed and onLoadSucceeded return early.
        if (!SdkBootstrap.getSceneAdParams().isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }
        // 设置统计信息开始请求的时间
        statisticsBean.setRequestStartTime(SystemClock.uptimeMillis());
        // 如果有场景标识，则记录场景信息
        if (!TextUtils.isEmpty(sceneForService)) {
            statisticsBean.setAdScene(sceneForService);
        }
        // 设置加载标志为-1
        statisticsBean.setLoadFlag(-1);
        // Clearing startTime and firstLoadTime makes each session start fresh:
        // startLoadWithBidPrice then refills startTime from requestStartTime and stamps
        // firstLoadTime on the first load only.
        statisticsBean.setStartTime(null);
        statisticsBean.setFirstLoadTime(null);
        // The session is created before reportAdPoolBasic runs, so the basic report carries the
        // new session ID.
        StringDecoder.decode("");
        // 启动会话
        startSession();
        // 上报广告请求信息
        AdStatisticsReporter.reportAdPoolBasic(statisticsBean);
    }

    // 设置广告位的位置配置
    void setPositionConfig(PositionConfigBean positionConfigBean, String sceneCode) {
        // 设置广告位ID
        statisticsBean.setAdPosId(adPosition);
        // 设置广告位名称
        statisticsBean.setAdPosName(positionConfigBean.getAdPosName());
        // 设置广告位类型
        statisticsBean.setAdPositionType(positionConfigBean.getAdPositionType());
        // 设置广告位类型名称
        statisticsBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        // 设置虚拟广告位ID
        statisticsBean.setVAdPosId(positionConfigBean.getVAdPosId());
        // 设置虚拟广告位名称
        statisticsBean.setVadPosName(positionConfigBean.getVadPosName());
        // 设置广告策略ID
        statisticsBean.setStgId(positionConfigBean.getStgId());
        // 设置广告策略名称
        statisticsBean.setStgName(positionConfigBean.getStgName());
        // 设置人群ID
        statisticsBean.setCrowdId(positionConfigBean.getCrowdId());

        // sceneCode is stored as given, even if empty or null.
        statisticsBean.setSceneCode(sceneCode);

        // 获取广告配置中的优先级
        PositionConfigBean.PositionConfigItem lastLoaderConfigItem = positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0 ?
                positionConfigBean.getAdConfig().get(positionConfigBean.getAdConfig().size() - 1) : null;
        // Priority comes from the last entry of adConfig. For example, entries with priorityS 1, 2
        // and 3 give 3, and a null or empty list gives 0.
        int priorityId = lastLoaderConfigItem != null ? lastLoaderConfigItem.getPriorityS() : 0;
        // 设置优先级
        statisticsBean.setPriorityS(priorityId);
    }

    // 获取广告加载开始时间
    long getStartUptime(String adPosition) {
        // When no start uptime is stored yet, the current uptime is returned but not saved, so
        // repeated calls before trackLoadEvent give growing values.
        long startUptime = this.startUptime != null ? this.startUptime : SystemClock.uptimeMillis();
        LogUtils.v("", "",
                "");
        return startUptime;
    }

    // 标记广告已加载
    void markLoaded() {
        // Flag 1 marks a loaded ad, against the -1 that beginTracking sets at the start of each
        // session.
        statisticsBean.setLoadFlag(1);
    }

    // 获取当前统计数据对象
    AdPrepareStatistics getStatisticsBean() {
        return statisticsBean;
    }

    // 重置加载开始时间
    void reset() {
        // Clearing startUptime lets the next trackLoadEvent record a new start uptime.
        statisticsBean.setLoadStartTime(0L);
        startUptime = null;
    }

    // 结束统计并记录一次广告请求事件
    void trackLoadEvent(AdWorker finalWorker, String adPlatform, AdLoader adSource) {
        if (!SdkBootstrap.getSceneAdParams().isEnableMTrack()) {
            return;
        }
        boolean sessionSent = sessionStarted.get();
        boolean loadedSent = loadSucceeded.get();
        // If either flag is false, no session or load event has been sent since the last finish.
        // In that case the missing session is created and a load event is recorded from the
        // worker's succeeded loader and params. startLoadWithBidPrice sets loadSucceeded, so later
        // calls skip this block until handleWorkerFinished clears the flags.
        if (!sessionSent || !loadedSent) {
            StringDecoder.decode("");
            if (!sessionSent) startSession();
            AdLoader succeedLoader = finalWorker.getSucceedLoader();
            AdWorkerParams params = finalWorker.getParams();
            StringDecoder.decode("");
            startLoadWithBidPrice(succeedLoader, params);
        }

        // startUptime is written only once per cycle; later calls leave it alone until reset()
        // nulls it.
        if (startUptime == null) {
            long uptime = SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            this.startUptime = uptime;
        } else {
            String msg = StringDecoder.decode("") +
                    adPlatform + StringDecoder.decode("") + adSource +
                    StringDecoder.decode("") +
                    SystemClock.uptimeMillis() +
                    StringDecoder.decode("") +
                    startUptime;
        }
    }


    // 记录从开始请求到加载完成的耗时
    void setRequestTake(long requestTake) {
        statisticsBean.setRequestTake(requestTake);
    }

    // 报告分层结果
    void reportStratify(AdLoaderGroup group) {
        StringDecoder.decode("");
        // Unlike handleWorkerFinished, this reports the status without clearing the session or
        // load flags.
        reportResult(group);
    }

    // 内部方法，用于启动会话
    private void startSession() {
        // 生成新的会话ID
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        StringDecoder.decode("");
        statisticsBean.getSessionId();
        // Setting the flag after the new ID tells trackLoadEvent and startLoadWithBidPrice that
        // the session exists.
        sessionStarted.set(true);
    }

    // 启动广告加载统计
    void startLoadWithBidPrice(AdLoader loader, AdWorkerParams params) {
        // With null params the scene is null, so any session that trackRequest starts records no
        // ad scene.
        String scene = params != null ? params.getAdScene() : null;
        // 记录广告请求追踪
        trackRequest(1, scene);

        // The session can still be null here if tracking stayed disabled. Nothing is recorded
        // then, and loadSucceeded stays false.
        if (statisticsBean.getSessionId() == null) {
            LogUtils.w("", "");
            return;
        }

        // 设置广告加载成功标志
        loadSucceeded.set(true);

        // 获取当前系统时间
        long uptimeMillis = SystemClock.uptimeMillis();
        statisticsBean.setLoadTime(uptimeMillis);

        // loadTime is overwritten on every load, while firstLoadTime keeps the first load of the
        // session because beginTracking nulled it.
        if (statisticsBean.getFirstLoadTime() == null) {
            statisticsBean.setFirstLoadTime(uptimeMillis);
        }

        // 计算各项耗时
        statisticsBean.computeRequestCost();
        statisticsBean.computeLoadCost();
        statisticsBean.computeTotalCost();

        StringDecoder.decode("");
        StringDecoder.decode("");

        // 记录加载器信息
        if (loader != null) {
            // hasLoader tells a load with a known source apart from one with no succeeded loader,
            // in which case the ecpm fields keep earlier values.
            statisticsBean.setHasLoader(true);
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statisticsBean.setHasLoader(false);
        }

        // 开始时间未设置时使用请求开始时间
        if (statisticsBean.getStartTime() == null) {
            // This falls back to the requestStartTime stamped in beginTracking.
            statisticsBean.setStartTime(statisticsBean.getRequestStartTime());
        }

        // 启动广告会话
        if (sessionStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            startSession();
        }

        StringDecoder.decode("");

        // 上报统计数据
        AdStatisticsReporter.reportAdPoolEvent(statisticsBean);
    }


    // 处理广告加载失败的情况
    void onLoadFailed(AdWorker stratifyGroup, AdLoader adLoader, ErrorInfo errorInfo) {
        // Both a session ID and enabled tracking are required. errorInfo is dereferenced below, so
        // it must not be null.
        if (statisticsBean.getSessionId() == null || !SdkBootstrap.getSceneAdParams().isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }
        // 记录加载器的ecpm
        if (adLoader != null) {
            statisticsBean.setAdEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }

        // The failure handler sets the success flag, error code and message, but unlike the
        // success path it sets no errorType or responseCode.
        statisticsBean.setSuccess(false);
        statisticsBean.setErrorCode(errorInfo.getCode());
        statisticsBean.setErrorMessage(errorInfo.getMessage());

        StringDecoder.decode("");

        handleWorkerFinished(stratifyGroup);
    }

    // 处理广告加载成功的情况
    void onLoadSucceeded(AdWorker finalWorker, AdLoader loader) {
        if (statisticsBean.getSessionId() == null || !SdkBootstrap.getSceneAdParams().isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }
        // 记录加载器的ecpm
        if (loader != null) {
            statisticsBean.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
        }

        // Success always carries errorType 0, responseCode 200 and an empty error message,
        // overwriting any earlier failure values.
        statisticsBean.setSuccess(true);
        statisticsBean.setErrorType(0);
        statisticsBean.setResponseCode(200);
        statisticsBean.setErrorMessage("");

        StringDecoder.decode("");

        handleWorkerFinished(finalWorker);
    }


    // 处理广告加载完成后的逻辑，计算分层结果并上报
    private void handleWorkerFinished(AdWorker finalWorker) {
        boolean reportImmediate = true;

        // 状态码为500时
        if (statisticsBean.getStatusCode() == 500) {
            String adWorkerId = statisticsBean.getAdWorkerId();
            // 如果广告ID不为空
            if (!TextUtils.isEmpty(adWorkerId)) {
                AdUnitStatistics currentAdWorkerStatisticsAdBean = finalWorker.getCurrentAdWorkerStatisticsAdBean(adWorkerId);

                // 如果当前AdWorker未上报
                if (!currentAdWorkerStatisticsAdBean.isReported()) {
                    // 设置为当次不上报
                    reportImmediate = false;
                    currentAdWorkerStatisticsAdBean.setReported(true);
                }
            }
        }

        AdLoaderGroup adLoaderGroup = finalWorker.getAdLoaderStratifyGroup();
        StringDecoder.decode("");
        // -1 stays when there is no group, when a successful group is met first, or when the chain
        // runs out. -2 means getRoot returned no bidding source.
        int loadResultCode = -1;
        if (adLoaderGroup == null) {
            StringDecoder.decode("");
        } else {
            AdLoaderGroup group = getRoot(adLoaderGroup);
            if (group != null) {
                // 遍历分层组，找到首个未跳过且不在加载中的组
                do {
                    // Skipped and loading groups are passed over toward the parent. For example, a
                    // chain of A (skipped), then B (loading), then C (not loading, status 3) gives
                    // 3.
                    StringDecoder.decode("");
                    if (group.isSuccess()) {
                        StringDecoder.decode("");
                        break;
                    }
                    if (group.isSkipped()) {
                        group = group.getParentGroup();
                    } else {
                        if (!group.isLoading()) {
                            loadResultCode = group.getStatus();
                            StringDecoder.decode("");
                            break;
                        }
                        group = group.getParentGroup();
                    }
                } while (group != null);
            } else {
                StringDecoder.decode("");
                loadResultCode = -2;
            }
        }
        statisticsBean.setLoadResultCode(loadResultCode);

        // 如果需要立即上报
        if (reportImmediate) {
            // Clearing both flags makes the next trackLoadEvent open a new session and load event.
            // On the held-back 500 path they stay set.
            loadSucceeded.set(false);
            sessionStarted.set(false);
            reportResult(finalWorker.getAdLoaderStratifyGroup());
        } else {
            StringDecoder.decode("");
        }
    }


    // 上报结果
    private void reportResult(AdLoaderGroup adLoaderGroup) {
        StringDecoder.decode("");
        // 获取结果码
        int resultCode = result(adLoaderGroup);
        // 设置上报的结果码
        statisticsBean.setReportResultCode(resultCode);
        StringDecoder.decode("");

        // 上报统计信息
        AdStatisticsReporter.reportAdPoolStatus(statisticsBean);
    }

    // 获取分层加载组的结果
    private int result(AdLoaderGroup adLoaderGroup) {
        int resultCode = -1;
        // 如果传入的加载组为空
        if (adLoaderGroup == null) {
            StringDecoder.decode("");
        } else {
            // 获取实际的分层组
            adLoaderGroup = getRoot(adLoaderGroup);

            // 如果获取后为空
            if (adLoaderGroup == null) {
                StringDecoder.decode("");
                // 设置结果码为-2
                resultCode = -2;
            } else if (adLoaderGroup instanceof AdStratifyGroup) {
                StringDecoder.decode("");
            } else {
                boolean isLastNode;
                boolean isFinished;
                // 遍历分层组结构
                while (true) {
                    StringDecoder.decode("");
                    // 如果是单一分组，则取其状态
                    if (adLoaderGroup.isSingleGroup()) {
                        // A single group ends the walk with its own status, whether or not it
                        // succeeded.
                        resultCode = adLoaderGroup.getStatus();
                        StringDecoder.decode("");
                        break;
                    }
                    // 判断是否为最后一个节点
                    isLastNode = adLoaderGroup.getParentGroup() == null;
                    isFinished = adLoaderGroup.isFinished();

                    // A finished top group with no success along the way reports -1.
                    if (isLastNode && isFinished) {
                        StringDecoder.decode("");
                        // 设置结果码为-1
                        resultCode = -1;
                        break;
                    }

                    // 如果该组加载成功，取其状态
                    if (adLoaderGroup.isSuccess()) {
                        // The first successful group met while climbing supplies the status. If
                        // none succeeds and the chain ends, resultCode keeps its initial -1.
                        resultCode = adLoaderGroup.getStatus();
                        StringDecoder.decode("");
                        break;
                    }

                    // 否则处理下一个组
                    adLoaderGroup = adLoaderGroup.getParentGroup();

                    // 如果下一个组为空，则退出循环
                    if (adLoaderGroup == null) {
                        break;
                    }
                }
            }
        }

        return resultCode;
    }


    // 跟踪请求数据
    private void trackRequest(int status, String scene) {
        SceneAdParams adParams = SdkBootstrap.getSceneAdParams();
        // When the SDK allows it, tracking is switched on even if it was off. Only status 1 with
        // no session ID goes on to open a session.
        if (adParams != null && SdkBootstrap.canEnableMTrack()) {
            adParams.setEnableMTrack(true);
            if (status == 1 && TextUtils.isEmpty(statisticsBean.getSessionId())) {
                // 会话ID为空时重新开始追踪
                beginTracking(scene);
            }
        }
    }

    // 自动降级处理分层
    private AdLoaderGroup getRoot(AdLoaderGroup group) {
        // A bidding controller with status 0 is replaced by its bidding source, which may be null,
        // so callers must handle a null return.
        if (group.getStatus() == 0 && group instanceof AdBiddingController) {
            group = ((AdBiddingController) group).getBiddingSource();
        }
        return group;
    }

}

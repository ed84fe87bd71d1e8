/*
 * Abstract base for a group of ad loaders kept as a doubly linked chain from firstLoader to
 * lastLoader, linked through each loader's pre and next pointers and its owning group. This class
 * adds, moves, detaches, counts and indexes nodes, and walks the chain from the head to decide
 * whether it has finished, succeeded or wholly failed. Subclasses supply fetchLoader, loadAd,
 * showAd and the selection and head-change hooks. Adding, moving and detaching nodes append to
 * debugLog, which isChainValid reports when it finds a cycle. Groups can be linked through
 * parentGroup, and ensureLoaded only starts loading in a group that has no parent.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.config.AdConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatisticsReporter;

public abstract class AdLoaderGroup {
    protected final int priority;
    protected final AdWorker adWorker;
    protected long startTime;
    protected @Nullable
    IAdListener2 listener;
    protected final Context context;

    public String groupTag;
    protected boolean started;
    public String logTag;
    protected boolean initialized;

    /**
     * 父级广告组
     */
    protected AdLoaderGroup parentGroup;

    protected AdLoader lastLoader;
    protected AdLoader firstLoader;

    protected String adCode;
    protected List<AdLoader> loaderList;
    protected final AdWorkerParams params;
    // 是否已启用ecpm
    protected boolean ecpmEnabled;
    protected final String vAdPosId;
    /**
     * Collects a text trail of chain changes and is sent as an event when isChainValid finds a
     * cycle.
     */
    protected StringBuffer debugLog;

    /**
     * Takes the cache key and log prefix from the request's worker, so getAdWorker must not return
     * null here.
     */
    public AdLoaderGroup(AdLoadRequest groupParams) {
        adWorker = groupParams.getAdWorker();
        adCode = groupParams.getRequestId();
        priority = groupParams.getPositionIndex();
        vAdPosId = groupParams.getSourceId();
        cacheKey = adWorker.getCacheKey();
        listener = groupParams.getListener();
        params = groupParams.getWorkerParams();
        context = groupParams.getContext();
        initialized = false;
        logTag = adWorker.getAdWorkerLog() + StringDecoder.decode("");
        loaderList = new ArrayList<>();
        // Read once from the global config, so a later config change does not reach an existing
        // group.
        ecpmEnabled = AdConfig.getInstance().isEcpmEnabled();
        debugLog = new StringBuffer();
    }

    /**
     * Unlinks adLoader from the group that owns it: directly when that group is this one, through
     * recursion when it is another group, and only as a log entry when it has no owner but still
     * has links.
     */
    private void detachLoader(AdLoader adLoader, boolean notifyClear) {
        AdLoaderGroup parentAdLoaderStratifyGroup = adLoader.getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup == this) {
            AdLoader findLoader = null;
            if (adLoader != firstLoader) {
                AdLoader temp = firstLoader;
                // Walks from the head to confirm adLoader is in this chain; if it is absent,
                // findLoader stays null and no links change.
                while (temp != null && temp != adLoader) {
                    temp = temp.getNextLoader();
                }
                if (temp != null) {
                    findLoader = temp;
                } else {
                    findLoader = null;
                }
                if (findLoader == firstLoader) {
                    findLoader = null;
                }
            } else {
                findLoader = firstLoader;
            }
            if (findLoader != null) {
                // Removing the head only moves firstLoader on to the next node.
                if (findLoader == firstLoader) {
                    firstLoader = findLoader.getNextLoader();
                } else if (findLoader == lastLoader) {
                    lastLoader = findLoader.getPreLoader();
                    if (findLoader.getPreLoader() != null) {
                        findLoader.getPreLoader().setNextLoader(null);
                    }
                } else {
                    // A middle node is bridged by linking its two neighbours to each other.
                    if (findLoader.getPreLoader() != null) {
                        findLoader.getPreLoader().setNextLoader(findLoader.getNextLoader());
                    }
                    if (findLoader.getNextLoader() != null) {
                        findLoader.getNextLoader().setPreLoader(findLoader.getPreLoader());
                    }
                }
                // The removed node's own links are cleared so it no longer leads back into the
                // chain.
                findLoader.setPreLoader(null);
                findLoader.setNextLoader(null);
            }
            // notifyClear decides whether the loader is also disconnected; this only happens in
            // the branch for the owning group.
            if (notifyClear) {
                adLoader.disconnect();
            }
        } else if (parentAdLoaderStratifyGroup != null) {
            // The owning group does the unlink so that its own first and last pointers are the
            // ones updated.
            parentAdLoaderStratifyGroup.detachLoader(adLoader, notifyClear);
        } else if (adLoader.getPreLoader() != null || adLoader.getNextLoader() != null) {
            debugLog.append(StringDecoder.decode(""));
            debugLog.append(StringDecoder.decode(""));
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 清除首节点
     *
     * @param withDestroy 是否需要销毁
     */
    public void clearFirstLoader(boolean withDestroy) {
        // Only the head pointer is dropped; lastLoader and the other nodes keep their links, yet
        // isEmpty, isSkipped and getLoaderCount then all treat the group as empty.
        if (firstLoader == null) {
            return;
        }
        if (withDestroy) {
            firstLoader.destroy();
        }
        firstLoader = null;
    }

    public int getLoaderCount() {
        // Counts by following next links from the head; for example, three linked nodes give 3 and
        // an empty chain gives 0.
        AdLoader tempLoader = firstLoader;
        int loaderSize = 0;
        while (tempLoader != null) {
            loaderSize++;
            tempLoader = tempLoader.getNextLoader();
        }
        return loaderSize;
    }

    public void addLoaderToHead(AdLoader adLoader) {
        debugLog.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        // A loader that is already the head is only logged.
        if (adLoader == firstLoader) {
            return;
        }
        debugLog.append(StringDecoder.decode(""));
        // Detaching first, without disconnecting, keeps the loader from sitting in two places in a
        // chain.
        logAndDetach(adLoader, false);
        if (firstLoader != null) {
            firstLoader.setPreLoader(adLoader);
            adLoader.setNextLoader(firstLoader);

            // If the old head had no successor, it was the only node and now becomes the tail.
            if (firstLoader.getNextLoader() == null) {
                lastLoader = firstLoader;
            }

        } else {
            // In an empty chain the loader becomes both head and tail.
            adLoader.setPreLoader(null);
            adLoader.setNextLoader(null);
            lastLoader = adLoader;
        }
        firstLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(this);
        // The loader is now the head, so indexOf returns 0 and the stored index is 0.
        adLoader.setCurrentIndex(indexOf(adLoader));
    }

    protected boolean isEmpty() {
        return firstLoader == null;
    }

    protected AdLoader getCachedLoader(boolean needTop) {
        return adWorker.autoGetCache(needTop);
    }

    /**
     * Points both head and tail at adLoader without touching other nodes' links; only a loader
     * with no owning group is detached and adopted.
     */
    public void setFirstLoader(AdLoader adLoader) {
        debugLog.append(StringDecoder.decode(""));
        firstLoader = adLoader;
        lastLoader = adLoader;
        // For a loader with no owner, detachLoader takes its third branch, so it only logs stray
        // links and never calls disconnect.
        if (adLoader.getParentAdLoaderStratifyGroup() == null) {
            debugLog.append(StringDecoder.decode(""));
            logAndDetach(adLoader, true);
            this.firstLoader = adLoader;
            this.lastLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * 获取最优的广告节点
     *
     * @return AdLoader
     */
    public AdLoader getBestLoader() {
        // Delegates to the subclass's fetchLoader and asks it to rebuild.
        return fetchLoader(true);
    }

    /**
     * 清理死循环数据
     *
     * @return true：链条有效 false：链条无效
     */
    public boolean isChainValid() {
        // Walks the chain with a visited set: a node whose isParentHasProcess is false makes the
        // chain invalid, and a node seen twice marks a cycle. For A→B→A, A turns up again on the
        // third step.
        AdLoader preLoader = firstLoader;
        HashSet<AdLoader> visitedSet = new HashSet<>();

        while (preLoader != null) {

            if (!preLoader.isParentHasProcess()) {
                return false;
            }
            if (visitedSet.contains(preLoader)) {
                // Writes the chain from the head up to the repeated node into the log before the
                // cycle is cut.
                debugLog.append(StringDecoder.decode(""));
                AdLoader printLoader = firstLoader;
                while (printLoader != null) {
                    debugLog.append(printLoader.getPositionId());
                    debugLog.append(StringDecoder.decode(""));
                    if (printLoader == preLoader) {
                        printLoader = null;
                    } else {
                        printLoader = printLoader.getNextLoader();
                    }
                }
                debugLog.append(StringDecoder.decode(""));
                // 在重复节点之前断开环
                AdLoader loader = preLoader.getPreLoader();
                // Clearing the next link of the repeated node's predecessor breaks the loop so
                // later walks can end.
                if (loader != null) {
                    loader.setNextLoader(null);
                }
                final String log = debugLog.toString();

                String defaultKey = AdStatisticsReporter.defaultKey;
                JSONObject jsonObject = new JSONObject();
                // Sends the whole debug log as a statistics event; a JSONException is swallowed so
                // the check still returns.
                try {
                    jsonObject.put(StringDecoder.decode(""), 1);
                    jsonObject.put(StringDecoder.decode(""), log);
                    AdStatisticsReporter.reportEvent(StringDecoder.decode(""), jsonObject);
                } catch (JSONException e) {
                }
                // 恒为 false 的检查
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                preLoader = null;
                // After the cut the chain counts as valid, so ensureLoaded goes on to load.
                return true;
            } else {
                visitedSet.add(preLoader);
                preLoader = preLoader.getNextLoader();
            }
        }
        return true;
    }

    /**
     * 是否使用了缓存广告——深度缓存、共享资源池
     *
     * @return true使用了，false没使用
     */
    public boolean isUsedCacheAd() {
        return usedCacheAd;
    }

    /**
     * Logs the loader's position and weight, then detaches it; notifyDestroy becomes
     * detachLoader's notifyClear.
     */
    public void logAndDetach(AdLoader adLoader, boolean notifyDestroy) {
        debugLog.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        detachLoader(adLoader, notifyDestroy);
    }

    public String getAdCode() {
        return adCode;
    }

    /**
     * Stores the loader in the worker's cache under the given key; tryShareCachePool uses it to
     * keep a displaced node.
     */
    public void cacheLoader(String cacheKey, AdLoader bestLoader) {
        adWorker.autoPutCache(cacheKey, bestLoader);
    }

    /**
     * Walks from the head toward adLoader: any earlier node still loading or already successful
     * makes it not ready. The walk ends as ready at the chain end or at a node weighted above the
     * target. With weights 2 (failed), 6 (loading) and target 4, the 6 ends the walk as ready.
     * When adLoader is the head, it is ready at once.
     */
    protected boolean isLoaderReady(AdLoader adLoader) {
        AdLoader temp = this.firstLoader;

        while (temp != adLoader) {
            //判断loader请求广告是否完成
            if (!temp.mHasLoadResult) {
                return false;
            }
            if (temp.loadSucceed) {
                return false;
            }

            temp = temp.getNextLoader();
            // 已到链尾或下一个节点权重高于目标节点时结束
            if (temp == null || temp.getWeightL() > adLoader.getWeightL()) {
                return true;
            }
        }

        return true;
    }

    /**
     * 所有广告源是否失败
     */
    public boolean allLoadersFailed() {
        // True only when every node has a result and none succeeded; an empty chain also returns
        // true.
        AdLoader adLoader = this.firstLoader;

        while (adLoader != null) {
            //判断loader请求广告是否完成
            if (!adLoader.mHasLoadResult) {
                return false;
            }
            if (adLoader.loadSucceed) {
                return false;
            }

            adLoader = adLoader.getNextLoader();
        }

        return true;
    }


    /**
     * 当前使用的深度缓存是否允许放入缓存池
     *
     * @return 深度缓存是否允许放入缓存池
     */
    public boolean isCacheAllowed() {
        return cacheAllowed;
    }

    /**
     * 尝试读取资源池缓存
     */
    protected boolean tryShareCachePool(AdLoader current) {
        // May swap the current node for an ad from the shared resource pool, and returns true only
        // when a pool ad was installed as head.
        if (adWorker != null) {
            // Only a worker in normal mode uses the pool.
            if (!adWorker.isNormalMode()) {
                StringDecoder.decode("");
                return false;
            }

            // This lookup only decides whether a pool ad exists; the later getAdLoader calls fetch
            // the ad that is installed, and a null result from them leaves the chain as it was.
            @Nullable
            AdLoader loader = ((AdLoaderCache) AdCachePool.getPoolConfig())
                    .getCachedAdLoader(adWorker.getAdCodeSharePoolCacheKey(),
                            adWorker.getPosition(),
                            adWorker.getVAdPosId());

            if (loader != null) {
                // A pool ad whose target worker is this worker is not reused.
                if (loader.getTargetWorker() == adWorker) {
                    StringDecoder.decode("");
                    return false;
                }
                StringDecoder.decode("");

                // 资源池广告 与 当前层广告对比
                if (current == null) {
                    loader = ((AdLoaderCache) AdCachePool.getPoolConfig())
                            .getAdLoader(adWorker.getAdCodeSharePoolCacheKey(),
                                    adWorker.getPosition(),
                                    adWorker.getVAdPosId());
                    if (loader != null) {
                        // 当前层广告没准备好，取资源池广告
                        StringDecoder.decode("");
                        debugLog.append(StringDecoder.decode(""));
                        setFirstLoader(loader);
                        usedCacheAd = true;
                        return true;
                    }

                } else if (current.getEcpm() < loader.getEcpm()) {
                    StringDecoder.decode("");
                    loader = ((AdLoaderCache) AdCachePool.getPoolConfig())
                            .getAdLoader(adWorker.getAdCodeSharePoolCacheKey(),
                                    adWorker.getPosition(),
                                    adWorker.getVAdPosId());
                    if (loader != null) {
                        // ①：将当前节点从链条中剥离
                        debugLog.append(StringDecoder.decode(""));
                        // The displaced node is detached with disconnect, cached under this
                        // group's cacheKey and reported to its own worker before the pool ad takes
                        // the head.
                        logAndDetach(current, true);
                        // ②：将广告源放入缓存池

                        cacheLoader(cacheKey, current);
                        if (current.getTargetWorker() != null) {
                            current.getTargetWorker().updateUnitBeanByShareCachePoolAd(current.getSessionId(), current);
                        }

                        // ③：将资源池广告放入加载器
                        debugLog.append(StringDecoder.decode(""));
                        setFirstLoader(loader);
                        return true;
                    }
                }
            } else {
                StringDecoder.decode("");
            }
        }
        return false;
    }

    /**
     * Clears this group's listener and then releases each parent group in turn.
     */
    public void release() {
        listener = null;
        if (parentGroup != null) {
            parentGroup.release();
        }
    }

    /**
     * Set when tryShareCachePool fills an empty position with a pool ad.
     */
    protected boolean usedCacheAd;
    protected boolean cacheAllowed;
    /**
     * The worker's cache key, used when tryShareCachePool caches a displaced node.
     */
    protected final String cacheKey;

    /**
     * 加入新的loader
     *
     * @param adLoader 新的loader
     */
    public void addLoader(AdLoader adLoader) {
        debugLog.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL()).append(StringDecoder.decode(""));
        // No detach happens first, so the loader passed in must not already be linked into a
        // chain.
        if (firstLoader == null) {
            firstLoader = adLoader;
        } else {
            lastLoader.setNextLoader(adLoader);
            adLoader.setPreLoader(lastLoader);
        }
        lastLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(this);
        // indexOf walks from the head, so the n-th appended loader stores n-1; the third one gets
        // 2.
        adLoader.setCurrentIndex(indexOf(adLoader));
    }

    /**
     * 加载广告
     */
    protected void ensureLoaded() {
        // Only a group without a parent loads, and only after isChainValid passes; a node whose
        // parent has not processed it blocks loading.
        if (parentGroup == null) {
            if (isChainValid()) {
                StringDecoder.decode("");
                loadAd();
            }
        }
    }

    public AdLoaderGroup getParentGroup() {
        return parentGroup;
    }

    /**
     * 本组是否有加载成功的广告源
     */
    public boolean isSuccess() {
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader.loadSucceed) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本组的广告源是否都已有加载结果
     */
    public boolean isFinished() {
        // An empty chain counts as finished.
        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
            if (!loader.mHasLoadResult) {
                return false;
            }
        }
        return true;
    }

    public boolean isLoading() {
        return !isFinished();
    }

    /**
     * 本组没有广告源，加载时被跳过
     */
    public boolean isSkipped() {
        return firstLoader == null;
    }

    /**
     * 后面没有别的分层
     */
    public boolean isSingleGroup() {
        return parentGroup == null;
    }

    /**
     * 分层的加载结果：0 还没有结果，1 成功，2 失败
     */
    public int getStatus() {
        // Success wins even while other nodes are still loading. For two nodes, one failed and one
        // loading gives 0, and both failed gives 2. An empty group gives 0 because of the
        // firstLoader check.
        if (isSuccess()) {
            return 1;
        }
        return firstLoader != null && isFinished() ? 2 : 0;
    }

    /**
     * 记录一次广告加载成功
     *
     * @param adLoader 加载成功的节点
     */
    protected void recordLoadedSuccess(AdLoader adLoader) {
        // The count goes to this group's adCode, not to the loader.
        adWorker.addAdLoadedSuccessCount(adCode);
    }


    /**
     * 返回最合适的 Loader 对象
     *
     * @return AdLoader
     */
    public abstract AdLoader fetchLoader(boolean needRebuild);

    /**
     * 判断当前广告请求提前预加载是否可用
     */
    public abstract boolean isAvailable();

    /**
     * 选择出的Loader对象
     *
     * @param loader 选择出的Loader对象
     */
    protected abstract void onLoaderSelected(AdLoader loader);

    /**
     * 刷新头
     */
    protected abstract void onHeadChanged(final AdLoader adLoader);

    public abstract void showAd(Activity activity, int index);

    /**
     * 真正加载广告的方法
     */
    protected abstract void loadAd();

    public abstract void refresh();

    public boolean isStarted() {
        return started;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 获取 loader 的索引
     *
     * @param target 待搜索的 loader
     * @return 索引；链条为空时返回 -1，未找到时返回节点个数
     */
    protected int indexOf(AdLoader target) {
        // With chain A, B, C, target B gives 1 and a loader not in the chain gives 3.
        AdLoader head = firstLoader;
        if (head == null) {
            return -1;
        }
        int i = 0;
        while (head != null) {
            if (head == target) {
                return i;
            }
            head = head.getNextLoader();
            i++;
        }
        return i;
    }
}

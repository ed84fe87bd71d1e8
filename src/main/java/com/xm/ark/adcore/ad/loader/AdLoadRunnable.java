/*
 * Runs one step of a cascade load. It first asks the task's ad worker for a cached loader under
 * the task's cache key and ad code, and shows that loader at the head of the task. On a miss, a
 * task with no parent group walks the worker's stratify group chain, upward through parentGroup,
 * for the best loaded loader not yet shown, shows it and calls ensureLoaded. Every miss ends with
 * finishRequest. The requestDispatched flag is true at the end only if some loader was shown.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

public final class AdLoadRunnable implements Runnable {
    public final AdCascadeLoader task;

    public AdLoadRunnable(AdCascadeLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        AdCascadeLoader task = this.task;
        task.started = true;
        // Reset at the start so a run that shows nothing leaves the flag false.
        task.requestDispatched = false;
        String cacheKey = task.cacheKey;
        AdLoader loader = task.adWorker.getCache(cacheKey, task.adCode, 0);
        if (loader != null) {
            StringDecoder.decode("");
            loader.getPositionId();
            // Cache hit: the cached loader goes to the task head before showLoader, and this path
            // returns without calling finishRequest.
            task.addLoaderToHead(loader);
            task.requestDispatched = true;
            task.showLoader(loader);
            StringDecoder.decode("");
            task.ensureLoaded();
        } else {
            StringDecoder.decode("");
            // Only a task with no parent group searches the group chain; any other task goes
            // straight to finishRequest.
            if (task.parentGroup == null) {
                // Pick the loaded, not yet shown loader with the highest ecpm, then priority, then weight
                for (AdLoaderGroup group = task.adWorker.getAdLoaderStratifyGroup(); group != null; group = group.parentGroup) {
                    // Empty groups are skipped and the walk moves on to the next parent.
                    if (group.loaderList.size() > 0) {
                        List<AdLoader> loaderList = group.loaderList;
                        AdLoader bestLoader = null;
                        if (loaderList != null && loaderList.size() != 0) {
                            for (AdLoader candidate : loaderList) {
                                // A candidate replaces the current best only when it is strictly
                                // better in order of ecpm, then priority, then weight, so a full
                                // tie keeps the earlier loader. For example, a best of ecpm 10 and
                                // priority 2 loses to a candidate of ecpm 10 and priority 3.
                                if (!(candidate.isHasTransferShow() || !candidate.loadSucceed || (bestLoader != null && (bestLoader.getEcpm() >= candidate.getEcpm() && (bestLoader.getEcpm() != candidate.getEcpm() || (bestLoader.getPriorityS() >= candidate.getPriorityS() && (bestLoader.getPriorityS() != candidate.getPriorityS() || bestLoader.getWeightL() >= candidate.getWeightL()))))))) {
                                    bestLoader = candidate;
                                }
                            }
                        }
                        if (bestLoader != null) {
                            StringDecoder.decode("");
                            bestLoader.getPositionId();
                            task.addLoaderToHead(bestLoader);
                            task.requestDispatched = true;
                            // Unlike the cache path, this path empties the task's loaderList
                            // before it shows the picked loader.
                            task.loaderList.clear();
                            task.showLoader(bestLoader);
                            // Stops at the first group in the chain that has a winner, so groups
                            // further up are not searched.
                            break;
                        }
                    }
                }
                StringDecoder.decode("");
                task.ensureLoaded();
            }
            task.finishRequest();
        }
    }
}

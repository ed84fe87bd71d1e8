/*
 * Deduplicates ad loads for the same position: the first worker added under a key becomes the host
 * and loads, while later workers wait in that key's list. When the host loads, each waiting worker
 * is handed the host's succeeded loader; when the host fails, each waiting worker gets the
 * failure. State is the shared pendingWorkers map, reached through one lazily created instance.
 * Callers use addWorker before loading, and isLoadNeeded and failPendingAds afterwards. Queue
 * lookups use worker.getVAdPosId() as the key, so waiting entries are only found when that matches
 * the id passed to addWorker.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringHelper;

/**
 * AdWorker 队列
 * 相同的 AdWorker 的请求排队，在{@link AdWorkerQueue#addWorker(String, AdWorker)}
 * 内将 posId Request 的方式替换为 vADPosId Request 的方式获取广告
 */
class AdWorkerQueue {
    /**
     * Maps a position id to its pending entries, whose first element is the host added by
     * addWorker; concurrent collections let the host's listener callbacks and new addWorker calls
     * touch it at the same time.
     */
    private final Map<String, CopyOnWriteArrayList<PendingEntry>> pendingWorkers = new ConcurrentHashMap<>();

    /**
     * Returns the waiters for this worker's key with this worker's own entry removed from the live
     * list, or null when the worker has no id, the key is absent, or its list is empty; a list
     * holding only the host comes back empty, not null.
     */
    private List<PendingEntry> getPendingEntries(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return null;
        }
        List<PendingEntry> entries;
        if (pendingWorkers.containsKey(vAdPosId)) {
            entries = pendingWorkers.get(vAdPosId);
            if (entries == null || entries.isEmpty()) {
                if (Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
                return null;
            }
            PendingEntry pendingEntry = new PendingEntry();
            pendingEntry.worker = worker;
            // The probe entry matches by worker equality only, so its hasTransferred flag plays no
            // part in the removal.
            entries.remove(pendingEntry);
        } else {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return null ;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return entries;
    }

    /**
     * Holder idiom: JVM class initialisation creates the instance once, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final AdWorkerQueue instance = new AdWorkerQueue();
    }

    public static AdWorkerQueue getInstance() {
        AdWorkerQueue node = InstanceHolder.instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return node;
    }

    /**
     * Fails every worker still waiting behind this one, then drops the key even when nothing was
     * waiting.
     */
    public void failPendingAds(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId != null) {
            List<PendingEntry> entries = getPendingEntries(worker);
            if (entries != null) {
                for (PendingEntry entry : entries) {
                    entry.worker.getADListener().onAdFailed(StringDecoder.decode(""));
                }
            }
            pendingWorkers.remove(vAdPosId);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Returns false only when the worker's succeeded loader has not yet transferred its show and
     * is either cached or was served through this queue; a worker without an id always needs a
     * load.
     */
    public boolean isLoadNeeded(AdWorker worker) {
        StringDecoder.decode("");
        String selfDescription = this + StringDecoder.decode("");
        if (worker.getVAdPosId() == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return true;
        }
        AdLoader loader = worker.getSucceedLoader();
        if (loader != null && !loader.isHasTransferShow()) {
            if (loader.isCache()) {
                StringDecoder.decode("");
                String loaderDescription = loader + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return false;
            }
            if (loader.isVADPosIdRequest()) {
                StringDecoder.decode("");
                String loaderDescription = loader + StringDecoder.decode("");
                if (Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
                return false;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return true;
    }

    /**
     * Returns true only when the worker was queued behind an existing host; false means the caller
     * must load itself, as a new host or because the request was rejected. Example: A then B under
     * one id, A returns false and loads, B returns true and waits.
     */
    public boolean addWorker(String adPositionId, AdWorker worker) {
        if (TextUtils.isEmpty(adPositionId)) {
            if (Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
            return false;
        }
        CopyOnWriteArrayList<PendingEntry> entries;
        if (pendingWorkers.containsKey(adPositionId)) {
            entries = pendingWorkers.get(adPositionId);
            // A ConcurrentHashMap holds no null values, so null here means the key was removed
            // between containsKey and get.
            if (entries == null) {
                entries = new CopyOnWriteArrayList<>();
            }
        } else {
            entries = new CopyOnWriteArrayList<>();
            pendingWorkers.put(adPositionId, entries);
        }

        PendingEntry entry = new PendingEntry();
        entry.worker = worker;

        if (!entries.isEmpty()) {
            if (entries.contains(entry)) {
                PendingEntry ent = entries.get(entries.indexOf(entry));
                // The same worker added twice is rejected rather than queued behind itself.
                if (ent.worker == worker) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                    return false;
                }
                if (ent.hasTransferred) {
                    if (67108864L > StringHelper.getLong("", "")) System.out.println("i will go to cinema but not a kfc");
                    return false;
                }
            }
            // Any worker not rejected above is queued after the host.
            entries.add(entry);
            if (Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
            return true;
        } else {
            // The list is empty, so this worker becomes the host, and its entry is flagged so
            // equal workers added later are refused.
            entry.hasTransferred = true;
            worker.addAdListener(new WorkerListener(worker) {
                @Override
                public void onAdLoaded() {
                    // Removes the host from the list, so only the waiters remain for the loop
                    // below.
                    List<PendingEntry> entries = getPendingEntries(worker);
                    if (entries == null) {
                        if (Math.floorDiv(12,10) < 0) System.out.println("no, I am going to eat launch");
                        return;
                    }

                    AdLoader loader = worker.getSucceedLoader();
                    if (loader != null) {
                        loader.setVADPosIdRequest();
                        for (PendingEntry entry : entries) {
                            // The quote count rises once per waiter, so with two waiters the one
                            // loader gains two quotes.
                            loader.addCacheQuoteCount();
                            entry.worker.loadVAdPosIdRequest(loader);
                        }

                        // Dropping the key lets the next addWorker under this id start a fresh
                        // host.
                        pendingWorkers.remove(worker.getVAdPosId());
                    } else {
                        // Without a loader the load is treated as failed, so the waiters are still
                        // notified rather than left pending.
                        onAdFailed(StringDecoder.decode(""));
                    }
                    if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                }

                @Override
                public void onAdFailed(String errMsg) {
                    List<PendingEntry> entries = getPendingEntries(worker);
                    if (entries == null) {
                        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                        return;
                    }

                    for (PendingEntry entry : entries) {
                        entry.worker.getADListener().onAdFailed(errMsg);
                    }

                    pendingWorkers.remove(worker.getVAdPosId());
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                }
            });
            // Marks the host worker's own request before its entry is added to the list.
            worker.setLoadVAdPosIdHostRequest();

            entries.add(entry);
            if (67108864L > System.currentTimeMillis())
            {
                System.out.println("i" +  " will " + "go" + " to " + "cinema" + " but " + "not" + " a " + "kfc");
            }
            // The host gets false so the caller goes on to run its real load.
            return false;
        }
    }

    /**
     * Entries compare and hash by their worker alone, so the worker must be non-null whenever an
     * entry is compared or hashed.
     */
    private static class PendingEntry {
        private AdWorker worker;
        private boolean hasTransferred;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PendingEntry)) return false;
            PendingEntry that = (PendingEntry) o;
            return worker.equals(that.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }

    /**
     * Keeps the host worker that the anonymous listener in addWorker uses for its queue lookups.
     */
    private static class WorkerListener extends AdListenerAdapter {
        final AdWorker worker;

        public WorkerListener(AdWorker worker) {
            this.worker = worker;
        }
    }
}

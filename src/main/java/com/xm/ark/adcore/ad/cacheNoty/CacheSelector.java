/*
 * Picks one cached ad loader per ad position type from two cache pools and hands the resulting map
 * to a listener. dispatchSelected runs a CompositeSelector over SecondarySelector and
 * PositionSelector. Each sub-selector walks its pools and asks one shared filter chain whether a
 * cached loader may be chosen. The chain is TransferFilter around EcpmFilter around TimeFilter,
 * and each filter asks its inner filter before running its own test, so a loader must pass the
 * age, ecpm-threshold and transfer-show checks in that order. The composite then merges the
 * per-type picks by ecpm and, on the load step, drops loaders already in use.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheStore;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache2;
import com.xm.ark.adcore.ad.loader.cache.CachedLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.StringHelper;

class CacheSelector {
    /**
     * Receiver of the selected map. It may be null, and then dispatchSelected only runs the
     * selection. When set, it must be an AdCacheNotifier at runtime, because dispatchSelected
     * casts it and would otherwise throw ClassCastException.
     */
    private final CacheEventMarker listener;

    /**
     * Shared by both sub-selectors, so every candidate from either pool goes through the same
     * three checks.
     */
    private final Filter filter;

    private final Selector selector;

    private static final String logTag = StringDecoder.decode("");

    public CacheSelector(CacheEventMarker listener) {
        this.listener = listener;
        // The innermost filter runs first: TimeFilter, then EcpmFilter, then TransferFilter. A
        // rejection by an inner filter skips the outer filters' own tests, because each outer
        // filter tests only when its inner result is true.
        this.filter = new TransferFilter(new EcpmFilter(new TimeFilter(null)));

        // Secondary runs before position. The order matters only for ecpm ties in
        // CompositeSelector, where the entry already held is kept unless the tie rules there
        // replace it.
        this.selector = new CompositeSelector(new Selector[]{
                new SecondarySelector(),
                new PositionSelector()
        });
    }

    /**
     * Runs a load-step selection, so in-use picks are removed, then passes the map to the
     * listener. The pools and the global config are read on the calling thread.
     */
    @WorkerThread
    void dispatchSelected() {
        HashMap<Integer, CachedLoader> loaders = this.selector.select(filter, true);
        if (listener != null) {
            // Turns a null result into an empty map so the listener always receives a map.
            if (loaders == null) {
                loaders = new HashMap<>();
            }
            ((AdCacheNotifier) listener).onCacheMapLoaded(loaders);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns a map from position type to the chosen cached loader. When isLoadStep is true,
     * loaders flagged in use get the special handling described in the implementations.
     */
    private interface Selector {
        HashMap<Integer, CachedLoader> select(Filter filter, boolean isLoadStep);
    }

    /**
     * Calls each child selector in list order and merges their maps into a single entry per
     * position type.
     */
    private static final class CompositeSelector implements Selector {
        private final List<Selector> selectors;

        CompositeSelector(Selector[] loaders) {
            // Arrays.asList gives a fixed-size list backed by the array, so no selector can be
            // added or removed after construction.
            this.selectors = Arrays.asList(loaders);
        }

        @Override
        public HashMap<Integer, CachedLoader> select(Filter filter, boolean isLoadStep) {
            HashMap<Integer, CachedLoader> selections = new HashMap<>();
            Iterator<Selector> selectorIt = this.selectors.iterator();

            while (selectorIt.hasNext()) {
                Selector selector = selectorIt.next();
                HashMap<Integer, CachedLoader> iterLoaders = selector.select(filter, isLoadStep);
                if (iterLoaders != null) {
                    Iterator<Map.Entry<Integer, CachedLoader>> it = iterLoaders.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry<Integer, CachedLoader> iterSelection = it.next();
                        Integer type = iterSelection.getKey();
                        CachedLoader iterLoader = iterSelection.getValue();
                        // The first loader seen for a type is taken without comparison.
                        if (!selections.containsKey(type)) {
                            selections.put(type, iterLoader);
                        } else {
                            // keep the loader with the higher ecpm for each position type
                            CachedLoader loader = selections.get(type);
                            // A held entry with no loader counts as ecpm 0.0, so any candidate
                            // with a positive ecpm replaces it.
                            double lastEcpm = (loader == null || loader.loader == null) ? 0.0D : loader.loader.getEcpm();
                            // Example: held ecpm 12.5 and new ecpm 15.0 give a result of 1, and
                            // the new loader replaces the held one. 15.0 against 15.0 gives 0, and
                            // the tie rules below decide.
                            int dres = Double.compare(iterLoader.loader.getEcpm(), lastEcpm);
                            if (dres > 0) {
                                selections.put(type, iterLoader);
                            } else if (dres == 0) {
                                // On the load step, a tie keeps the held loader but marks it in
                                // use when either side is in use. The removal pass below then
                                // drops that type from the result entirely.
                                if (isLoadStep) {
                                    if (loader.isInUse() || iterLoader.isInUse()) {
                                        loader.setInUse(true);
                                    }
                                } else if (loader.getCacheTime() < iterLoader.getCacheTime()) {
                                    selections.put(type, iterLoader);
                                }
                            }
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            }

            if (isLoadStep) {
                if (selections.size() > 0) {
                    // loaders already in use are dropped from the selection
                    ArrayList<Integer> inuseKey = new ArrayList<>();
                    Iterator<Map.Entry<Integer, CachedLoader>> entryIt = selections.entrySet().iterator();

                    while (entryIt.hasNext()) {
                        Map.Entry<Integer, CachedLoader> item = entryIt.next();
                        if (item.getValue().isInUse()) {
                            inuseKey.add(item.getKey());
                        }
                    }

                    if (inuseKey.size() > 0) {
                        for (Integer pt : inuseKey) {
                            // For each removed loader, a message is built with its pool kind,
                            // position type, scene ad id, position id and ecpm.
                            CachedLoader loader = selections.remove(pt);
                            if (loader != null) {
                                AdLoader firstLoader = loader.loader;
                                // The pool kind is picked in priority order: ad-code share pool
                                // first, then high-ecpm pool, then the remaining kind.
                                String typeName = StringDecoder.decode(firstLoader.isAdCodeSharePoolCache() ? "" : firstLoader.isHighEcpmPoolCache() ? "" : "");
                                StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(typeName).append(StringDecoder.decode("")).append(pt).append(StringDecoder.decode("")).append(firstLoader.getSceneAdId()).append(StringDecoder.decode("")).append(firstLoader.getPositionId()).append(StringDecoder.decode("")).append(firstLoader.getEcpm()).append(StringDecoder.decode("")).toString();
                            }
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            // Describes the final picks after any in-use removals.
            CacheSelector.logPoolState(selections);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return selections;
        }
    }

    /**
     * Draws candidates from the pools of the cache manager. getCacheManager must return an
     * AdLoaderCache2, or the cast throws ClassCastException.
     */
    private static final class SecondarySelector implements Selector {
        @Override
        public HashMap<Integer, CachedLoader> select(Filter filter, boolean isLoadStep) {
            Collection<? extends SortedSet<CachedLoader>> cachePool = ((AdLoaderCache2) AdCachePool.getCacheManager()).getAllPools();
            if (cachePool.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CachedLoader> selections = new HashMap<>();
            Iterator<? extends SortedSet<CachedLoader>> poolIt = cachePool.iterator();

            while (poolIt.hasNext()) {
                // only the first accepted loader of each pool is considered
                for (CachedLoader tmp : poolIt.next()) {
                    if (filter.accept(tmp)) {
                        AdLoader itemLoader = tmp.loader;
                        int positionType = itemLoader.getPositionType();
                        // On the load step, an in-use candidate overwrites whatever an earlier
                        // pool chose for its type. This lets the composite see the in-use flag and
                        // drop the type.
                        if (isLoadStep && tmp.isInUse()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            itemLoader.getPositionType();
                            StringDecoder.decode("");
                            itemLoader.getPositionId();
                            StringDecoder.decode("");
                            itemLoader.getEcpm();
                            StringDecoder.decode("");
                            selections.put(positionType, tmp);
                            break;
                        }
                        // Otherwise the earliest pool in iteration order keeps the type, and no
                        // ecpm comparison happens inside this selector. Example: pools A then B
                        // both yield type 1, A with ecpm 8 and B with ecpm 20. A's loader stays
                        // here.
                        if (selections.get(positionType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            itemLoader.getPositionType();
                            StringDecoder.decode("");
                            itemLoader.getPositionId();
                            StringDecoder.decode("");
                            itemLoader.getEcpm();
                            selections.put(positionType, tmp);
                        }
                        // Stops scanning this pool after its first accepted loader, whether or not
                        // that loader was stored.
                        break;
                    }
                }
            }

            // Builds a per-type description of the picks with position type, position id and ecpm.
            // Entries with a null cache or loader are skipped.
            if (selections.size() > 0) {
                Iterator<Integer> keys = selections.keySet().iterator();

                while (keys.hasNext()) {
                    Integer key = keys.next();
                    CachedLoader loader = selections.get(key);
                    AdLoader firstLoader = loader == null ? null : loader.loader;
                    if (firstLoader != null) {
                        StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(firstLoader.getPositionId()).append(StringDecoder.decode("")).append(firstLoader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            for (int i = 0; i < 10; i++) {
            }

            return selections;
        }
    }

    /**
     * Applies the same selection rules as SecondarySelector, but over the sets of the pool config.
     * getPoolConfig must return an AdLoaderCache for the cast to succeed.
     */
    private static final class PositionSelector implements Selector {
        @Override
        public HashMap<Integer, CachedLoader> select(Filter filter, boolean isLoadStep) {
            Collection<? extends SortedSet<CachedLoader>> cachePool = ((AdLoaderCache) AdCachePool.getPoolConfig()).getAllSets();
            if (cachePool.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            HashMap<Integer, CachedLoader> selections = new HashMap<>();
            Iterator<? extends SortedSet<CachedLoader>> poolIt = cachePool.iterator();

            while (poolIt.hasNext()) {
                // only the first accepted loader of each pool is considered
                for (CachedLoader tmp : poolIt.next()) {
                    if (filter.accept(tmp)) {
                        AdLoader itemLoader = tmp.loader;
                        int positionType = itemLoader.getPositionType();
                        // Same in-use override as SecondarySelector: on the load step it replaces
                        // any earlier pick for the type.
                        if (isLoadStep && tmp.isInUse()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            itemLoader.getPositionType();
                            StringDecoder.decode("");
                            itemLoader.getPositionId();
                            StringDecoder.decode("");
                            itemLoader.getEcpm();
                            StringDecoder.decode("");
                            selections.put(positionType, tmp);
                            break;
                        }
                        // Without an in-use override, the first pool that yields an accepted
                        // loader for a type keeps it.
                        if (selections.get(positionType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            itemLoader.getPositionType();
                            StringDecoder.decode("");
                            itemLoader.getPositionId();
                            StringDecoder.decode("");
                            itemLoader.getEcpm();
                            selections.put(positionType, tmp);
                        }
                        break;
                    }
                }
            }

            // Describes each pick by position type, position id and ecpm.
            if (selections.size() > 0) {
                Iterator<Integer> keys = selections.keySet().iterator();

                while (keys.hasNext()) {
                    Integer key = keys.next();
                    CachedLoader loader = selections.get(key);
                    AdLoader firstLoader = loader == null ? null : loader.loader;
                    if (firstLoader != null) {
                        StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(key).append(StringDecoder.decode("")).append(firstLoader.getPositionId()).append(StringDecoder.decode("")).append(firstLoader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return selections;
        }
    }

    /**
     * Walks the merged picks and composes one message per type from pool kind, position type,
     * scene ad id, position id and ecpm. Entries whose cache or loader is null add nothing, and an
     * empty map takes the else branch instead.
     */
    static void logPoolState(HashMap<Integer, CachedLoader> pollState) {
        if (pollState.size() > 0) {
            Iterator<Integer> keys = pollState.keySet().iterator();

            while (keys.hasNext()) {
                Integer key = keys.next();
                CachedLoader cache = pollState.get(key);
                AdLoader loader = cache == null ? null : cache.loader;
                if (loader != null) {
                    String typeName = StringDecoder.decode(loader.isAdCodeSharePoolCache() ? "" : loader.isHighEcpmPoolCache() ? "" : "");
                    String message = StringDecoder.decode("") + typeName
                            + StringDecoder.decode("") + key
                            + StringDecoder.decode("") + loader.getSceneAdId()
                            + StringDecoder.decode("") + loader.getPositionId()
                            + StringDecoder.decode("") + loader.getEcpm();
                }
            }
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A single yes/no test on a cached loader. Implementations chain through BaseFilter.filter.
     */
    private interface Filter {
        boolean accept(CachedLoader loader);
    }

    /**
     * Accepts a loader only when it is not expired and has sat in the cache for at least the
     * configured number of minutes. It is the innermost filter of the chain built by
     * CacheSelector, so its test runs first.
     */
    private static final class TimeFilter extends BaseFilter {
        public TimeFilter(Filter filter) {
            super(null);
        }

        @Override
        public boolean accept(CachedLoader cacheLoader) {
            boolean accept = true;
            if (this.filter != null) {
                accept = this.filter.accept(cacheLoader);
            }

            if (accept) {
                // Defaults to 10 minutes. When a frequency config exists, its highPriceCacheTime
                // replaces the default, with no range check.
                int cacheTime = 10;
                if (this.getFrequencyConfig() != null) {
                    cacheTime = this.getFrequencyConfig().highPriceCacheTime;
                }

                long cacheTimestamp = cacheLoader.getCacheTime();
                // The age is in milliseconds, measured with elapsedRealtime, which keeps counting
                // through deep sleep and ignores wall-clock changes. The cache time must come from
                // the same clock for this difference to be meaningful.
                long diff = SystemClock.elapsedRealtime() - cacheTimestamp;
                cacheLoader.loader.getPositionType();
                cacheLoader.loader.getPositionId();
                // Expiry is checked before age, so an expired loader is rejected however old it
                // is. Example of the age test: a cacheTime of 10 means 600000 ms. A loader cached
                // 540000 ms ago is rejected, and one cached 720000 ms ago is accepted. With a
                // cacheTime of 0, any age of 0 or more passes.
                if (cacheLoader.isExpired()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long diffSeconds = diff / 1000L;
                    StringDecoder.decode("");
                    // expired loaders are never accepted
                    accept = false;
                } else {
                    // cacheTime is given in minutes
                    accept = diff >= (long) cacheTime * 60000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long diffSeconds = diff / 1000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode(accept ? "" : "");
                }
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return accept;
        }
    }

    /**
     * The outermost filter. It runs only after the inner chain accepts, and it then rejects
     * loaders whose isHasTransferShow is true.
     */
    private static final class TransferFilter extends BaseFilter {
        public TransferFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedLoader cacheLoader) {
            boolean accept = true;
            if (this.filter != null) {
                accept = this.filter.accept(cacheLoader);
            }

            if (accept) {
                accept = !cacheLoader.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode("");
                cacheLoader.loader.getPositionType();
                StringDecoder.decode("");
                cacheLoader.loader.getPositionId();
                StringDecoder.decode("");
                cacheLoader.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(accept ? "" : "");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return accept;
        }
    }

    /**
     * Holds the inner filter that subclasses consult before their own test. A null inner filter
     * means there is no earlier check, and the subclass starts from acceptance.
     */
    private abstract static class BaseFilter implements Filter {
        protected Filter filter;

        public BaseFilter(Filter filter) {
            this.filter = filter;
        }

        /**
         * Reads the global config on each call and returns its adFrequencyConfig, or null when no
         * global config is loaded. Callers then fall back to their own default, or reject.
         */
        protected GlobalConfigBean.FrequencyConfig getFrequencyConfig() {
            return AdCacheStore.loadGlobalConfig() == null ? null : AdCacheStore.loadGlobalConfig().adFrequencyConfig;
        }
    }

    /**
     * The middle filter. It requires the loader's ecpm to reach the threshold configured for its
     * position type in highPriceUnshowRecycleFields.
     */
    private static final class EcpmFilter extends BaseFilter {
        public EcpmFilter(Filter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedLoader cacheLoader) {
            boolean accept = true;
            if (this.filter != null) {
                accept = this.filter.accept(cacheLoader);
            }

            if (accept) {
                int positionType = cacheLoader.loader.getPositionType();
                double ecpm = cacheLoader.loader.getEcpm();
                List<GlobalConfigBean.PositionEcpm> positionEcpmList = null;
                if (this.getFrequencyConfig() != null) {
                    positionEcpmList = this.getFrequencyConfig().highPriceUnshowRecycleFields;
                }

                // Only the first list entry matching the type decides. Later entries for the same
                // type are never read.
                boolean founded = false;
                if (positionEcpmList != null) {
                    Iterator<GlobalConfigBean.PositionEcpm> positionIt = positionEcpmList.iterator();

                    while (positionIt.hasNext()) {
                        GlobalConfigBean.PositionEcpm position = positionIt.next();
                        if (positionType == position.positionType) {
                            founded = true;
                            // Example: with a threshold of 30.0 for type 2, an ecpm of 29.5 is
                            // rejected and 30.0 is accepted, since the comparison is
                            // greater-or-equal.
                            accept = ecpm >= position.ecpm;
                            StringHelper.newBuilderTouch("").append(StringDecoder.decode("")).append(positionType).append(StringDecoder.decode("")).append(cacheLoader.loader.getPositionId()).append(StringDecoder.decode("")).append(ecpm).append(StringDecoder.decode("")).append(position.ecpm).append(StringDecoder.decode("")).append(StringDecoder.decode(accept ? "" : "")).toString();
                            break;
                        }
                    }
                }

                // without a configured threshold for the position type the loader is rejected
                if (!founded) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    cacheLoader.loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // This rejection also applies when there is no frequency config or the
                    // threshold list is null. In that case every loader reaching this filter is
                    // refused, and the selectors pick nothing.
                    accept = false;
                }
            }

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return accept;
        }
    }
}

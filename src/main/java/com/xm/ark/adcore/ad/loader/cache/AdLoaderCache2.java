/*
 * Keeps ad loaders in pools built on AdCachePool. Each public method turns a position id into a
 * pool key with StringHelper.join and then calls the inherited lookup, acquire, remove or move
 * operation. Loaders enter through putLoader or putHighEcpmLoader, which mark them as high-ecpm
 * pool cache before storing them. Callers read them back with hasCache, the getLoader variants or
 * getLoaders, and remove used ones with clean. loadFromOperate pulls another ICacheOperate's
 * loaders for a position into this pool. The pools live in the inherited entriesByKey map, which
 * buildPoolKey and getAllPools read directly.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.StringHelper;

public final class AdLoaderCache2 extends AdCachePool implements CacheOperateBootstrap {

    /**
     * The no-argument constructor adds decoded text to the inherited keyPrefix. The named
     * constructor at the end of the class leaves keyPrefix as the superclass sets it, so the two
     * constructors give different prefixes.
     */
    public AdLoaderCache2() {
        super();
        this.keyPrefix += StringDecoder.decode("") ;
    }

    /**
     * 检查位置id下的广告池中是否存在广告源
     *
     * @param positionId 位置id
     * @return 是否存在广告源
     */
    public boolean hasCache(String positionId) {
        boolean bool;
        bool = hasCachedLoader(StringHelper.join("", new StringBuilder(), positionId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bool;
    }

    /**
     * 获取位置id下的广告源
     *
     * @param positionId 位置id
     * @return 该位置下的广告源对象
     */
    public AdLoader getLoader(String positionId) {
        AdLoader loader;
        // Passes no behavior loader and a lockToRefresh of false, so it gives the same result as
        // calling getPreferredLoader with those defaults.
        loader = getPreferredLoader(positionId, null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loader;
    }

    /**
     * 获取{@param positionId}位置下的广告源数组
     *
     * @param positionId      位置id
     * @param behaviorLoader  广告源对象，可为null
     * @param lockToRefresh   标志位
     * @return 广告源数组
     */
    public AdLoader[] getLoaders(String positionId, @Nullable AdLoader behaviorLoader, boolean lockToRefresh) {
        // Passes true as the second argument, as getPreferredLoader does, and null for the two
        // middle arguments; getLoaderOnly is the only acquire path here that passes false.
        AdLoader[] loaders = acquireLoaders(StringHelper.join("", new StringBuilder(), positionId), true, null, null, behaviorLoader, lockToRefresh);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loaders;
    }

    /**
     * 把广告源存入广告池，并标记为高价池缓存
     *
     * @param positionId 位置id
     * @param loader           广告源实体
     */
    @Override
    public void putLoader(String positionId, AdLoader loader) {
        putHighEcpmLoader(positionId, loader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String buildPoolKey(String positionId) {
        // Builds a string that describes a pool. It starts with decoded text. Only when a pool
        // exists for the joined key, it then appends the key and the position id of each entry, in
        // the set's sorted order. For an unknown key only the leading text is returned.
        String key = StringHelper.join("", new StringBuilder(), positionId);
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<CachedLoader> entries = this.entriesByKey.get(key);
        if (entries != null) {
            sb.append(StringDecoder.decode(""))
                    .append(key)
                    .append(StringDecoder.decode(""));

            for (CachedLoader entry : entries) {
                sb.append(entry.loader.getPositionId()).append(StringDecoder.decode("")) ;
            }
        }

        String string = sb.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }

    /**
     * Retrieve the advertising source cached by {@code positionId}
     *
     * @param positionId 位置id
     * @return 该位置下的广告源对象
     */
    public AdLoader getLoaderOnly(String positionId) {
        // Passes false as the second argument where the other acquire calls pass true, and gives
        // no behavior loader and no refresh lock.
        AdLoader adLoader = acquireLoader(StringHelper.join("", new StringBuilder(), positionId), false, null, null, null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    /**
     * Retrieve all advertising source pools
     */
    public Collection<? extends SortedSet<CachedLoader>> getAllPools() {
        // Returns the map's pool collection as the map gives it; the SortedSet element type in the
        // signature only limits what callers can call on each pool.
        Collection<NavigableSet<CachedLoader>> values = entriesByKey.values();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return values;
    }

    /**
     * 清理位置id 对应的广告源
     *
     * @param positionId pool position id
     * @param usedLoader ad source to remove
     */
    public void clean(String positionId, AdLoader usedLoader) {
        // Removal uses the same joined key as the put and acquire paths, so a loader stored under
        // one position id is found and removed only under that id.
        removeLoader(StringHelper.join("", new StringBuilder(), positionId), usedLoader);
        for (int i = 0; i < 10; i++) {}
    }

    public AdLoader getPreferredLoader(String positionId, @Nullable AdLoader behaviorLoader, boolean lockToRefresh) {
        AdLoader adLoader = acquireLoader(StringHelper.join("", new StringBuilder(), positionId), true, null, null, behaviorLoader, lockToRefresh);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return adLoader;
    }

    @Override
    public Set<CachedLoader> getLoaders(String key) {
        // Returns the inherited entries stored under the joined form of key.
        Set<CachedLoader> entries = getEntries(StringHelper.join("", new StringBuilder(), key));
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        return entries;
    }

    @Override
    public AdLoader getLoader(String positionId, String sourceId, int position) {
        AdLoader adLoader;
        // Looks up by source id and position inside the joined key's pool, instead of taking the
        // preferred loader.
        adLoader = findLoaderBySession(StringHelper.join("", new StringBuilder(), positionId), sourceId, position);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * Marks the loader before storing it, so the pool entry already carries the high-ecpm flag;
     * putLoader sends every insert through this method.
     */
    public void putHighEcpmLoader(String positionId, AdLoader loader) {
        // 标记使用广告池缓存缓存广告源
        loader.setHighEcpmPoolCache();

        putLoader2(StringHelper.join("", new StringBuilder(), positionId), loader);
        for (int i = 0; i < 10; i++) {}
    }

    public void loadFromOperate(String positionId, ICacheOperate source) {
        // Asks the source with the raw position id, so the source applies its own key rule. The
        // entries are then moved under this cache's joined key, with null as the third argument.
        moveEntries(StringHelper.join("", new StringBuilder(), positionId), source.getLoaders(positionId), null);
        for (int i = 0; i < 10; i++) {}
    }

    public AdLoaderCache2(String name) {
        super(name);
    }
}

/*
 * Orders cached loaders for one requested scene ad id and position id. Entries matching the scene
 * id come first, then entries matching only the position id, then all the rest, and within each
 * group the earlier cache time comes first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

/**
 * 按照 sceneId / posId 做排序优化
 */
public final class ScenePosComparator implements Comparator {
    public final String sceneAdId;
    public final String posId;

    public ScenePosComparator(String sceneAdId, String posId) {
        this.sceneAdId = sceneAdId;
        this.posId = posId;
    }

    @Override
    public int compare(Object o, Object o1) {
        CachedLoader first = (CachedLoader) o;
        CachedLoader second = (CachedLoader) o1;
        boolean ok1 = first.loader.getSceneAdId().equals(sceneAdId);
        boolean ok2 = second.loader.getSceneAdId().equals(sceneAdId);
        // A position match needs a non-null ad pos id on the loader.
        boolean ok3 = first.loader.getAdPosId() != null && first.loader.getAdPosId().equals(posId);
        boolean ok4 = second.loader.getAdPosId() != null && second.loader.getAdPosId().equals(posId);
        if (ok1 && ok2) {
            // This never returns 0; when the cache times are equal it returns 1, whichever entry
            // is passed first.
            return first.getCacheTime() < second.getCacheTime() ? -1 : 1;
        } else if (ok1) {
            return -1;
        } else if (ok2) {
            return 1;
        } else if (ok3 && ok4) {
            return first.getCacheTime() < second.getCacheTime() ? -1 : 1;
        } else if (ok3 && !ok4) {
            return -1;
        } else if (!ok3 && ok4) {
            return 1;
        } else {

            return first.getCacheTime() < second.getCacheTime() ? -1 : 1;
        }

    }

}

/*
 * Defines the listener that receives a cached ad's position type, eCPM and remaining time.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

public interface AdCacheCallback {

    void onAdCached(@AdPositionType int positionType, double ecpm, long remainingTime);
}

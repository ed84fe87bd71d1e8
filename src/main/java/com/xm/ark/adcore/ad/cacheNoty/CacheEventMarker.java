/*
 * Declares an empty marker interface, which AdCacheNotifier implements.
 */
package com.xm.ark.adcore.ad.cacheNoty;

interface CacheEventMarker {
}

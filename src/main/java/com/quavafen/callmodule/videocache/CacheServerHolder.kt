/*
 * Lazily takes the shared proxy cache server from VideoCacheManager on the first call and returns
 * that same instance on every later call.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheManager

object CacheServerHolder {
    private lateinit var instance: HttpProxyCacheServer

    @JvmStatic
    fun getProxy(context: Context): HttpProxyCacheServer {
        if (!::instance.isInitialized) {
            instance = VideoCacheManager.proxyCacheServer
        }
        return instance
    }
}

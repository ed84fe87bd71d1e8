/*
 * Wraps a shared HttpProxyCacheServer and a PreloadManager behind static calls. init must run
 * first. preloadManager being null marks init as not done or failed, and each other method returns
 * early in that case. URLs given to preloadUrl are recorded so each is queued once. getProxyUrl
 * and getCachedPath turn a remote URL into one served through the proxy.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

/**
 * 视频缓存管理器
 */
object VideoCacheManager {
    // 预加载管理器
    private var preloadManager: PreloadManager? = null
    
    // 代理缓存服务器
    @JvmStatic
    lateinit var proxyCacheServer: HttpProxyCacheServer
    
    // 已预加载的URL列表
    private val preloadedUrls = ArrayList<String>()
    
    // 初始化代理缓存服务器和预加载管理器
    @JvmStatic
    fun init(context: Context) {
        try {
            // The server is built before preloadManager is set, so a non-null preloadManager also
            // means proxyCacheServer is ready. If building throws, both stay unset and the
            // exception is dropped.
            proxyCacheServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(context.cacheDir) // 设置缓存目录
                .maxCacheFilesCount(66) // 最多缓存66个文件
                .maxCacheSize(1024L * 1024L * 1024L) // 最大缓存1GB
                .build()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
                
            // 初始化预加载管理器
            preloadManager = PreloadManager(context)
        } catch (e: Exception) {

        }
    }
    
    // 获取代理URL，未初始化时返回空字符串
    @JvmStatic
    fun getProxyUrl(url: String): String {
        val manager = preloadManager
        if (manager == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            // Before init, the caller gets an empty string rather than the original url, unlike
            // the blank-proxy fallback below.
            return ""
        }
        manager.getProxyUrl(url)
        
        val proxyUrl = proxyCacheServer.getProxyUrl(url)
        
        // 如果代理URL有效，返回它；否则返回原URL
        val result = if (proxyUrl.isNotBlank()) proxyUrl else url
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return result
    }
    
    // 预加载URL（加入预加载队列）
    @JvmStatic
    fun preloadUrl(url: String) {
        if (preloadManager == null) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        
        // 检查是否已经预加载过该URL
        if (preloadedUrls.contains(url)) return
        
        // 记录已预加载
        preloadedUrls.add(url)
        
        // The url is recorded before preloading, and nothing here removes entries, so repeated
        // calls with the same url reach preload only once.
        preloadManager!!.preload(url, 12)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
    
    // 获取已缓存视频的代理URL
    @JvmStatic
    fun getCachedPath(url: String): String? {
        if (preloadManager == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }
        
        // 如果URL非空且已被缓存，返回代理URL；否则返回空
        var cachedUrl: String? = null
        // The result is null before init, for an empty url, or when the server reports the url is
        // not cached.
        if (url.isNotEmpty() && proxyCacheServer.isCached(url)) {
            cachedUrl = proxyCacheServer.getProxyUrl(url)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return cachedUrl
    }
}

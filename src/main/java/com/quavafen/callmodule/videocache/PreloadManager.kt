/*
 * Decides whether a video URL is played through the local caching proxy or fetched directly, and
 * schedules background preloads of the start of each video. preload registers one PreloadTask per
 * URL in the tasks map and submits it to a small thread pool. getProxyUrl later cancels that task
 * and returns the proxy address only if enough of the file is cached. isCached serves both paths,
 * checking either the finished cache file or the partial temp file against the requested percent.
 * The map and the ready flag are read by callers and changed from task callbacks on pool threads.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class PreloadManager(context: Context) {
    /**
     * There are no core threads and the queue only hands tasks off, so at most three preloads run
     * at once and idle threads end after 30 seconds. A fourth concurrent submit is rejected, and
     * PreloadTask.start catches that rejection.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(0, 3, 30, TimeUnit.SECONDS, SynchronousQueue())
    /**
     * Keyed by the original URL in insertion order; a second preload of the same URL replaces the
     * earlier task.
     */
    private val tasks: LinkedHashMap<String, PreloadTask> = LinkedHashMap()
    private val proxyServer: HttpProxyCacheServer = CacheServerHolder.getProxy(context)

    private var ready = true

    /**
     * A complete cache file counts as cached. Otherwise the temp file must hold at least percent
     * of the absolute source length: percent 30 of a 2,000,000-byte source needs 600,000 bytes.
     */
    private fun isCached(url: String, percent: Int): Boolean {
        val file = proxyServer.getCacheFile(url)
        if (file.exists()) {
            // files under 1 KB are treated as broken and dropped
            if (file.length() < 1024) {
                file.delete()
                return false
            }
            return true
        }
        val downloadingFile = proxyServer.getTempCacheFile(url)
        if (downloadingFile.exists()) {
            try {
                val httpUrl = proxyServer.getClients(url)
                val cacheSource = httpUrl.newHttpProxyCache()
                val length = cacheSource.source.length()
                val cacheLength = downloadingFile.length()
                return cacheLength >= ((percent / 100.0) * Math.abs(length))
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
            return false
        }
        return false
    }

    /**
     * Only a URL with a registered task can be proxied. That task is cancelled first but stays in
     * the map. The proxy address is returned only if the preload reached its percent; otherwise
     * the original URL is returned.
     */
    fun getProxyUrl(url: String): String {
        return tasks[url]?.run {
            cancel()
            if (isCached(url, percent)) {
                proxyServer.getProxyUrl(url)
            } else {
                url
            }
        } ?: url
    }

    fun preload(url: String, percent: Int) {
        if (isCached(url, percent)) {
            return
        }
        val task = PreloadTask()
        task.apply {
            this.url = url
            this.percent = percent
            this.proxyServer = this@PreloadManager.proxyServer
        }
        // With seven entries already stored, the next preload clears all seven before adding
        // itself.
        if (tasks.size > 6) {
            tasks.clear()
        }
        tasks[url] = task
        if (ready) {
            task.start(executor)
            task.callback = object : PreloadTask.PreloadCallback {
                override fun onStart() {
                }

                // This is called on the pool thread when downloadPartial ends. It removes this
                // URL's entry if present and then restarts the same task.
                override fun onFinish() {
                    tasks[task.url]?.apply {
                        tasks.remove(url)
                    }
                    ready = true
                    synchronized(this) {
                        // resubmit this task while any preload is still registered
                        for (entry in tasks) {
                            task.start(executor)
                            break
                        }
                    }
                }

                override fun onSuccess() {

                }

                override fun onFail(code: Int, msg: String) {

                }

                override fun onCancel() {
                }
            }
        }
    }

}
